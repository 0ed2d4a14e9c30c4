/*
 * Checks the signed-in main screen. It covers the side drawer and where each of its rows leads,
 * the dashboard lists filled from the stub backend, the doctor's queue on today's appointment, the
 * dashboard cards, the bottom tabs and their fragments, log-out, the camera permission for the QR
 * scanner, and a session the backend has dropped. Before each test the backend is seeded with a
 * demo family and the parent signs in. The intent the main screen started on its own is then
 * discarded. Most checks tap a view, let the looper settle and read the next intent recorded by
 * the activity's shadow. Each read removes that intent, so an unread one would be seen by a later
 * check.
 */
package com.soldarel.connect

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.activity.AboutUsActivity
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MyAccountActivity
import com.soldarel.connect.activity.MyActivitiesActivity
import com.soldarel.connect.activity.MyCertificatesActivity
import com.soldarel.connect.activity.MyFamilyActivity
import com.soldarel.connect.activity.MyInvoicesActivity
import com.soldarel.connect.activity.MyPrescriptionsActivity
import com.soldarel.connect.activity.MyRecordsActivity
import com.soldarel.connect.activity.SelectPatientListActivity
import com.soldarel.connect.activity.SettingsActivity
import com.soldarel.connect.activity.authentication.LoginActivity
import com.soldarel.connect.activity.scan.ScannedBarcodeActivity
import com.soldarel.connect.base.App
import com.soldarel.connect.fragments.ActivitiesFragment
import com.soldarel.connect.fragments.DepartmentsFragment
import com.soldarel.connect.fragments.FamilyFragment
import com.soldarel.connect.fragments.HomeFragment
import com.soldarel.connect.fragments.ServicesFragment
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.yarolegovich.slidingrootnav.SlidingRootNav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A tall screen, so that the whole drawer menu is laid out. */
@Config(qualifiers = "w400dp-h2400dp")
class MainScreenTest : AppTest() {

    /**
     * The number seeded by DemoFamily, which the drawer header is expected to show.
     */
    private val mobile = DemoFamily.MOBILE
    private lateinit var main: MainActivity

    @Before
    fun signedInParent() {
        DemoFamily.seed(backend)
        main = signIn(mobile)
        // Removes the intent queued at start-up, so the first nextStartedActivity in a test
        // belongs to that test's own tap.
        shadowOf(main).nextStartedActivity // what the main screen started by itself is not under test here
    }

    /**
     * Returns null when the row starts nothing. The row must already be laid out, which the tall
     * screen qualifier provides; a row with no view holder makes the !! throw.
     */
    private fun tapMenuItem(position: Int): Intent? {
        val list = main.findViewById<RecyclerView>(R.id.list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        app.settle()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun theDrawerShowsTheParentAndEachItemOpensItsScreen() {
        assertEquals("Asha Rao", main.findViewById<TextView>(R.id.textViewName).text.toString())
        assertEquals(mobile, main.findViewById<TextView>(R.id.textViewMobileNumber).text.toString())
        // The sliding drawer wraps the activity's content, so it is the first child of
        // android.R.id.content.
        val drawer = main.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as SlidingRootNav
        val toolbar = main.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.performClick()
        assertTrue(drawer.isMenuOpened)
        // Row positions mapped to the screen each row starts. Rows 7, 10, 11, 12 and 17 are
        // checked further down, row 19 in the log-out test, and rows 8 and 13 nowhere in this
        // file.
        val screens = mapOf(
            0 to MyAccountActivity::class.java, 1 to MyFamilyActivity::class.java, 2 to MyPrescriptionsActivity::class.java,
            3 to MyRecordsActivity::class.java, 4 to MyInvoicesActivity::class.java, 5 to MyCertificatesActivity::class.java,
            6 to MyActivitiesActivity::class.java, 7 to SelectPatientListActivity::class.java, 9 to SettingsActivity::class.java,
            14 to AboutUsActivity::class.java, 15 to CustomViewActivity::class.java, 16 to CustomViewActivity::class.java
        )
        for ((position, screen) in screens) {
            assertEquals("menu item $position", screen.name, tapMenuItem(position)!!.component!!.className)
        }
        // After the loop of taps, the drawer must be closed.
        assertTrue(drawer.isMenuClosed)
        // Row 7 is tapped again to check the extra that puts the patient list into medicine order
        // history mode.
        assertEquals("ORDER_MEDICINE_HISTORY", tapMenuItem(7)!!.getStringExtra("type"))
        for (position in listOf(10, 11)) { // invite and feedback both send through a chooser
            val chooser = tapMenuItem(position)!!
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        }
        assertEquals(Intent.ACTION_VIEW, tapMenuItem(12)!!.action)
        // Row 17 starts no activity, so tapMenuItem returns null.
        assertNull(tapMenuItem(17))
    }

    @Test
    fun theDashboardShowsWhatTheBackendHoldsForTheFamily() {
        // Only the part of each row before the first " |" is compared. The last entry shows that a
        // fixed add row follows the family members.
        assertEquals(listOf("Meera Rao", "Asha Rao", "Add patient"), app.rows(R.id.recyclerViewChildren).map { it.substringBefore(" |") })
        val doctors = app.rows(R.id.recyclerViewDoctors)
        assertTrue(doctors.toString(), doctors.any { it.contains("Anil Mehta") } && doctors.any { it.contains("Kavya Iyer") })
        assertTrue(app.rows(R.id.rvUpcomingAppointment).single().contains("Meera Rao"))
        assertTrue(app.rows(R.id.recyclerViewStatus).single().contains("Open today 9 am - 1 pm"))
        val handouts = app.rows(R.id.recyclerViewHandouts).joinToString()
        assertTrue(handouts, handouts.contains("Vaccination schedule"))
        // The wallet balances appear as whole rupees with a ₹ prefix.
        assertEquals("₹ 120", app.view<TextView>(R.id.tvCashback).text.toString())
        assertEquals("₹ 45", app.view<TextView>(R.id.tvCashbackPoint).text.toString())
        // The backend's unrouted list must be empty once the dashboard has loaded; its content is
        // printed if not.
        assertTrue(backend.unrouted.toString(), backend.unrouted.isEmpty())
    }

    @Test
    fun todaysAppointmentShowsTheDoctorsQueueNotStartedRunningOrPaused() {
        val list = main.findViewById<RecyclerView>(R.id.rvUpcomingAppointment)
        // Taps the refresh icon on the first appointment row, settles, then reads the token text.
        // Each call therefore shows the backend's state at that moment.
        fun queue(): String {
            app.row(list, 0).findViewById<android.view.View>(R.id.ivQueueRefresh).performClick()
            app.settle()
            return app.row(list, 0).findViewById<TextView>(R.id.tvCurrentToken).text.toString()
        }
        // Three states checked in order: clinic not started, appointment ongoing showing token 1,
        // and the doctor's queue paused.
        assertEquals(main.getString(R.string.clinic_not_started), queue())
        backend.appointments.single().ongoing = true
        assertEquals("1", queue())
        // Setting pause times on the appointment's doctor switches the row to the emergency
        // message.
        backend.doctors.single { it.name == "Anil Mehta" }.apply { queuePauseStart = java.time.Instant.now(); queuePauseEnd = queuePauseStart.minusSeconds(600) }
        assertEquals(main.getString(R.string.doctor_in_emergency), queue())
    }

    @Test
    fun theDashboardCardsOpenTheirScreens() {
        // Each dashboard card mapped to the screen it must start.
        val cards = mapOf(
            R.id.cardViewViewPrescription to MyPrescriptionsActivity::class.java, R.id.cardViewPayBill to MyInvoicesActivity::class.java,
            R.id.textViewShowAll to MyFamilyActivity::class.java, R.id.cardViewRecordVital to SelectPatientListActivity::class.java,
            R.id.cardViewRecords to MedicalHistoryActivity::class.java
        )
        for ((card, screen) in cards) {
            main.findViewById<android.view.View>(card).performClick()
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
        // Tapping the first family row opens medical history for that member, whose name fills the
        // case paper title.
        main.findViewById<RecyclerView>(R.id.recyclerViewChildren).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("Meera Rao", (app.next() as MedicalHistoryActivity).findViewById<TextView>(R.id.textViewCasePaper).text.toString())
    }

    @Test
    fun theTabsShowTheirListsFromTheBackend() {
        // Each tab mapped to its list and to the texts that must occur somewhere in that list's
        // rows.
        val expected = mapOf(
            R.id.navigation_services to (R.id.recyclerViewServices to listOf("Vaccination", "Skin care")),
            R.id.navigation_departments to (R.id.recyclerViewDepartments to listOf("Paediatrics", "Dermatology")),
            R.id.navigation_family to (R.id.recyclerViewChildrenList to listOf("Meera Rao", "Asha Rao")),
            R.id.navigation_activities to (R.id.recyclerViewNotification to listOf("The clinic is closed on Sunday", "Meera Rao"))
        )
        for ((tab, list) in expected) {
            // Setting selectedItemId runs the navigation listener as a tap would; settle lets the
            // fragment transaction finish.
            main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
            app.settle()
            val rows = app.rows(list.first).joinToString(" / ")
            list.second.forEach { assertTrue("$it in $rows", rows.contains(it)) }
        }
    }

    @Test
    fun theBottomTabsSwapTheFragments() {
        val tabs = mapOf(
            R.id.navigation_services to ServicesFragment::class.java, R.id.navigation_departments to DepartmentsFragment::class.java,
            R.id.navigation_family to FamilyFragment::class.java, R.id.navigation_activities to ActivitiesFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java
        )
        // Home comes last in the map, so the loop also checks switching back to the first
        // fragment.
        for ((tab, fragment) in tabs) {
            main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = tab
            app.settle()
            assertEquals(fragment, main.supportFragmentManager.findFragmentById(R.id.frame_container)!!.javaClass)
        }
    }

    @Test
    fun logoutAsksThenEndsTheSessionAndReturnsToLogIn() {
        // Row 19 opens a confirmation dialog instead of a screen.
        tapMenuItem(19)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        // Confirming ends the session on the backend, opens log-in, clears the login flag and the
        // in-memory token, and keeps the stored base URL pointing at the backend.
        assertEquals(0, backend.sessionCount())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertFalse(SharedPreferenceManager.getUserLoginFlag(main))
        assertEquals("", App.authToken)
        assertEquals(backend.url, SharedPreferenceManager.getBaseUrl())
    }

    @Test
    fun theQrIconOpensTheScannerOnceTheCameraIsAllowed() {
        main.findViewById<android.view.View>(R.id.ivQrCode).performClick()
        // Without the camera permission the tap starts nothing; after the grant the same tap opens
        // the scanner.
        assertNull(shadowOf(main).nextStartedActivity)
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        main.findViewById<android.view.View>(R.id.ivQrCode).performClick()
        assertEquals(ScannedBarcodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSessionTheBackendNoLongerKnowsReturnsToLogIn() {
        // Dropping every session on the backend before MainActivity starts makes its session check
        // fail. The check sends the user back to log-in with the login flag cleared.
        backend.closeAllSessions()
        app.start(MainActivity::class.java)
        assertEquals(LoginActivity::class.java.name, shadowOf(app.current).nextStartedActivity.component!!.className)
        assertFalse(SharedPreferenceManager.getUserLoginFlag(app.current!!))
    }
}
