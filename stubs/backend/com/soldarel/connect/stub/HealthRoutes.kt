// Stand-in backend (see StubBackend): a child's growth and health records. Measurements and vitals (anthropometries),
// the growth charts computed from them against the reference curves the backend is given, milestones, the vaccination
// schedule with what was given, and lab values of the tests the child's doctors follow. Kept per child in HealthData.
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.graph.AddWeightHeightRequest
import com.soldarel.connect.model.graph.Anthropometry
import com.soldarel.connect.model.graph.ChartData
import com.soldarel.connect.model.graph.Data
import com.soldarel.connect.model.graph.GetUploadWeightHeightListResponse
import com.soldarel.connect.model.graph.GraphValues
import com.soldarel.connect.model.graph.GrowthChartResponse
import com.soldarel.connect.model.graph.LessThanFive
import com.soldarel.connect.model.lab.AddLabTrendValueRequest
import com.soldarel.connect.model.lab.GetLabTrend
import com.soldarel.connect.model.lab.LabTrend
import com.soldarel.connect.model.lab.LabTrendPatientResponse
import com.soldarel.connect.model.lab.UpdateLabTrendValueRequest
import com.soldarel.connect.model.milestone.AddUpdateMilestoneRequest
import com.soldarel.connect.model.milestone.AddUpdateMilestoneResponse
import com.soldarel.connect.model.milestone.GetMilestoneListResponse
import com.soldarel.connect.model.milestone.MilestoneAge
import com.soldarel.connect.model.milestone.MilestoneData
import com.soldarel.connect.model.vaccine.VaccineItem
import com.soldarel.connect.model.vaccine.VaccineListResponse
import com.soldarel.connect.stub.HealthData.Measurement
import com.soldarel.connect.stub.StubBackend.Child
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.TimeZone

object HealthRoutes {

    /** Colours of the percentile curves, as the charts draw them. */
    private val COLORS = mapOf(
        "3rd" to "#E53935", "5th" to "#FB8C00", "10th" to "#FDD835", "25th" to "#7CB342", "50th" to "#43A047",
        "71st" to "#00ACC1", "75th" to "#7CB342", "90th" to "#FDD835", "95th" to "#FB8C00", "97th" to "#E53935"
    )

    fun register(backend: StubBackend) = with(backend) {

        // ---- Measurements and vitals ----

        route("GET", "children/{child_id}/anthropometries") { call ->
            val child = familyChild(call) ?: return@route error(404, "Patient not found")
            ok(GetUploadWeightHeightListResponse(health.measurements.filter { it.childId == child.id }
                .sortedByDescending { it.capturedAt }.map { anthropometry(it) }))
        }

        route("POST", "children/{child_id}/anthropometries") { call ->
            val child = familyChild(call) ?: return@route error(404, "Patient not found")
            val sent = call.body(AddWeightHeightRequest::class.java)?.anthropometry ?: return@route error(422, "Please enter values")
            val at = parseTime(sent.capture_date) ?: Instant.now()
            if (at.isAfter(Instant.now()) || at.isBefore(birth(child))) return@route error(422, "The date must be between the birth date and today")
            val measurement = Measurement(newId(), child.id, at, "parent", call.session!!.account.id)
            measurement.update(sent)?.let { return@route error(422, it) }
            health.measurements.add(measurement)
            ok(CommonResponse<Any>(null, "Record added successfully"))
        }

        route("PUT", "children/{child_id}/anthropometries/{anthropometry_id}") { call ->
            val measurement = parentsMeasurement(call) ?: return@route error(404, "Record not found")
            val sent = call.body(AddWeightHeightRequest::class.java)?.anthropometry ?: return@route error(422, "Please enter values")
            val copy = Measurement(measurement.id, measurement.childId, measurement.capturedAt, "parent", "").also { it.copyValues(measurement) }
            copy.update(sent)?.let { return@route error(422, it) }
            measurement.copyValues(copy)
            parseTime(sent.capture_date)?.let { measurement.capturedAt = it }
            measurement.updatedAt = Instant.now()
            ok(CommonResponse<Any>(null, "Record updated successfully"))
        }

        route("DELETE", "children/{child_id}/anthropometries/{anthropometry_id}") { call ->
            val measurement = parentsMeasurement(call) ?: return@route error(404, "Record not found")
            health.measurements.remove(measurement)
            ok(CommonResponse<Any>(null, "Record deleted successfully"))
        }

        // A growth chart: the reference curves of the chart type for under and over five years, with the child's points.
        route("GET", "children/{child_id}/growth_chart") { call ->
            val child = familyChild(call) ?: return@route error(404, "Patient not found")
            val parameter = call.query("chart_type").orEmpty()
            val under = health.standards.firstOrNull { !it.overFive && it.parameter.equals(parameter, true) }
            val over = health.standards.firstOrNull { it.overFive && it.parameter.equals(parameter, true) }
            if (under == null && over == null) return@route error(404, "No growth chart for $parameter")
            ok(GrowthChartResponse(ChartData(band(child, parameter, under, false), band(child, parameter, over, true),
                (under ?: over)!!.unit)))
        }

        // ---- Milestones: each of the schedule, with what the child achieved ----

        route("GET", "users/{user_id}/children/{child_id}/milestones") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val groups = LinkedHashMap<String, ArrayList<MilestoneData>>()
            health.milestones.sortedBy { it.months }.forEach { milestone ->
                groups.getOrPut(milestone.ageGroup) { ArrayList() }.add(milestoneData(child, milestone))
            }
            val age = monthsOld(child, Instant.now())
            val current = health.milestones.filter { it.months <= age }.maxByOrNull { it.months } ?: health.milestones.minByOrNull { it.months }
            ok(GetMilestoneListResponse(groups, current?.ageGroup ?: ""))
        }

        route("POST", "users/{user_id}/children/{child_id}/milestones/{milestone_id}") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val milestone = health.milestones.firstOrNull { it.id == call.params["milestone_id"] } ?: return@route error(404, "Milestone not found")
            if (health.achieved(child, milestone) != null) return@route error(422, "This milestone is recorded already")
            val sent = call.body(AddUpdateMilestoneRequest::class.java)?.milestone ?: return@route error(422, "Milestone details are required")
            val date = achievedOn(child, sent.date_achieved) ?: return@route error(422, "The date must be between the birth date and today")
            val achieved = HealthData.ChildMilestone(newId(), child.id, milestone, date, sent.file.orEmpty(), sent.file_type.orEmpty())
            health.childMilestones.add(achieved)
            ok(AddUpdateMilestoneResponse("Milestone added successfully", milestoneData(child, milestone)))
        }

        route("PUT", "users/{user_id}/children/{child_id}/milestones/{milestone_id}") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val achieved = health.childMilestones.firstOrNull { it.childId == child.id && it.milestone.id == call.params["milestone_id"] }
                ?: return@route error(404, "Milestone not recorded")
            val sent = call.body(AddUpdateMilestoneRequest::class.java)?.milestone ?: return@route error(422, "Milestone details are required")
            achieved.achievedOn = achievedOn(child, sent.date_achieved) ?: return@route error(422, "The date must be between the birth date and today")
            achieved.file = sent.file.orEmpty()
            achieved.fileType = sent.file_type.orEmpty()
            achieved.updatedAt = Instant.now()
            ok(AddUpdateMilestoneResponse("Milestone updated successfully", milestoneData(child, achieved.milestone)))
        }

        // ---- Vaccines of the schedule by age group: given, still to come, or overdue ----

        route("GET", "children/{child_id}/vaccines") { call ->
            val child = familyChild(call) ?: return@route error(404, "Patient not found")
            val born = birth(child)
            val now = Instant.now()
            val given = health.givenVaccines[child.id].orEmpty()
            val groups = LinkedHashMap<String, List<VaccineItem>>()
            health.vaccines.sortedBy { it.ageDays }.groupBy { it.ageGroup }.forEach { (group, vaccines) ->
                groups[group] = vaccines.map { vaccine ->
                    val due = born.plus(vaccine.ageDays, ChronoUnit.DAYS)
                    val status = when {
                        given.containsKey(vaccine.id) -> "Given"
                        due.isAfter(now) -> "Still have time for immunization"
                        else -> "Overdue"
                    }
                    val reminder = if (status == "Given") "" else serverTime(due.minus(1, ChronoUnit.DAYS))
                    VaccineItem(false, vaccine.name, status, serverTime(due), reminder, vaccine.handoutUrl)
                }
            }
            val ageDays = ChronoUnit.DAYS.between(born, now)
            val current = health.vaccines.filter { it.ageDays <= ageDays }.maxByOrNull { it.ageDays } ?: health.vaccines.minByOrNull { it.ageDays }
            ok(VaccineListResponse(current?.ageGroup ?: "", groups))
        }

        // ---- Lab trends: the tests the given doctors follow for the child, and the child's values ----

        route("POST", "users/{user_id}/children/{child_id}/lab_trends/search") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val doctorIds = call.body(GetLabTrend::class.java)?.doctor_ids.orEmpty()
            val followed = health.doctorLabTests.filter { it.doctorId in doctorIds && child.doctors.any { d -> d.id == it.doctorId } }
            val tests = followed.map { it.test }.distinct()
            ok(LabTrendPatientResponse(
                health.labValues.filter { it.childId == child.id && it.test in tests }.sortedBy { it.takenAt }.map { labValue(it) },
                ArrayList(tests.map { LabTrend(id = it.id.toInt(), name = it.name) }),
                ArrayList(followed.map {
                    LabTrend(id = it.id.toInt(), name = it.test.name, test_id = it.test.id.toInt(), doctor_id = it.doctorId.toInt(),
                        unit = it.unit, min_unit = it.min, max_unit = it.max)
                }),
                "Lab trends"))
        }

        route("POST", "users/{user_id}/children/{child_id}/lab_trends") { call ->
            val child = call.ownChild() ?: return@route error(404, "Patient not found")
            val values = call.body(AddLabTrendValueRequest::class.java)?.child_lab_trends.orEmpty()
            if (values.isEmpty()) return@route error(422, "Please enter at least one value")
            val added = values.map { sent ->
                val test = health.labTests.firstOrNull { it.id == sent.test_id?.toString() } ?: return@route error(404, "Lab test not found")
                if (sent.value?.toDoubleOrNull() == null) return@route error(422, "The value of ${test.name} must be a number")
                val at = parseTime(sent.date) ?: return@route error(422, "The date of ${test.name} is required")
                HealthData.LabValue(newId(), child.id, test, sent.value!!, at, call.session!!.account.name)
            }
            health.labValues.addAll(added)
            ok(CommonResponse<Any>(null, "Lab values added successfully"))
        }

        route("PUT", "users/{user_id}/children/{child_id}/lab_trends/{lab_trend_id}") { call ->
            val value = childLabValue(call) ?: return@route error(404, "Lab value not found")
            val sent = call.body(UpdateLabTrendValueRequest::class.java)?.child_lab_trend?.value
            if (sent?.toDoubleOrNull() == null) return@route error(422, "The value must be a number")
            value.value = sent
            value.updatedBy = call.session!!.account.name
            ok(CommonResponse<Any>(null, "Lab value updated successfully"))
        }

        route("DELETE", "users/{user_id}/children/{child_id}/lab_trends/{lab_trend_id}") { call ->
            val value = childLabValue(call) ?: return@route error(404, "Lab value not found")
            health.labValues.remove(value)
            ok(CommonResponse<Any>(null, "Lab value deleted successfully"))
        }
    }

    /** The child of the path, if it belongs to the signed-in parent. */
    private fun familyChild(call: StubBackend.Call): Child? =
        call.session!!.account.children.firstOrNull { it.id == call.params["child_id"] }

    /** A measurement of the path's child that the parent recorded (the doctor's records are not the parent's to change). */
    private fun StubBackend.parentsMeasurement(call: StubBackend.Call): Measurement? {
        val child = familyChild(call) ?: return null
        return health.measurements.firstOrNull {
            it.id == call.params["anthropometry_id"] && it.childId == child.id && it.recordedByRole == "parent"
        }
    }

    private fun StubBackend.childLabValue(call: StubBackend.Call): HealthData.LabValue? {
        val child = call.ownChild() ?: return null
        return health.labValues.firstOrNull { it.id == call.params["lab_trend_id"] && it.childId == child.id }
    }

    /** A date the app sends: the server's date-time form, or UTC with a literal Z. */
    internal fun parseTime(text: String?): Instant? {
        if (text.isNullOrBlank()) return null
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")) {
            val format = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            try {
                return format.parse(text)!!.toInstant()
            } catch (e: java.text.ParseException) {
                continue
            }
        }
        return null
    }

    internal fun birth(child: Child): Instant = parseTime(child.dob) ?: Instant.EPOCH

    /** Whole months from birth to [at], as the calendar counts them. */
    internal fun monthsOld(child: Child, at: Instant): Int {
        val zone = ZoneId.systemDefault()
        return ChronoUnit.MONTHS.between(LocalDate.ofInstant(birth(child), zone), LocalDate.ofInstant(at, zone)).toInt()
    }

    private fun number(value: Double): String = BigDecimal(value).setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

    private fun StubBackend.anthropometry(m: Measurement) = Anthropometry(
        m.childId, m.weight, m.height, serverTime(m.capturedAt), m.bodyMassIndex(), serverTime(m.createdAt), m.headCircumference,
        m.id, m.recordedById, m.recordedByRole, serverTime(m.updatedAt), m.temperature, m.heartRate, m.respiratoryRate,
        m.bloodPressure, m.oxygenSaturation
    )

    /** One age band of a chart: the reference curves (if the backend has them) and the child's measurements in the band. */
    private fun StubBackend.band(child: Child, parameter: String, standard: HealthData.GrowthStandard?, overFive: Boolean): LessThanFive {
        val born = birth(child)
        val points = health.measurements.filter { it.childId == child.id }
            .mapNotNull { m -> m.value(parameter)?.let { ChronoUnit.DAYS.between(born, m.capturedAt) / 30.4375 to it } }
            .filter { (age, _) -> (age > 60) == overFive }.sortedBy { it.first }
        fun curve(name: String) = standard?.percentiles?.get(name)?.let { GraphValues(COLORS[name], name, it.map(::number)) }
        val all = points.map { it.second } + standard?.percentiles?.values?.flatten().orEmpty()
        return LessThanFive(
            age_of_capture = points.map { number(it.first) }, data = Data(parameter, points.map { number(it.second) }),
            max = all.maxOrNull()?.let { Math.ceil(it).toInt() } ?: 0, min = all.minOrNull()?.let { Math.floor(it).toInt() } ?: 0,
            percentile_3rd = curve("3rd"), percentile_5th = curve("5th"), percentile_10th = curve("10th"),
            percentile_25th = curve("25th"), percentile_50th = curve("50th"), percentile_71st = curve("71st"),
            percentile_75th = curve("75th"), percentile_90th = curve("90th"), percentile_95th = curve("95th"),
            percentile_97th = curve("97th"), standard_ages = standard?.ages?.map(::number).orEmpty()
        )
    }

    private fun StubBackend.milestoneData(child: Child, milestone: HealthData.Milestone): MilestoneData {
        val achieved = health.achieved(child, milestone)
        return MilestoneData(
            achieved != null, milestone.ageGroup, if (achieved != null) child.id else "", achieved?.let { serverTime(it.createdAt) } ?: "",
            achieved?.let { serverTime(it.achievedOn) } ?: "", achieved?.file ?: "", achieved?.fileType ?: "", milestone.id,
            MilestoneAge(milestone.count.toString(), milestone.type), milestone.id, milestone.name,
            achieved?.let { serverTime(it.updatedAt) } ?: ""
        )
    }

    /** The date a milestone was achieved, if it lies between the child's birth and now. */
    private fun achievedOn(child: Child, text: String?): Instant? =
        parseTime(text)?.takeIf { !it.isAfter(Instant.now()) && !it.isBefore(birth(child).truncatedTo(ChronoUnit.DAYS)) }

    private fun StubBackend.labValue(v: HealthData.LabValue) = LabTrend(
        id = v.id.toInt(), test_id = v.test.id.toInt(), test_name = v.test.name, child_id = v.childId.toInt(), value = v.value,
        date = serverTime(v.takenAt), updated_by = v.updatedBy
    )
}

/** What the backend keeps of the children's health, by child id: given by the seed data and by the app. */
class HealthData(private val backend: StubBackend) {

    /** A measurement or vitals record of a child; "" for what wasn't measured. */
    class Measurement(val id: String, val childId: String, var capturedAt: Instant, val recordedByRole: String, val recordedById: String) {
        var weight = ""
        var height = ""
        var headCircumference = ""
        var temperature = ""
        var heartRate = ""
        var respiratoryRate = ""
        var bloodPressure = ""
        var oxygenSaturation = ""
        val createdAt: Instant = Instant.now()
        var updatedAt: Instant = createdAt

        /** Takes the values the app sent (null: unchanged); the reason they can't be taken, or null. */
        fun update(sent: com.soldarel.connect.model.graph.AddAnthropometry): String? {
            sent.weight?.let { weight = it.trim() }
            sent.height?.let { height = it.trim() }
            sent.temperature?.let { temperature = it.trim() }
            sent.heart_rate?.let { heartRate = it.trim() }
            sent.respiratory_rate?.let { respiratoryRate = it.trim() }
            sent.blood_pressure?.let { bloodPressure = it.trim() }
            sent.oxygen_saturation?.let { oxygenSaturation = it.trim() }
            val numbers = listOf(weight, height, temperature, heartRate, respiratoryRate, oxygenSaturation)
            return when {
                (numbers + bloodPressure + headCircumference).all { it.isEmpty() } -> "Please enter values"
                numbers.any { it.isNotEmpty() && it.toDoubleOrNull() == null } -> "Values must be numbers"
                bloodPressure.isNotEmpty() && !bloodPressure.matches(Regex("\\d{2,3}/\\d{2,3}")) -> "Blood pressure must be like 120/80"
                else -> null
            }
        }

        fun copyValues(from: Measurement) {
            weight = from.weight; height = from.height; headCircumference = from.headCircumference
            temperature = from.temperature; heartRate = from.heartRate; respiratoryRate = from.respiratoryRate
            bloodPressure = from.bloodPressure; oxygenSaturation = from.oxygenSaturation
        }

        /** Weight in kg over the square of height in m, when both were measured. */
        fun bodyMassIndex(): Double? {
            val kg = weight.toDoubleOrNull() ?: return null
            val m = (height.toDoubleOrNull() ?: return null) / 100
            return Math.round(kg / (m * m) * 10) / 10.0
        }

        /** The value charted for a chart type ("weight", "height", "head circumference", "bmi"). */
        fun value(parameter: String): Double? = when (parameter.lowercase()) {
            "weight" -> weight.toDoubleOrNull()
            "height" -> height.toDoubleOrNull()
            "head circumference" -> headCircumference.toDoubleOrNull()
            "bmi" -> bodyMassIndex()
            else -> null
        }
    }

    /** Reference curves of a chart named [name] (e.g. WHO): each percentile ("3rd", "50th", ...) at each of [ages] in months. */
    class GrowthStandard(val name: String, val parameter: String, val unit: String, val overFive: Boolean,
                         val ages: List<Double>, val percentiles: Map<String, List<Double>>)

    class LabTest(val id: String, val name: String)

    /** A lab test whose trend a doctor follows, with its unit and normal range. */
    class DoctorLabTest(val id: String, val doctorId: String, val test: LabTest, val unit: String, val min: String, val max: String)

    class LabValue(val id: String, val childId: String, val test: LabTest, var value: String, val takenAt: Instant, var updatedBy: String)

    /** A milestone expected at [count] [type] (e.g. 6 Months, 1 Year). */
    class Milestone(val id: String, val count: Int, val type: String, val name: String) {
        val ageGroup: String get() = "$count $type"
        val months: Int get() = if (type.startsWith("Year", true)) count * 12 else count
    }

    class ChildMilestone(val id: String, val childId: String, val milestone: Milestone, var achievedOn: Instant,
                         var file: String, var fileType: String) {
        val createdAt: Instant = Instant.now()
        var updatedAt: Instant = createdAt
    }

    /** A vaccine of the schedule, due [ageDays] days after birth, listed under [ageGroup]. */
    class Vaccine(val id: String, val ageGroup: String, val name: String, val ageDays: Long, val handoutUrl: String)

    val measurements = ArrayList<Measurement>()
    val standards = ArrayList<GrowthStandard>()
    val labTests = ArrayList<LabTest>()
    val doctorLabTests = ArrayList<DoctorLabTest>()
    val labValues = ArrayList<LabValue>()
    val milestones = ArrayList<Milestone>()
    val childMilestones = ArrayList<ChildMilestone>()
    val vaccines = ArrayList<Vaccine>()
    /** Child id -> vaccine id -> the day it was given. */
    val givenVaccines = HashMap<String, MutableMap<String, Instant>>()

    /** The chart types the backend has reference curves for at the child's age (under or over five years). */
    fun parameters(child: Child): List<String> {
        val overFive = HealthRoutes.monthsOld(child, Instant.now()) > 60
        return standards.filter { it.overFive == overFive }.map { it.parameter }.distinct()
    }

    /** The name of the charts at the child's age, e.g. WHO. */
    fun chartName(child: Child): String {
        val overFive = HealthRoutes.monthsOld(child, Instant.now()) > 60
        return standards.firstOrNull { it.overFive == overFive }?.name ?: ""
    }

    fun achieved(child: Child, milestone: Milestone): ChildMilestone? =
        childMilestones.firstOrNull { it.childId == child.id && it.milestone == milestone }

    // ---- Seed data ----

    /** A record taken on [on] (yyyy-MM-dd) by the doctor, or by the parent if [byParent]. */
    @Synchronized
    fun addMeasurement(child: Child, on: String, weight: String = "", height: String = "", headCircumference: String = "",
                       byParent: Boolean = false): Measurement {
        val at = LocalDate.parse(on).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant()
        val doctorId = child.doctors.firstOrNull()?.id ?: ""
        val m = Measurement(backend.newId(), child.id, at, if (byParent) "parent" else "doctor", if (byParent) child.account.id else doctorId)
        m.weight = weight
        m.height = height
        m.headCircumference = headCircumference
        measurements.add(m)
        return m
    }

    fun addStandard(name: String, parameter: String, unit: String, overFive: Boolean, ages: List<Double>,
                    percentiles: Map<String, List<Double>>) = standards.add(GrowthStandard(name, parameter, unit, overFive, ages, percentiles))

    fun addLabTest(name: String): LabTest = LabTest(backend.newId(), name).also { labTests.add(it) }

    fun follow(doctor: StubBackend.Doctor, test: LabTest, unit: String, min: String, max: String) =
        doctorLabTests.add(DoctorLabTest(backend.newId(), doctor.id, test, unit, min, max))

    fun addLabValue(child: Child, test: LabTest, value: String, on: String, by: String): LabValue =
        LabValue(backend.newId(), child.id, test, value, LocalDate.parse(on).atStartOfDay(ZoneId.systemDefault()).toInstant(), by)
            .also { labValues.add(it) }

    fun addMilestone(count: Int, type: String, name: String): Milestone =
        Milestone(backend.newId(), count, type, name).also { milestones.add(it) }

    fun achieve(child: Child, milestone: Milestone, on: String) = childMilestones.add(ChildMilestone(backend.newId(), child.id,
        milestone, LocalDate.parse(on).atStartOfDay(ZoneId.systemDefault()).toInstant(), "", ""))

    fun addVaccine(ageGroup: String, name: String, ageDays: Long, handoutUrl: String = ""): Vaccine =
        Vaccine(backend.newId(), ageGroup, name, ageDays, handoutUrl).also { vaccines.add(it) }

    fun give(child: Child, vaccine: Vaccine, on: String) {
        givenVaccines.getOrPut(child.id) { HashMap() }[vaccine.id] = LocalDate.parse(on).atStartOfDay(ZoneId.systemDefault()).toInstant()
    }
}
