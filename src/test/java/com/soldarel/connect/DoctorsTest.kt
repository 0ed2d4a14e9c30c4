/*
 * Robolectric tests that drive the app's screens against a StubBackend. Each test checks both what
 * the screens show and what the backend then holds. seed builds one parent account with two
 * children, two clinics and three doctors, one of them paid and one unlisted, and each test signs
 * in and walks screens through the app helper's tap, next and settle calls. openClinics, page,
 * bookFirstSlot and pickTomorrowMorning chain into the booking path that several tests share.
 * Payment results are delivered by calling the screens' Razorpay callbacks directly. The qualifier
 * gives a tall screen, so RecyclerViews lay out more rows at once.
 */
package com.soldarel.connect

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.quickblox.auth.session.QBSettings
import com.razorpay.Checkout
import com.quickblox.chat.QBChatService
import com.quickblox.messages.services.SubscribeService
import com.soldarel.connect.activity.AddDoctorActivity
import com.soldarel.connect.activity.AppointmentPOVActivity
import com.soldarel.connect.activity.AppointmentPreviewActivity
import com.soldarel.connect.activity.AppointmentTimeSlotActivity
import com.soldarel.connect.activity.BookAnAppointmentActivity
import com.soldarel.connect.activity.BuyOnlineConsultationActivity
import com.soldarel.connect.activity.ClinicProfileActivity
import com.soldarel.connect.activity.DepartmentDetailsActivity
import com.soldarel.connect.activity.DoctorClinicDetailsActivity
import com.soldarel.connect.activity.DoctorClinicListActivity
import com.soldarel.connect.activity.DoctorProfileActivity
import com.soldarel.connect.activity.DoctorWithChildListActivity
import com.soldarel.connect.activity.DoctorWithClinicListActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MyActivitiesActivity
import com.soldarel.connect.activity.SelectChildAddDoctorActivity
import com.soldarel.connect.activity.ServicesDetailsActivity
import com.soldarel.connect.fragments.DoctorClinicDetailsFragment
import com.soldarel.connect.fragments.DoctorWithClinicsFragment
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.stub.Practices
import com.soldarel.connect.stub.StubBackend
import com.soldarel.connect.stub.addPractice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/**
 * Doctors, clinics and appointments: a parent with two children, two clinics, Dr. Mehta at both, Dr. Iyer (paid
 * consultations) and Dr. Das (not among the clinic app's doctors: found by search) at Sunrise Clinic.
 */
@Config(qualifiers = "w400dp-h2400dp")
class DoctorsTest : AppTest() {

    /**
     * The sign-in number and the key into backend.accounts.
     */
    private val mobile = "9822000111"
    /**
     * The lateinit backend records below are all assigned in seed before any test runs.
     */
    private lateinit var lotus: StubBackend.Clinic
    private lateinit var sunrise: StubBackend.Clinic
    private lateinit var mehta: StubBackend.Doctor
    private lateinit var iyer: StubBackend.Doctor
    private lateinit var das: StubBackend.Doctor
    private lateinit var meera: StubBackend.Child
    private lateinit var kabir: StubBackend.Child

    /** The day the tests book, as a parent picks it: all its slots are ahead at any hour the tests run. */
    private val tomorrow = LocalDate.now().plusDays(1)

    @Before
    fun seed() = with(backend) {
        // Destroying the chat service ensures no chat user is left over from an earlier test, so
        // the ask-the-doctor test sees a real sign-in happen.
        QBChatService.getInstance().destroy()
        val asha = addAccount(mobile, "Asha Rao", "asha.rao@example.com", "female", "1990-04-12")
        lotus = addClinic("Lotus Clinic", "Pune", "12 MG Road", "411001", "020-5550100")
        sunrise = addClinic("Sunrise Clinic", "Pune", "4 FC Road", "411004", "020-5550200")
        // The contact mobile becomes the clinic profile's first phone and the area joins the
        // address, so Lotus reads as street, area, city ("12 MG Road, Camp, Pune").
        practices.contact(lotus).apply { mobile = "919100000001"; email = "desk@lotus.example"; area = "Camp" }
        practices.contact(sunrise).apply { mobile = "919100000002"; area = "Deccan" }
        mehta = addDoctor("Anil Mehta", "male", "Paediatrician", listOf("MBBS", "MD"), lotus)
        iyer = addDoctor("Kavya Iyer", "female", "Dermatologist", listOf("MBBS", "DDVL"), sunrise)
        // An unlisted doctor is missing from the dashboard and appears only through the add-doctor
        // search or the clinic's other doctors.
        das = addDoctor("Rohan Das", "male", "ENT Surgeon", listOf("MBBS", "MS"), sunrise).apply { listed = false }
        // The two sessions cover 00:00 to 23:45, so tomorrow always has a morning session whenever
        // the tests run, and its first slot starts at midnight.
        val morning = "00:00" to "12:00"
        val evening = "12:00" to "23:45"
        addPractice(mehta, lotus, morning, evening)
        addPractice(mehta, sunrise, morning, evening)
        // The 200 advance with pay-now only is what the paid test finds as the order amount; it
        // also hides the plain create button. The 500 video fee is what the online consultation
        // shows.
        addPractice(iyer, sunrise, morning, evening, videoFee = 500, advance = 200f, payNow = true, payAtClinic = false)
        addPractice(das, sunrise, morning, evening)
        practices.profiles[mehta.id] = Practices.Profile(bio = "Child specialist for fifteen years", website = "https://mehta.example")
        practices.testimonials[mehta.id] = mutableListOf(Practices.Testimonial("Priya", "Very patient with our son"))
        practices.purposes[lotus.id] = mutableListOf("Consultation", "Vaccination", "Follow up")
        practices.purposes[sunrise.id] = mutableListOf("Consultation", "Skin check")
        addHandout("Vaccination schedule", "Which vaccine when", "Vaccines", doctor = mehta)
        // Only the first child has a doctor at the start; the second child starts with none.
        meera = addChild(asha, "Meera Rao", "2019-06-01", "female", "Daughter", doctors = listOf(mehta))
        kabir = addChild(asha, "Kabir Rao", "2021-02-10", "male", "Son")
        addService("Skin care", clinic = sunrise, description = "Acne and eczema", doctors = listOf(iyer), fee = "800")
        addDepartment("Paediatrics", clinic = lotus, description = "Child health", doctors = listOf(mehta))
        // Granted on the shadow application so permission checks for camera and audio pass without
        // a system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS)
    }

    /**
     * Reads the current screen unless another activity is given, and fails if no screen is
     * current.
     */
    private fun text(id: Int, activity: Activity = app.current!!) = activity.findViewById<TextView>(id).text.toString()

    /** Starts the screen [from] asked for, checking it is a [type]. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Takes the intent that this activity started rather than relying on app.next, so it still
        // works when the starter is not the current screen. Reading the intent also consumes it.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return app.start(type, intent)
    }

    /** Taps a view of the open dialog that has it. */
    private fun tapInDialog(id: Int) {
        // Picks the most recent dialog that is still showing and holds the view, which skips older
        // dialogs that have the same button. If none matches, last throws.
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.findViewById<View>(id).performClick()
        app.settle()
    }

    private fun tapOk() = tapInDialog(R.id.buttonOK)

    /** From the dashboard: the doctor, the child (position), the clinic (position): the doctor's clinics, a page each. */
    private fun openClinics(doctor: String, child: Int, clinic: Int): DoctorWithClinicListActivity {
        // The doctor row is chosen by name, while the child and clinic rows are chosen by position
        // in the screen's own order. Each cast checks that the expected screen opened.
        app.tapRow(R.id.recyclerViewDoctors, app.rows(R.id.recyclerViewDoctors).indexOfFirst { it.contains(doctor) })
        app.next() as DoctorWithChildListActivity
        app.tapRow(R.id.recyclerViewChildrenList, child)
        app.next() as DoctorClinicListActivity
        app.tapRow(R.id.recyclerViewClinicList, clinic)
        return app.next() as DoctorWithClinicListActivity
    }

    /** The page of a clinic on the doctor's clinics screen. */
    private fun page(clinic: String): View = (app.current as AppCompatActivity).supportFragmentManager.fragments
        .filterIsInstance<DoctorWithClinicsFragment>().map { it.requireView() }
        .first { it.findViewById<TextView>(R.id.textViewClinicName).text == clinic }

    /** On the booking screen: tomorrow, picked in the date's picker (the screen reloads the clinic's day), its morning. */
    private fun pickTomorrowMorning() {
        // DatePicker months are zero-based, hence monthValue − 1, so June is set as 5.
        app.click(R.id.textViewDate)
        (app.latestDialog() as DatePickerDialog).datePicker.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        // Confirming the picker is what makes the screen reload the chosen day's sessions.
        app.tapDialogButton()
        assertEquals(View.VISIBLE, app.view<View>(R.id.textViewBookNowMorningSlot).visibility) // the day's sessions, reloaded
        app.click(R.id.textViewBookNowMorningSlot)
        app.next() as AppointmentTimeSlotActivity
    }

    /** Books with the page's clinic: tomorrow morning, its first free slot, the preselected purpose; the preview. */
    private fun bookFirstSlot(page: View): AppointmentPreviewActivity {
        // The click bypasses the app helper, so settle is called before the next screen is
        // expected.
        page.findViewById<View>(R.id.rlBookAnAppointment).performClick()
        app.settle()
        app.next() as BookAnAppointmentActivity
        pickTomorrowMorning()
        // Next on the time-slot screen without a tap keeps its first free slot, which is the
        // midnight slot given the seeded hours.
        app.click(R.id.buttonNext)
        app.next() as AppointmentPOVActivity
        // Next on the purpose screen keeps the purpose already selected, taken from the clinic's
        // purposes.
        app.click(R.id.buttonNext)
        return app.next() as AppointmentPreviewActivity
    }

    /** From the main screen: the rows of My Activities. */
    private fun myActivities(): List<String> {
        (app.current as MainActivity).openMyActivitiesActivity()
        app.next() as MyActivitiesActivity
        // The rows are returned as text so tests can find an activity by its title.
        return app.rows(R.id.rvMyActivities)
    }

    /** What Razorpay's Checkout hands the screen for a payment that failed. */
    private val paymentFailed = """{"error":{"code":"BAD_REQUEST_ERROR","description":"Payment failed","source":"customer",""" +
            """"step":"payment_authentication","reason":"payment_error"}}"""

    /**
     * Formats in the default zone and locale so it matches how slot rows begin; a midnight start
     * reads "12:00 AM".
     */
    private fun time(instant: Instant) = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(java.util.Date.from(instant))

    /**
     * With every doctor unlisted and the first child's doctor cleared, the dashboard shows a
     * single add-a-doctor row. The search matches a lowercase part of the name, and adding writes
     * to the second child's doctors in the backend. Unassigning is then driven from the doctor
     * profile. The main screen is expected only after the clock has moved on a second.
     */
    @Test
    fun aDoctorFoundByNameIsAddedToAChildAndUnassignedAgain() {
        backend.doctors.forEach { it.listed = false } // the clinic app lists none: the dashboard offers to add one
        meera.doctors.clear()
        signIn(mobile)
        assertEquals(1, app.rows(R.id.recyclerViewDoctors).size)
        app.tapRow(R.id.recyclerViewDoctors, 0)
        app.next() as SelectChildAddDoctorActivity
        app.tapRow(R.id.recyclerViewChildrenList, 1)
        assertEquals("Kabir Rao has been selected. Assign a doctor to Kabir Rao.", text(R.id.textViewSelectedChild))
        app.click(R.id.buttonSearchDoctor)
        app.next() as AddDoctorActivity
        fun search(name: String) {
            app.view<EditText>(R.id.editTextSearchDoctor).setText(name)
            Thread.sleep(1500) // the screen searches once typing pauses
            app.settle()
        }
        search("Zorawar")
        assertEquals(app.current!!.getString(R.string.no_data_available), text(R.id.textViewNoData))
        search("rohan")
        assertTrue(app.rows(R.id.recyclerViewAddDoctor).single().contains("Rohan Das"))
        app.tapRow(R.id.recyclerViewAddDoctor, 0)
        assertEquals("Dr. Rohan Das has been added as Kabir Rao's doctor", app.latestToast())
        assertEquals(listOf(das), kabir.doctors)

        app.next() as MainActivity
        assertTrue(app.rows(R.id.recyclerViewDoctors).single().contains("Rohan Das"))
        val clinics = openClinics("Rohan Das", 1, 0)
        assertTrue(text(R.id.textViewDoctorName).contains("Rohan Das"))
        clinics.findViewById<View>(R.id.doctorLayout).performClick()
        val profile = follow(clinics, DoctorProfileActivity::class.java)
        // this flavour hides the button (it shows for soldarelConnect only); its click still runs the un-assigning
        profile.findViewById<View>(R.id.buttonUnAssignDoctor).performClick()
        app.settle()
        assertEquals("Dr. Rohan Das has been removed from Kabir Rao's doctors", app.latestToast())
        app.advance(1000)
        app.next() as MainActivity
        assertTrue(kabir.doctors.isEmpty())
        assertFalse(app.rows(R.id.recyclerViewDoctors).single().contains("Rohan Das"))
    }

    /**
     * Mapping each dashboard row to the one name it holds fails if a row holds none or two, and
     * the result shows that the unlisted doctor is left off. Tapping the second clinic still opens
     * a screen with a page for each clinic. The Lotus page hides other doctors because no one else
     * practises there. The clinic profile shows the doctor's website and testimonial. Page order
     * from the directly started details screen is not relied on, hence sorted().
     */
    @Test
    fun theDoctorsClinicsAndProfilesShowWhatTheBackendHolds() {
        signIn(mobile)
        assertEquals(listOf("Anil Mehta", "Kavya Iyer"), app.rows(R.id.recyclerViewDoctors).map {
            listOf("Anil Mehta", "Kavya Iyer", "Rohan Das").single { name -> it.contains(name) }
        })
        app.tapRow(R.id.recyclerViewDoctors, 0)
        app.next() as DoctorWithChildListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        val list = app.next() as DoctorClinicListActivity
        val rows = app.rows(R.id.recyclerViewClinicList)
        assertTrue(rows.toString(), rows[0].contains("Lotus Clinic") && rows[1].contains("Sunrise Clinic"))
        app.tapRow(R.id.recyclerViewClinicList, 1)
        val clinics = follow(list, DoctorWithClinicListActivity::class.java)
        assertEquals("12 MG Road, Camp, Pune", page("Lotus Clinic").findViewById<TextView>(R.id.textViewLocation).text)
        assertEquals(View.GONE, page("Lotus Clinic").findViewById<View>(R.id.layoutOtherDoctors).visibility)
        val others = app.rows(R.id.recyclerViewDoctors, page("Sunrise Clinic")).joinToString()
        assertTrue(others, others.contains("Kavya Iyer") && others.contains("Rohan Das"))

        page("Lotus Clinic").findViewById<View>(R.id.clinicLayout).performClick()
        val clinic = follow(clinics, ClinicProfileActivity::class.java)
        assertEquals("Lotus Clinic", text(R.id.textViewClinicName))
        assertEquals("919100000001", text(R.id.textViewLandline))
        assertEquals("020-5550100", text(R.id.textViewLandline2))
        assertEquals("desk@lotus.example", text(R.id.textViewMail))
        assertEquals("https://mehta.example", text(R.id.textViewWebsite))
        assertTrue(app.rows(R.id.recyclerViewPatientTestimonials).single().contains("Very patient with our son"))
        clinic.finish()

        clinics.findViewById<View>(R.id.doctorLayout).performClick()
        follow(clinics, DoctorProfileActivity::class.java)
        assertEquals("Child specialist for fifteen years", text(R.id.textViewDoctorInfo))
        assertTrue(text(R.id.textViewDoctorName).contains("Anil Mehta"))
        assertTrue(app.rows(R.id.recyclerViewDoctorTrending).single().contains("Vaccination schedule"))

        // Nothing in the app starts this screen; given a doctor and a child, it shows the doctor's clinics of the day
        val details = app.start(DoctorClinicDetailsActivity::class.java, DoctorClinicDetailsActivity.getIntent(clinics,
            ChildDoctor(doctor_id = mehta.id, doctor_name = mehta.name), Children(id = meera.id, name = meera.name), "", "", 0))
        val names = details.supportFragmentManager.fragments.filterIsInstance<DoctorClinicDetailsFragment>()
            .map { it.requireView().findViewById<TextView>(R.id.textViewClinicName).text.toString() }
        assertEquals(listOf("Lotus Clinic", "Sunrise Clinic"), names.sorted())
    }

    /**
     * The department leads to the doctor at both clinics, so two clinic rows appear. The service
     * leads to the paid doctor, who has only one clinic. Tapping that clinic goes straight to
     * booking, and after the date Next goes straight to the preview, which carries the service
     * type and the service's 800 fee rather than the doctor's video fee.
     */
    @Test
    fun departmentsAndServicesListTheirDoctorsAndLeadToBooking() {
        val main = signIn(mobile)
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_departments
        app.settle()
        app.tapRow(R.id.recyclerViewDepartments, 0)
        app.next() as DepartmentDetailsActivity
        assertEquals("Child health", text(R.id.textViewDeptDescription))
        assertTrue(app.rows(R.id.recyclerViewDoctors).single().contains("Anil Mehta"))
        app.tapRow(R.id.recyclerViewDoctors, 0)
        app.next() as DoctorWithChildListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        app.next() as DoctorClinicListActivity
        assertEquals(2, app.rows(R.id.recyclerViewClinicList).size)

        app.start(MainActivity::class.java)
        app.current!!.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.navigation_services
        app.settle()
        app.tapRow(R.id.recyclerViewServices, 0)
        app.next() as ServicesDetailsActivity
        assertTrue(app.rows(R.id.recyclerViewDoctors).single().contains("Kavya Iyer"))
        app.tapRow(R.id.recyclerViewDoctors, 0)
        app.next() as DoctorWithChildListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 1)
        app.next() as DoctorClinicListActivity
        assertTrue(app.rows(R.id.recyclerViewClinicList).single().contains("Sunrise Clinic"))
        app.tapRow(R.id.recyclerViewClinicList, 0)
        app.next() as BookAnAppointmentActivity
        pickTomorrowMorning()
        app.click(R.id.buttonNext)
        val preview = app.next() as AppointmentPreviewActivity
        assertEquals("service", preview.intent.getStringExtra("ARG_TYPE_CLINIC"))
        assertEquals("800", preview.intent.getStringExtra("ARG_VIDEO_FEE"))
    }

    /**
     * Checks that the booking lands in the backend with the right child, clinic and date, and that
     * the preview's slot text starts with the booked time. Rescheduling through My Activities'
     * edit lists free slots without the booked one, and picking the first one moves the same
     * single appointment to that time.
     */
    @Test
    fun aBookedSlotShowsInMyActivitiesLeavesTheFreeSlotsAndIsRescheduled() {
        signIn(mobile)
        openClinics("Anil Mehta", 0, 0)
        val preview = bookFirstSlot(page("Lotus Clinic"))
        app.click(R.id.buttonCreate)
        assertTrue(app.screen(), app.screen().contains("You have successfully booked an appointment with Dr. Anil Mehta"))
        val booked = backend.appointments.single()
        assertEquals(meera, booked.child)
        assertEquals(lotus, booked.clinic)
        assertEquals(tomorrow, booked.start.atZone(ZoneId.systemDefault()).toLocalDate())
        assertEquals(time(booked.start), text(R.id.textViewTimeSlot, preview).substringBefore("-"))
        tapOk()

        app.next() as MainActivity
        val row = myActivities().indexOfFirst { it.contains("Appointment for Meera Rao with Dr. Anil Mehta") }
        app.tapRow(R.id.rvMyActivities, row, R.id.textViewEdit)
        app.next() as AppointmentTimeSlotActivity
        val free = app.rows(R.id.recyclerViewTimeSlots)
        assertFalse(free.toString(), free.any { it.startsWith(time(booked.start)) })
        app.tapRow(R.id.recyclerViewTimeSlots, 0)
        app.click(R.id.buttonNext)
        app.next() as AppointmentPreviewActivity
        app.click(R.id.buttonCreate)
        assertTrue(app.screen(), app.screen().contains("You have successfully update the appointment"))
        assertEquals(free[0].substringBefore("-"), time(backend.appointments.single().start))
    }

    @Test
    fun aSlotTakenMeanwhileIsRefusedAndTheScreenSaysSo() {
        signIn(mobile)
        openClinics("Anil Mehta", 0, 0)
        bookFirstSlot(page("Lotus Clinic"))
        val slot = backend.appointments.size
        // The midnight start matches the preview's held slot because the seeded morning session
        // begins at 00:00.
        val start = tomorrow.atStartOfDay(ZoneId.systemDefault()).toInstant() // the first slot, the one the preview holds
        backend.addAppointment(kabir, mehta, start, clinic = lotus, schedule = "Morning") // booked at the desk meanwhile
        app.click(R.id.buttonCreate)
        assertTrue(app.screen(), app.screen().contains("This slot is already booked. Please choose another slot."))
        // The count rises only by the desk booking, so the refused request stored nothing.
        assertEquals(slot + 1, backend.appointments.size)
    }

    /**
     * For the paid doctor only Pay Now is offered. It creates a 200 order for the advance, with a
     * pending appointment, before any payment. Calling onPaymentSuccess with an id records that id
     * on the order and moves the appointment to scheduled.
     */
    @Test
    fun aPaidAppointmentIsConfirmedOnceTheCheckoutReportsThePayment() {
        signIn(mobile)
        openClinics("Kavya Iyer", 0, 0)
        val preview = bookFirstSlot(page("Sunrise Clinic"))
        assertEquals(View.GONE, preview.findViewById<View>(R.id.buttonCreate).visibility)
        app.click(R.id.buttonPayNow)
        val order = backend.payments.orders.single()
        assertEquals(200f, order.amount)
        assertEquals("pending", order.appointment!!.status)
        tapInDialog(R.id.buttonPayment) // Razorpay's checkout opens
        preview.onPaymentSuccess("pay_T100", null) // its service (not rebuilt here) reports the payment: the test does
        app.settle()
        assertEquals("pay_T100", order.paymentId)
        assertEquals("scheduled", order.appointment!!.status)
        assertTrue(app.screen(), app.screen().contains("We have received payment successfully"))
        tapOk()
        app.next() as MainActivity
        assertTrue(myActivities().any { it.contains("with Dr. Kavya Iyer") })
    }

    @Test
    fun anotherDoctorOfTheClinicPickedOnTheBookingScreenIsBookedWith() {
        signIn(mobile)
        openClinics("Anil Mehta", 0, 1)
        page("Sunrise Clinic").findViewById<View>(R.id.rlBookAnAppointment).performClick()
        app.settle()
        app.next() as BookAnAppointmentActivity
        app.tapRow(R.id.recyclerViewDoctors, app.rows(R.id.recyclerViewDoctors).indexOfFirst { it.contains("Kavya Iyer") })
        assertTrue(text(R.id.textViewDoctorName), text(R.id.textViewDoctorName).contains("Kavya Iyer"))
        pickTomorrowMorning()
        app.click(R.id.buttonNext)
        app.next() as AppointmentPOVActivity
        app.click(R.id.buttonNext)
        val preview = app.next() as AppointmentPreviewActivity
        assertEquals(View.GONE, preview.findViewById<View>(R.id.buttonCreate).visibility) // Dr. Iyer's visits are paid ahead
    }

    /**
     * Opened for the second child, the consultation shows the 500 video fee. A failure reported
     * through onPaymentError leaves the order without a payment id and the appointment pending,
     * and no "Appointment Created" activity is written.
     */
    @Test
    fun anOnlineConsultationLeftUnpaidIsNotConfirmed() {
        signIn(mobile)
        openClinics("Kavya Iyer", 1, 0)
        page("Sunrise Clinic").findViewById<View>(R.id.rlVideoConsult).performClick()
        app.settle()
        val buy = app.next() as BuyOnlineConsultationActivity
        assertEquals("INR 500/-", text(R.id.textViewCharges))
        app.click(R.id.buttonContinue)
        tapInDialog(R.id.buttonPayment) // Razorpay's checkout opens
        // Razorpay's service can't be had: the checkout reports the payment failed, as Razorpay's Checkout does
        buy.onPaymentError(Checkout.NETWORK_ERROR, paymentFailed, null)
        app.settle()
        assertTrue(app.screen(), app.screen().contains(buy.getString(R.string.dont_worry_your_money_is_safe)))
        val order = backend.payments.orders.single()
        assertNull(order.paymentId)
        assertEquals("pending", order.appointment!!.status)
        assertTrue(backend.accounts[mobile]!!.activities.none { it.title == "Appointment Created" })
    }

    @Test
    fun anAppointmentIsCancelledFromTheDashboardAndFromMyActivities() {
        // Two minutes ahead keeps both appointments in the future, so the dashboard lists them as
        // upcoming.
        val soon = Instant.now().plusSeconds(120)
        backend.addAppointment(meera, mehta, soon, clinic = lotus)
        val other = backend.addAppointment(kabir, iyer, soon, clinic = sunrise)
        signIn(mobile)
        val upcoming = app.rows(R.id.rvUpcomingAppointment)
        assertEquals(2, upcoming.size)
        // The cancel control inside the matched row is tapped, then the confirm button of the
        // dialog it opens.
        app.tapRow(R.id.rvUpcomingAppointment, upcoming.indexOfFirst { it.contains("Anil Mehta") }, R.id.tvCancel)
        app.tapDialogButton()
        assertTrue(app.rows(R.id.rvUpcomingAppointment).single().contains("Kavya Iyer"))

        val row = myActivities().indexOfFirst { it.contains("Kavya Iyer") && it.contains("Kabir Rao") }
        app.tapRow(R.id.rvMyActivities, row, R.id.textViewCancel)
        app.tapDialogButton()
        assertEquals("cancelled", other.status)
        val feed = app.rows(R.id.rvMyActivities)
        assertTrue(feed.toString(), feed.filter { it.contains("Kavya Iyer") }.all { it.contains("has been cancelled") })
        // Both cancellations reach the backend, and My Activities rewrites the second child's
        // entries as cancelled.
        assertTrue(backend.appointments.all { it.status == "cancelled" })
    }

    /**
     * Registers an app that answers the clinic's chat link so the intent resolves. The first tap
     * signs the parent into chat using the backend account id as login, subscribes to push, and
     * opens the link built from the clinic's contact mobile. The second tap opens the link again
     * with the same chat user and no new sign-in.
     */
    @Test
    fun askingTheDoctorSignsTheParentInToChatAndOpensTheClinicsChat() {
        signIn(mobile)
        openClinics("Anil Mehta", 0, 0)
        val chat = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/919100000001"))
        shadowOf(app.current!!.packageManager).addResolveInfoForIntent(chat, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.whatsapp"; name = "Conversation" }
        })
        assertEquals("YOUR_QUICKBLOX_APP_ID", QBSettings.getInstance().applicationId)
        page("Lotus Clinic").findViewById<View>(R.id.flAskQuery).performClick()
        app.settle()
        val user = QBChatService.getInstance().user!!
        assertEquals(backend.accounts[mobile]!!.id, user.login)
        assertEquals("Asha Rao", user.fullName)
        assertTrue(SubscribeService.isSubscribed)
        assertEquals(chat.data, shadowOf(app.current).nextStartedActivity.data)
        page("Lotus Clinic").findViewById<View>(R.id.flAskQuery).performClick() // signed in: the chat opens at once
        assertEquals(chat.data, shadowOf(app.current).nextStartedActivity.data)
        assertEquals(user, QBChatService.getInstance().user)
    }
}
