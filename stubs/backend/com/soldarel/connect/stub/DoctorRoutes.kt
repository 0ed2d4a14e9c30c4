// Stand-in backend (see StubBackend): searching and adding doctors, doctors' profiles and testimonials, the clinics
// they consult at (their sessions, fees and other doctors), and each clinic's purposes of visit.
package com.soldarel.connect.stub

import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.appointment.ClinicAddress
import com.soldarel.connect.model.appointment.ClinicWorkingDay
import com.soldarel.connect.model.appointment.ConsultationTime
import com.soldarel.connect.model.appointment.DoctorCurrentStatus
import com.soldarel.connect.model.appointment.DoctorInfo
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.OtherDoctor
import com.soldarel.connect.model.appointment.POVResponse
import com.soldarel.connect.model.appointment.PurposeOfVisit
import com.soldarel.connect.model.appointment.Resource
import com.soldarel.connect.model.doctor.DoctorContact
import com.soldarel.connect.model.doctor.DoctorDetails
import com.soldarel.connect.model.doctor.DoctorPictures
import com.soldarel.connect.model.doctor.DoctorTestimonials
import com.soldarel.connect.model.doctor.DoctorTestimonialsResponse
import com.soldarel.connect.model.searchAndAddDoctor.AddDoctorResponse
import com.soldarel.connect.model.searchAndAddDoctor.DoctorResource
import com.soldarel.connect.model.searchAndAddDoctor.SearchDoctorResponse
import com.soldarel.connect.stub.StubBackend.Clinic
import com.soldarel.connect.stub.StubBackend.Doctor
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * What the backend keeps about doctors beyond [Doctor]: their profiles and testimonials, where and when they consult
 * ([Practice]), the clinics' contacts and the purposes of visit each clinic offers.
 */
class Practices {

    class Profile(var bio: String = "", var website: String = "", var facebook: String = "", var instagram: String = "",
                  var linkedin: String = "", var twitter: String = "", var youtube: String = "",
                  val pictures: MutableList<String> = ArrayList())

    class Testimonial(val name: String, val description: String)

    /** A clinic's contacts beyond [Clinic]. */
    class Contact(var mobile: String = "", var email: String = "", var area: String = "", var state: String = "")

    /** A consulting session of a day, in local time; slots of [Practice.slotMinutes] fill it. */
    class Session(val start: LocalTime, val end: LocalTime)

    /**
     * A doctor consulting at a clinic: the morning and evening sessions (null: none) on the working [days], the fees
     * of online consultations (0: not offered) and what is to be paid before an appointment ([advance], through
     * [payNow], or at the clinic).
     */
    class Practice(val doctor: Doctor, val clinic: Clinic, var morning: Session?, var evening: Session?,
                   var days: Set<DayOfWeek>, var slotMinutes: Long, var teleFee: Long, var videoFee: Long,
                   var advance: Float, var payNow: Boolean, var payAtClinic: Boolean) {
        fun session(schedule: String?): Session? = when {
            schedule.equals("Morning", true) -> morning
            schedule.equals("Evening", true) -> evening
            else -> null
        }
    }

    val profiles = HashMap<String, Profile>()
    val testimonials = HashMap<String, MutableList<Testimonial>>()
    val contacts = HashMap<String, Contact>()
    val list = ArrayList<Practice>()
    /** Purposes of visit by clinic id. */
    val purposes = HashMap<String, MutableList<String>>()

    fun of(doctor: Doctor): List<Practice> = list.filter { it.doctor == doctor }

    fun at(doctorId: String?, clinicId: String?): Practice? =
        list.firstOrNull { it.doctor.id == doctorId && it.clinic.id == clinicId }

    fun contact(clinic: Clinic): Contact = contacts.getOrPut(clinic.id) { Contact() }
}

/** Seeds a doctor's consulting at a clinic ("HH:mm" session bounds). */
fun StubBackend.addPractice(doctor: Doctor, clinic: Clinic, morning: Pair<String, String>? = "09:00" to "13:00",
                            evening: Pair<String, String>? = "17:00" to "21:00",
                            days: Set<DayOfWeek> = DayOfWeek.values().toSet(), slotMinutes: Long = 15,
                            teleFee: Long = 0, videoFee: Long = 0, advance: Float = 0f, payNow: Boolean = false,
                            payAtClinic: Boolean = true): Practices.Practice {
    fun session(times: Pair<String, String>?) = times?.let { Practices.Session(LocalTime.parse(it.first), LocalTime.parse(it.second)) }
    return Practices.Practice(doctor, clinic, session(morning), session(evening), days, slotMinutes, teleFee, videoFee,
        advance, payNow, payAtClinic).also { practices.list.add(it) }
}

object DoctorRoutes {

    fun register(backend: StubBackend) = with(backend) {

        route("GET", "doctors/search") { call ->
            val text = call.query("search")?.trim().orEmpty()
            if (text.isEmpty()) return@route error(422, "Enter a name to search")
            ok(ArrayList(doctors.filter { it.name.contains(text, true) }.map { searchResult(it) }))
        }

        route("GET", "doctors/{doctor_id}") { call ->
            val doctor = doctor(call) ?: return@route error(404, "Doctor not found")
            val profile = practices.profiles[doctor.id] ?: Practices.Profile()
            ok(DoctorDetails(doctor.id.toInt(), doctor.name, profile.bio, profile.facebook, profile.instagram,
                profile.linkedin, profile.twitter, profile.youtube, profile.website,
                DoctorContact(doctor.mobile, doctor.clinic?.landline, doctor.email),
                ArrayList(profile.pictures.mapIndexed { i, it -> DoctorPictures(it, i) })))
        }

        route("GET", "doctors/{doctor_id}/testimonials") { call ->
            val doctor = doctor(call) ?: return@route error(404, "Doctor not found")
            ok(DoctorTestimonialsResponse(ArrayList(practices.testimonials[doctor.id].orEmpty()
                .map { DoctorTestimonials(it.name, it.description) })))
        }

        // The clinics the doctor consults at, as they stand on the given day.
        route("GET", "doctors/{doctor_id}/clinics") { call ->
            val doctor = doctor(call) ?: return@route error(404, "Doctor not found")
            val day = localDay(call.query("date")) ?: return@route error(422, "A valid date is required")
            ok(ArrayList(practices.of(doctor).map { clinicOf(it, day) }))
        }

        route("GET", "clinics/{clinic_id}/purpose_of_visits") { call ->
            val clinic = clinics.firstOrNull { it.id == call.params["clinic_id"] } ?: return@route error(404, "Clinic not found")
            ok(POVResponse(practices.purposes[clinic.id].orEmpty()))
        }

        route("POST", "users/{user_id}/children/{child_id}/doctors") { call ->
            val account = call.ownAccount() ?: return@route error(403, "Not allowed")
            val child = account.children.firstOrNull { it.id == call.params["child_id"] } ?: return@route error(404, "Patient not found")
            val doctor = doctors.firstOrNull { it.id == call.json().get("doctor_id")?.asString } ?: return@route error(404, "Doctor not found")
            if (doctor in child.doctors) return@route error(422, "Dr. ${doctor.name} is already ${child.name}'s doctor")
            assignDoctor(child, doctor)
            ok(AddDoctorResponse("Dr. ${doctor.name} has been added as ${child.name}'s doctor"))
        }

        route("DELETE", "children/{child_id}/doctors/{doctor_id}") { call ->
            val child = call.session!!.account.children.firstOrNull { it.id == call.params["child_id"] }
                ?: return@route error(404, "Patient not found")
            val doctor = child.doctors.firstOrNull { it.id == call.params["doctor_id"] }
                ?: return@route error(404, "This doctor is not assigned to ${child.name}")
            child.doctors.remove(doctor)
            ok(CommonResponse<Any>(null, "Dr. ${doctor.name} has been removed from ${child.name}'s doctors"))
        }
    }

    private fun StubBackend.doctor(call: StubBackend.Call): Doctor? = doctors.firstOrNull { it.id == call.params["doctor_id"] }

    /** The local day of a date the app sends in the server's date-time form; null if it doesn't parse. */
    fun localDay(date: String?): LocalDate? = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).parse(date ?: "").toInstant()
            .atZone(ZoneId.systemDefault()).toLocalDate()
    } catch (e: Exception) {
        null
    }

    fun at(day: LocalDate, time: LocalTime): Instant = day.atTime(time).atZone(ZoneId.systemDefault()).toInstant()

    private fun StubBackend.searchResult(doctor: Doctor) = SearchDoctorResponse(
        doctor.id, doctor.name, doctor.gender, "", doctor.id, true,
        DoctorResource(doctor.specialization, doctor.qualifications),
        practices.of(doctor).map { clinicOf(it, LocalDate.now()) }
    )

    /** The practice's clinic as GET doctors/{id}/clinics serves it for [day]. */
    fun StubBackend.clinicOf(practice: Practices.Practice, day: LocalDate): GetClinicListResponse {
        val clinic = practice.clinic
        val contact = practices.contact(clinic)
        val dayName = day.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US)
        val others = practices.list.filter { it.clinic == clinic && it.doctor != practice.doctor }.map {
            val doctor = it.doctor
            OtherDoctor(doctor.name, "", Resource(id = doctor.id, is_active = true, qualifications = doctor.qualifications,
                specialization = doctor.specialization), doctor.id, day.dayOfWeek in it.days, doctor.gender, true)
        }
        return GetClinicListResponse(
            address = ClinicAddress(clinic.address, contact.area, clinic.city, "India", "", "", clinic.postalCode, contact.state),
            consultation_time = consultationTime(practice, day, dayName),
            email = contact.email, id = clinic.id, current_status = AppointmentRoutes.status(this, practice, day),
            landline = clinic.landline, mobile = contact.mobile, name = clinic.name,
            other_doctors = ArrayList(others),
            doctor_info = DoctorInfo(practice.teleFee, practice.videoFee),
            clinic_working_day = DayOfWeek.values().map {
                ClinicWorkingDay(day = it.getDisplayName(TextStyle.FULL, Locale.US),
                    is_active_morning = practice.morning != null && it in practice.days,
                    is_active_evening = practice.evening != null && it in practice.days)
            },
            custom_purpose_of_visits = ArrayList(practices.purposes[clinic.id].orEmpty()
                .mapIndexed { i, it -> PurposeOfVisit(i + 1, it, false) })
        )
    }

    private fun StubBackend.consultationTime(practice: Practices.Practice, day: LocalDate, dayName: String): ConsultationTime {
        fun time(t: LocalTime?) = t?.let { serverTime(at(day, it)) } ?: ""
        val works = day.dayOfWeek in practice.days
        return ConsultationTime(dayName, time(practice.evening?.end), time(practice.evening?.start), practice.clinic.id,
            works && practice.evening != null, works && practice.morning != null,
            time(practice.morning?.end), time(practice.morning?.start))
    }

}
