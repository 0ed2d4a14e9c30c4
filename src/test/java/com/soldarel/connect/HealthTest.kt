/*
 * Drives a child's health screens end to end against the stub backend, checking what is drawn on
 * charts and lists and what is sent back. The `@Before` setup signs in a parent with two children
 * who share one doctor. It also seeds WHO and IAP reference curves, measurements for Ira (one of
 * them entered by the parent), two followed lab tests, four milestones and six vaccines. The
 * helpers open a card of Ira's medical history and return its fragment, then read chart data sets
 * and list rows out of that fragment. Many tests take `backend.requestCount()` before submitting
 * an invalid form and compare it afterwards, which shows the form was rejected on the device with
 * no request sent.
 */
package com.soldarel.connect

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.soldarel.connect.activity.AddUpdateMilestoneActivity
import com.soldarel.connect.activity.EditAnthropometryActivity
import com.soldarel.connect.activity.FullScreenGraphActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.ViewAnthropometryActivity
import com.soldarel.connect.activity.lab.AddLabValueActivity
import com.soldarel.connect.activity.lab.UpdateLabTestValueActivity
import com.soldarel.connect.activity.patient.LabTestsActivity
import com.soldarel.connect.activity.patient.VitalDetailsActivity
import com.soldarel.connect.fragments.LabTrendsFragment
import com.soldarel.connect.fragments.LineGraphFragment
import com.soldarel.connect.fragments.MilestoneItemFragment
import com.soldarel.connect.fragments.ViewAnthropometryFragment
import com.soldarel.connect.stub.StubBackend
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.ZoneId

/** A child's growth chart, measurements, vitals, lab trends, milestones and vaccines, from the main screen after log-in. */
@Config(qualifiers = "w400dp-h2400dp")
class HealthTest : AppTest() {

    private val today = LocalDate.now()
    /**
     * Ira is 26 months old, so she is on the under-five WHO curves and her seeded dates fall in
     * her first two years.
     */
    private val iraBorn = today.minusMonths(26)
    private lateinit var ira: StubBackend.Child
    private lateinit var kabir: StubBackend.Child
    private lateinit var main: MainActivity

    @Before
    fun family() {
        val parent = backend.addAccount("9811002200", "Meena Shah", "meena@example.com", "female", "1990-01-15")
        backend.addClinic("Sunrise Clinic", city = "Nashik")
        val joshi = backend.addDoctor("Ravi Joshi", "male", "Paediatrician")
        ira = backend.addChild(parent, "Ira Shah", iraBorn.toString(), "female", "Daughter", doctors = listOf(joshi))
        // Kabir is eight; he is the second row in the children list the vitals test taps.
        kabir = backend.addChild(parent, "Kabir Shah", today.minusYears(8).toString(), "male", "Son", doctors = listOf(joshi))
        with(backend.health) {
            // Ages are in months, birth to five years; the IAP curve below covers 60 to 216 months
            // and is the one flagged over-five.
            val underFive = listOf(0, 6, 12, 24, 36, 48, 60)
            standard("WHO", "Weight", "kg", false, underFive, listOf(3.3, 7.9, 9.6, 12.2, 14.3, 16.3, 18.3))
            standard("WHO", "Height", "cm", false, underFive, listOf(49.9, 67.6, 75.7, 87.1, 96.1, 103.3, 110.0))
            standard("WHO", "Head Circumference", "cm", false, underFive, listOf(34.5, 43.3, 46.1, 48.3, 49.5, 50.2, 50.7))
            standard("IAP", "Weight", "kg", true, listOf(60, 84, 108, 132, 156, 180, 216), listOf(18.5, 22.9, 28.1, 34.7, 43.4, 51.0, 58.0))
            addMeasurement(ira, iraBorn.plusMonths(1).toString(), "4.4", "54.2", "37.1")
            addMeasurement(ira, iraBorn.plusMonths(6).toString(), "7.6", "66.1", "42.9")
            addMeasurement(ira, iraBorn.plusMonths(12).toString(), "9.3", "74.4", "45.6")
            // The parent entered this record and left head circumference out, so head
            // circumference has only three values, and this is the only record the list lets the
            // parent edit.
            addMeasurement(ira, iraBorn.plusMonths(18).toString(), "10.6", "80.5", byParent = true)
            val haemoglobin = addLabTest("Haemoglobin")
            val vitaminD = addLabTest("Vitamin D")
            // Following a test fixes its unit and normal range for Dr. Joshi's patients; this is
            // where the "(11 - 16 g/dL)" header comes from.
            follow(joshi, haemoglobin, "g/dL", "11", "16")
            follow(joshi, vitaminD, "ng/mL", "30", "100")
            addLabValue(ira, haemoglobin, "11.2", today.minusMonths(3).toString(), "Dr. Ravi Joshi")
            addLabValue(ira, haemoglobin, "12.1", today.minusMonths(1).toString(), "Dr. Ravi Joshi")
            // Only "Smiles at people" starts out achieved; the other three milestones, each at a
            // different age, are still open.
            achieve(ira, addMilestone(2, "Months", "Smiles at people"), iraBorn.plusMonths(2).toString())
            addMilestone(6, "Months", "Rolls over")
            addMilestone(1, "Year", "Stands holding on")
            addMilestone(2, "Years", "Kicks a ball")
            // The first three vaccines are recorded as given on their due day (birth plus
            // `ageDays`); the last three are left ungiven.
            listOf(addVaccine("Birth", "BCG", 0), addVaccine("6 Weeks", "DTwP 1", 42), addVaccine("9 Months", "MMR 1", 270))
                .forEach { give(ira, it, iraBorn.plusDays(it.ageDays).toString()) }
            addVaccine("15 Months", "MMR 2", 450)
            addVaccine("5 Years", "DTwP booster 2", 1825)
            addVaccine("10 Years", "Tdap", 3650)
        }
        main = signIn("9811002200")
    }

    /** Reference curves around a median: five percentiles, each at each age. */
    private fun standard(name: String, parameter: String, unit: String, overFive: Boolean, ages: List<Int>, median: List<Double>) =
        backend.health.addStandard(name, parameter, unit, overFive, ages.map { it.toDouble() },
            linkedMapOf("3rd" to 0.85, "10th" to 0.9, "50th" to 1.0, "90th" to 1.1, "97th" to 1.15).mapValues { (_, f) -> median.map { it * f } })

    /** Ira's medical history from the dashboard, with the card [header] opened. */
    private fun openIra(header: Int, container: Int): Pair<MedicalHistoryActivity, Fragment> {
        app.tapRow(R.id.recyclerViewChildren, 0)
        val history = app.next() as MedicalHistoryActivity
        app.advance(1000)
        app.click(header)
        app.advance(1000)
        return history to history.supportFragmentManager.findFragmentById(container)!!
    }

    /** The growth charts on [host]'s pages: chart type -> the data sets each was handed. */
    private fun charts(host: Fragment): Map<String, List<LineDataSet>> =
        host.childFragmentManager.fragments.filterIsInstance<LineGraphFragment>().associate { page ->
            page.requireView().findViewById<TextView>(R.id.chartName).text.toString() to
                page.requireView().findViewById<CombinedChart>(R.id.chart).data!!.lineData!!.dataSets.map { it as LineDataSet }
        }

    /**
     * `single` fails if no data set, or more than one, carries the label, so the test catches a
     * missing series and a duplicated one.
     */
    private fun points(chart: List<LineDataSet>, label: String) = chart.single { it.label == label }.values.map { it.y }

    /**
     * Picks the list of the last records fragment whose `type` argument matches; it throws if no
     * fragment has that type.
     */
    private fun records(screen: ViewAnthropometryActivity, type: String): RecyclerView =
        screen.supportFragmentManager.fragments.filterIsInstance<ViewAnthropometryFragment>()
            .last { it.arguments?.getString("type") == type }.requireView().findViewById(R.id.recyclerViewRecords)

    /**
     * Each row's text is joined with " | ", and the last piece is the shown value with its unit.
     */
    private fun values(list: RecyclerView) = app.rowsOf(list).map { it.substringAfterLast(" | ") }

    @Test
    fun theGrowthChartShowsTheMeasurementsOnTheReferenceCurvesAndTakesANewOne() {
        val (_, growth) = openIra(R.id.rlDetails, R.id.containerDetailsFragment)
        val weight = charts(growth).getValue("Weight")
        assertEquals(setOf("3rd", "10th", "50th", "90th", "97th", "Ira Shah"), weight.map { it.label }.toSet())
        // The chart's median series starts at 6 months: of the seven medians it shows six, 7.9 to
        // 18.3, not the 3.3 at birth. Values are compared as Float because chart entries store
        // them so.
        assertEquals(listOf(7.9f, 9.6f, 12.2f, 14.3f, 16.3f, 18.3f), points(weight, "50th"))
        // Ira's four weights are plotted oldest first, the parent's record included.
        assertEquals(listOf(4.4f, 7.6f, 9.3f, 10.6f), points(weight, "Ira Shah"))
        assertEquals(listOf(54.2f, 66.1f, 74.4f, 80.5f), points(charts(growth).getValue("Height"), "Ira Shah"))

        val requests = backend.requestCount()
        growth.requireView().findViewById<TextView>(R.id.buttonUpdateRecord).performClick()
        app.settle()
        assertEquals("Weight or Height is required", app.latestToast())
        // An empty form only shows the toast; the unchanged request count proves nothing was sent.
        assertEquals(requests, backend.requestCount())

        app.type(R.id.editTextWeight, "12.4")
        app.type(R.id.editTextHeight, "86.5")
        growth.requireView().findViewById<TextView>(R.id.buttonUpdateRecord).performClick()
        app.settle()
        assertEquals("Record added successfully", app.latestToast())
        // The new weight is appended as the fifth point without reopening the screen.
        assertEquals(listOf(4.4f, 7.6f, 9.3f, 10.6f, 12.4f), points(charts(growth).getValue("Weight"), "Ira Shah"))

        growth.requireView().findViewById<android.view.View>(R.id.imageBtnFullScreen).performClick()
        val full = app.next() as FullScreenGraphActivity
        val fullGrowth = full.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        // The full-screen graph shows the same data, including the height just added.
        assertEquals(listOf(54.2f, 66.1f, 74.4f, 80.5f, 86.5f), points(charts(fullGrowth).getValue("Height"), "Ira Shah"))
    }

    @Test
    fun theMeasurementsAreListedAndTheParentsOwnCanBeEditedAndDeleted() {
        val (_, growth) = openIra(R.id.rlDetails, R.id.containerDetailsFragment)
        growth.requireView().findViewById<TextView>(R.id.buttonEditRecord).performClick()
        val screen = app.next() as ViewAnthropometryActivity
        // Records are listed newest first; head circumference has three because the parent's
        // record lacks one.
        assertEquals(listOf("10.6 kg", "9.3 kg", "7.6 kg", "4.4 kg"), values(records(screen, "Weight")))
        assertEquals(listOf("45.6 cm", "42.9 cm", "37.1 cm"), values(records(screen, "Head Circumference")))
        // Row 1 is the 12-month record, not entered by the parent, so it shows no edit button.
        assertEquals(android.view.View.GONE, app.row(records(screen, "Weight"), 1).findViewById<android.view.View>(R.id.imageViewEdit).visibility)

        app.row(records(screen, "Weight"), 0).findViewById<android.view.View>(R.id.imageViewEdit).performClick()
        val edit = app.next() as EditAnthropometryActivity
        assertEquals("10.6", edit.findViewById<EditText>(R.id.editTextWeight).text.toString())
        app.type(R.id.editTextWeight, "10.9")
        app.type(R.id.editTextTemperature, "10")
        // The temperature field keeps "10" as typed; the next line then replaces it with a real
        // reading.
        assertEquals("10", edit.findViewById<EditText>(R.id.editTextTemperature).text.toString())
        app.type(R.id.editTextTemperature, "100.4")
        app.click(R.id.buttonUpdate)
        assertEquals("Record updated successfully", app.latestToast())
        app.returnTo(screen)
        // After returning, the edited record is shown with its new value at the same position.
        assertEquals(listOf("10.9 kg", "9.3 kg", "7.6 kg", "4.4 kg"), values(records(screen, "Weight")))

        app.row(records(screen, "Weight"), 0).findViewById<android.view.View>(R.id.imageViewDelete).performClick()
        app.tapDialogButton()
        assertEquals("Record deleted successfully", app.latestToast())
        assertEquals(listOf("9.3 kg", "7.6 kg", "4.4 kg"), values(records(screen, "Weight")))
        // The backend keeps three measurements for Ira after the delete.
        assertEquals(3, backend.health.measurements.count { it.childId == ira.id })
    }

    @Test
    fun vitalsRecordedFromTheDashboardAreListed() {
        main.findViewById<android.view.View>(R.id.cardViewRecordVital).performClick()
        app.next()
        // Row 1 is Kabir, so the vitals below belong to him and not to Ira.
        app.tapRow(R.id.recyclerViewChildrenList, 1)
        app.next() as VitalDetailsActivity
        app.type(R.id.editTextBP, "120-80")
        val requests = backend.requestCount()
        app.click(R.id.buttonUpdateRecord)
        // A blood pressure with a dash is rejected on the device; it must be written as two
        // numbers with a slash.
        assertEquals("Blood Pressure should be like 120/80", app.latestToast())
        assertEquals(requests, backend.requestCount())

        mapOf(R.id.editTextWeight to "25.4", R.id.editTextHeight to "128", R.id.editTextTemperature to "98.6", R.id.editTextPluse to "92",
            R.id.editTextRespRate to "20", R.id.editTextBP to "110/70", R.id.editTextOXSat to "98").forEach { (id, text) -> app.type(id, text) }
        app.click(R.id.buttonUpdateRecord)
        assertEquals("Record added successfully", app.latestToast())
        app.click(R.id.buttonEditRecord)
        val screen = app.next() as ViewAnthropometryActivity
        val listed = listOf("Weight", "Height", "Temperature", "Pulse", "Respiratory Rate", "Blood Pressure", "Oxygen Saturation")
            .map { values(records(screen, it)).single() }
        // Each vital is listed once under its own type, with its own unit.
        assertEquals(listOf("25.4 kg", "128 cm", "98.6 \u00B0F", "92 bpm", "20 breaths/min", "110/70 mmHg", "98 %"), listed)
        assertEquals(1, backend.health.measurements.count { it.childId == kabir.id })
    }

    @Test
    fun labValuesAddedChangedAndDeletedShowInTheListAndTheTrend() {
        main.findViewById<android.view.View>(R.id.cardViewRecordLabTest).performClick()
        app.next()
        // Row 0 is Ira, who has the two haemoglobin values.
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        val labs = app.next() as LabTestsActivity
        // Takes the last trend fragment titled Haemoglobin, which is the one showing current data
        // after any reload.
        fun trend() = labs.supportFragmentManager.fragments.filterIsInstance<LabTrendsFragment>()
            .last { it.requireView().findViewById<TextView>(R.id.textViewName).text.startsWith("Haemoglobin") }
        // Pairs the values listed as text with the y values plotted, so the list and the chart are
        // checked together.
        fun shown(): Pair<List<String>, List<Float>> = trend().requireView().let { view ->
            values(view.findViewById(R.id.recyclerViewValueList)) to
                view.findViewById<LineChart>(R.id.lineChartTest).data!!.dataSets.single().let { (it as LineDataSet).values.map { e -> e.y } }
        }
        assertEquals("Haemoglobin (11 - 16 g/dL)", trend().requireView().findViewById<TextView>(R.id.textViewName).text.toString())
        // Both show the two seeded values, oldest first.
        assertEquals(listOf("11.2", "12.1") to listOf(11.2f, 12.1f), shown())

        trend().requireView().findViewById<TextView>(R.id.buttonAddLabTestValue).performClick()
        val add = app.next() as AddLabValueActivity
        val entries = add.findViewById<RecyclerView>(R.id.recyclerViewValueList)
        // The add screen offers one entry per test that Dr. Joshi follows, each with its unit;
        // only the haemoglobin entry is filled below.
        assertEquals(listOf("Haemoglobin (g/dL)", "Vitamin D (ng/mL)"), app.rowsOf(entries))
        app.row(entries, 0).findViewById<EditText>(R.id.editTextTestValue).setText("12.8")
        app.click(R.id.buttonSave)
        assertEquals("Lab values added successfully", app.latestToast())
        app.returnTo(labs)
        assertEquals(listOf("11.2", "12.1", "12.8") to listOf(11.2f, 12.1f, 12.8f), shown())

        // Row 0 is the oldest value, 11.2.
        app.row(trend().requireView().findViewById(R.id.recyclerViewValueList), 0).performClick()
        app.next() as UpdateLabTestValueActivity
        assertEquals("Haemoglobin (11 - 16 g/dL)", app.view<TextView>(R.id.tvLabName).text.toString())
        app.type(R.id.editTextValue, "")
        val requests = backend.requestCount()
        app.click(R.id.buttonUpdate)
        assertEquals("Value is required", app.view<EditText>(R.id.editTextValue).error.toString())
        // An empty value shows an error on the field and sends no request.
        assertEquals(requests, backend.requestCount())
        app.type(R.id.editTextValue, "11.6")
        app.click(R.id.buttonUpdate)
        app.returnTo(labs)
        // The update replaces 11.2 in place; the list and the chart keep their order.
        assertEquals(listOf("11.6", "12.1", "12.8") to listOf(11.6f, 12.1f, 12.8f), shown())

        app.row(trend().requireView().findViewById(R.id.recyclerViewValueList), 0).performClick()
        app.next() as UpdateLabTestValueActivity
        app.click(R.id.buttonDelete)
        app.tapDialogButton()
        assertEquals("Lab value deleted successfully", app.latestToast())
        app.returnTo(labs)
        // After deletion both list and chart drop the first value.
        assertEquals(listOf("12.1", "12.8") to listOf(12.1f, 12.8f), shown())
    }

    @Test
    fun aMilestoneIsAddedWithAPhotoAndEdited() {
        val (history, milestones) = openIra(R.id.rlDiagnose, R.id.containerDiagnoseFragment)
        // Picks the one milestone page whose list contains "Stands holding on"; `single` fails if
        // no page contains it, or more than one does.
        fun list() = milestones.childFragmentManager.fragments.filterIsInstance<MilestoneItemFragment>()
            .map { it.requireView().findViewById<RecyclerView>(R.id.recyclerViewMilestones) }
            .single { app.rowsOf(it).any { row -> row.contains("Stands holding on") } }
        // Four pages, one for each of the four milestones seeded at different ages.
        assertEquals(4, milestones.childFragmentManager.fragments.filterIsInstance<MilestoneItemFragment>().size)
        assertEquals(false, app.row(list(), 0).findViewById<android.widget.CheckBox>(R.id.checkboxMilestoneAchieved).isChecked)

        app.row(list(), 0).performClick()
        app.next() as AddUpdateMilestoneActivity
        val requests = backend.requestCount()
        app.click(R.id.buttonSaveMilestone)
        // Saving while the achieved switch is still off is refused with this toast, and no request
        // is sent.
        assertEquals("Error switch milestone", app.latestToast())
        assertEquals(requests, backend.requestCount())

        app.view<SwitchCompat>(R.id.switchMilestone).isChecked = true
        app.type(R.id.editTextYears, "1") // at 1 year 2 months (the months the screen shows), a year ago today
        // A fixed 2500-byte payload, so the exact bytes can be compared after upload.
        val photo = ByteArray(2500) { (it * 17 % 253).toByte() }
        app.click(R.id.imageViewMilestonePic)
        app.pickFile("first-steps.jpg", photo)
        // Waits until no dialog is still showing before saving, so the picked photo's handling has
        // finished.
        app.settleUntil { app.latestDialog()?.isShowing != true }
        app.click(R.id.buttonSaveMilestone)
        assertEquals("Milestone added successfully", app.latestToast())
        app.returnTo(history)
        val achieved = backend.health.childMilestones.single { it.milestone.name == "Stands holding on" }
        // The stored file holds exactly the picked bytes.
        assertArrayEquals(photo, backend.s3.bytesAt(achieved.file))
        assertEquals(today.minusYears(1), achieved.achievedOn.atZone(ZoneId.systemDefault()).toLocalDate())
        assertEquals(true, app.row(list(), 0).findViewById<android.widget.CheckBox>(R.id.checkboxMilestoneAchieved).isChecked)

        app.row(list(), 0).performClick()
        app.next() as AddUpdateMilestoneActivity
        // With 0 years and the 2 months shown, the date is birth plus 2 months; Ira was born 26
        // months ago, so 26 − 2 = 24 months, two years ago.
        app.type(R.id.editTextYears, "0")
        app.click(R.id.buttonSaveMilestone)
        assertEquals("Milestone updated successfully", app.latestToast())
        assertEquals(today.minusYears(2), achieved.achievedOn.atZone(ZoneId.systemDefault()).toLocalDate())
        // Editing only the date leaves the uploaded photo unchanged.
        assertArrayEquals(photo, backend.s3.bytesAt(achieved.file))
    }

    @Test
    fun theVaccinesAreListedUnderTheirAgeGroupsGivenAndDue() {
        val (_, vaccines) = openIra(R.id.rlPrescribe, R.id.containerPrescribeFragment)
        val list = vaccines.requireView().findViewById<RecyclerView>(R.id.recyclerViewVaccine)
        val rows = app.rowsOf(list)
        // Each age-group header is followed by its vaccine; the value after the last " | " is the
        // group or the vaccine name.
        assertEquals(listOf("Birth", "BCG", "6 Weeks", "DTwP 1", "9 Months", "MMR 1", "15 Months", "MMR 2", "5 Years",
            "DTwP booster 2", "10 Years", "Tdap"), rows.map { it.substringAfterLast(" | ") })
        // given: the due date only; still to be given: the due date and the reminder (the one due now: its book button too)
        assertEquals(listOf(1, 1, 1, 2, 3, 2), rows.filter { it.contains(" | ") }.map { it.split(" | ").size - 1 })
        val booking = (0 until rows.size).filter {
            // `View?` lets rows without a booking button return null, and null never equals
            // `VISIBLE`, so those rows are left out.
            app.row(list, it).findViewById<android.view.View?>(R.id.buttonBookAnAppointment)?.visibility == android.view.View.VISIBLE
        }
        assertEquals(listOf(rows.indexOfFirst { it.endsWith("DTwP booster 2") }), booking)
    }
}
