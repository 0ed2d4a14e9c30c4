/*
 * Runs the parent's account screens under Robolectric against a stub backend and checks both what
 * the screens show and what the backend ends up storing. Before each test, `family` builds one
 * account with two children, one doctor practising at one clinic, and signs in. Tests then drive
 * the UI through `app` (tap, type, click, settle, advance) and read back `parent` and `backend`
 * records. Helpers chain screens in a fixed order: the drawer, the dashboard child to case paper
 * to change-mobile, and the dashboard doctor to child to clinic to video consultation.
 */
package com.soldarel.connect

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.soldarel.connect.activity.AboutUsActivity
import com.soldarel.connect.activity.BuyOnlineConsultationActivity
import com.soldarel.connect.activity.ChangeMobileNumberActivity
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.DoctorClinicListActivity
import com.soldarel.connect.activity.DoctorWithChildListActivity
import com.soldarel.connect.activity.DoctorWithClinicListActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MyAccountActivity
import com.soldarel.connect.activity.SettingsActivity
import com.soldarel.connect.activity.authentication.LoginActivity
import com.soldarel.connect.fragments.ConsentFragment
import com.soldarel.connect.stub.StubBackend
import com.soldarel.connect.stub.addPractice
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSettings

/** The parent's account, mobile number, consent, settings and about screens, run from the main screen after log-in. */
@Config(qualifiers = "w400dp-h2400dp")
class AccountTest : AppTest() {

    /**
     * The parent's log-in number; later checks expect it as the old number in the change-mobile
     * dialog.
     */
    private val mobile = "9811002200"
    /**
     * Backend record of the parent; tests read its fields after UI actions to see what the server
     * kept, not what the screen shows.
     */
    private lateinit var parent: StubBackend.Account

    /**
     * Runs before every test, so each test starts signed in with this family; the later helpers
     * rely on row 0 being the only doctor and clinic and the first child.
     */
    @Before
    fun family() {
        parent = backend.addAccount(mobile, "Nisha Kulkarni", "nisha@example.com", "female", "1988-02-20")
        val sunrise = backend.addClinic("Sunrise Clinic", city = "Nashik")
        val joshi = backend.addDoctor("Ravi Joshi", "male", "Paediatrician")
        backend.addPractice(joshi, sunrise, videoFee = 300)
        backend.addChild(parent, "Aarav Kulkarni", "2018-03-10", "male", "Son", doctors = listOf(joshi))
        backend.addChild(parent, "Diya Kulkarni", "2020-11-05", "female", "Daughter", doctors = listOf(joshi))
        signIn(mobile)
    }

    /** Opens the drawer's menu item at [position] (0 My Account, 9 Settings, 14 About Us). */
    private fun openFromDrawer(position: Int): Activity {
        // Positions are rows of the drawer list, so reordering the menu changes which screen each
        // test opens.
        app.tapRow(R.id.list, position)
        return app.next()!!
    }

    private fun text(id: Int) = app.view<TextView>(id).text.toString()

    @Test
    fun theParentEditsTheProfileAndPhotoAndAFreshLogInShowsThem() {
        val screen = openFromDrawer(0) as MyAccountActivity
        assertEquals(listOf("Nisha Kulkarni", "nisha@example.com", mobile), listOf(text(R.id.editTextName), text(R.id.editTextEmail), text(R.id.editTextMobileNo)))
        assertTrue(app.view<RadioButton>(R.id.radioFemale).isChecked)

        // Snapshot of requests sent, so the check below proves an empty name is refused on the
        // screen without reaching the backend.
        val sent = backend.requestCount()
        app.type(R.id.editTextName, "")
        app.click(R.id.buttonProfile)
        assertEquals(screen.getString(R.string.error_name), app.view<EditText>(R.id.editTextName).error)
        assertEquals(sent, backend.requestCount())

        // Fixed bytes that are later compared one for one with what the stub storage holds, so any
        // change during upload fails the test.
        val photo = ByteArray(2500) { (it * 17 % 253).toByte() }
        app.click(R.id.profileBody)
        app.pickFile("nisha.jpg", photo)
        // Waits until no dialog is showing, so the photo step has finished before the other fields
        // are edited.
        app.settleUntil { app.latestDialog()?.isShowing != true }
        app.type(R.id.editTextName, "Nisha Patil")
        app.type(R.id.editTextEmail, "nisha.patil@example.com")
        // The unspecified choice is stored on the backend as "Undefined", as the next assertions
        // expect.
        app.view<RadioButton>(R.id.radioUnspecified).isChecked = true
        app.click(R.id.buttonProfile)

        assertEquals("Profile successfully update", app.latestToast())
        assertEquals(listOf("Nisha Patil", "nisha.patil@example.com", "Undefined", "1988-02-20"),
            listOf(parent.name, parent.email, parent.gender, parent.dob))
        // The stored image must sit under the stub storage's base URL; passing the value as the
        // message shows it on failure.
        assertTrue(parent.profileImage, parent.profileImage.startsWith(backend.s3.url + "/"))
        assertArrayEquals(photo, backend.s3.bytesAt(parent.profileImage))

        // A fresh sign-in proves the new name, email and gender come back from the backend rather
        // than from the open screen.
        signIn(mobile)
        assertEquals(listOf("Nisha Patil", mobile), listOf(text(R.id.textViewName), text(R.id.textViewMobileNumber)))
        openFromDrawer(0)
        assertEquals(listOf("Nisha Patil", "nisha.patil@example.com"), listOf(text(R.id.editTextName), text(R.id.editTextEmail)))
        assertTrue(app.view<RadioButton>(R.id.radioUnspecified).isChecked)
    }

    /** The dashboard's first child, its case paper, and its "change mobile" button. */
    private fun openChangeMobile(): ChangeMobileNumberActivity {
        app.tapRow(R.id.recyclerViewChildren, 0)
        app.next() as MedicalHistoryActivity
        app.click(R.id.llCasePaper)
        app.advance(500)
        app.click(R.id.buttonChangeMobileNumber)
        return app.next() as ChangeMobileNumberActivity
    }

    private fun sendOtpTo(newMobile: String) {
        app.type(R.id.editTextNewMobileNo, newMobile)
        app.click(R.id.buttonSendOTP)
    }

    @Test
    fun theParentMovesToANewNumberWithItsOtpAndLogsInWithIt() {
        // 9811002211 is a registered account, while 9811002299 belongs only to another account's
        // child, so it may be claimed and its patient is listed under the new number.
        val other = backend.addAccount("9811002211", "Ketan Shah")
        backend.addChild(other, "Ira Shah", "2017-01-09", "female", "Daughter", mobile = "9811002299")
        openChangeMobile()
        assertEquals(mobile, text(R.id.editTextOldMobileNo))

        sendOtpTo("9811002211")
        assertEquals("This mobile number is already registered", dialogText())
        // A registered number is refused before any OTP is issued.
        assertNull(backend.issuedOtp("9811002211"))

        sendOtpTo("9811002299")
        assertEquals("OTP sent to 9811002299", app.latestToast())
        val otp = backend.issuedOtp("9811002299")!!
        app.type(R.id.editTextOTP, otp)
        app.click(R.id.buttonValidateUpdate)
        val dialog = app.latestDialog()!!
        assertEquals("Patients belonging to $mobile (Old Number)", dialog.findViewById<TextView>(R.id.textViewOldMobile).text.toString())
        // Whitespace is collapsed so the check does not depend on line breaks between the listed
        // patients.
        assertEquals("Aarav Kulkarni (male) Diya Kulkarni (female)", dialog.findViewById<TextView>(R.id.textViewOldMobilePatient).text.toString().replace(Regex("\\s+"), " ").trim())
        assertEquals("Ira Shah (female)", dialog.findViewById<TextView>(R.id.textViewNewMobilePatient).text.toString().trim())
        dialog.findViewById<Button>(R.id.buttonOK).performClick()
        app.settle()

        assertEquals("Mobile Number successfully updated", app.latestToast())
        // After a successful change the app goes back to the main screen.
        assertEquals(MainActivity::class.java, app.next()!!.javaClass)
        assertEquals("9811002299", parent.mobile)
        app.start(LoginActivity::class.java)
        app.type(R.id.editTextMobileNo, mobile)
        app.click(R.id.buttonRequestOtp)
        // The old number no longer gets an OTP at log-in.
        assertNull(backend.issuedOtp(mobile))
        signIn("9811002299")
        assertEquals(listOf("Nisha Kulkarni", "9811002299"), listOf(text(R.id.textViewName), text(R.id.textViewMobileNumber)))
    }

    @Test
    fun aWrongOtpIsRefusedAndTheNumberStays() {
        openChangeMobile()
        sendOtpTo("9811002288")
        val otp = backend.issuedOtp("9811002288")!!
        // Picks a code that can never equal the issued one.
        app.type(R.id.editTextOTP, if (otp == "1234") "4321" else "1234")
        app.click(R.id.buttonValidateUpdate)
        // The patients dialog comes before the OTP is checked, so OK must be pressed to reach the
        // error.
        app.latestDialog()!!.findViewById<Button>(R.id.buttonOK).performClick()
        app.settle()
        assertEquals("The OTP you entered is incorrect", dialogText())
        assertEquals(mobile, parent.mobile)
        // A failed attempt leaves both the number and the issued OTP unchanged.
        assertEquals(otp, backend.issuedOtp("9811002288"))
    }

    /** The texts of the dialog the screen shows now. */
    private fun dialogText(): String {
        // Walks the dialog's view tree depth first, collecting non-blank texts of text views that
        // are not buttons, and returns the last one, which is the message rather than the title;
        // it fails when the dialog has no such text.
        val dialog = app.latestDialog()!!
        assertTrue(dialog.isShowing)
        val texts = ArrayList<String>()
        fun collect(v: android.view.View) {
            if (v is TextView && v !is Button && v.text.isNotBlank()) texts.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        return texts.last()
    }

    /** From the dashboard: the doctor, the first child, the doctor's clinic; the clinic's page. */
    private fun openClinic(): DoctorWithClinicListActivity {
        app.tapRow(R.id.recyclerViewDoctors, 0)
        app.next() as DoctorWithChildListActivity
        app.tapRow(R.id.recyclerViewChildrenList, 0)
        app.next() as DoctorClinicListActivity
        app.tapRow(R.id.recyclerViewClinicList, 0)
        return app.next() as DoctorWithClinicListActivity
    }

    /** The clinic page's video consultation (the consent is shown a moment after the screen opens). */
    private fun openOnlineConsultation(): BuyOnlineConsultationActivity {
        app.click(R.id.rlVideoConsult)
        // Advancing time lets the delayed consent fragment be added before the caller looks for
        // it.
        return (app.next() as BuyOnlineConsultationActivity).also { app.advance(200) }
    }

    /**
     * Null when no consent fragment is attached to the screen.
     */
    private fun consent(screen: AppCompatActivity) = screen.supportFragmentManager.findFragmentByTag(ConsentFragment.TAG) as ConsentFragment?

    @Test
    fun theConsentIsAskedUntilAcceptedAndTheBackendKeepsIt() {
        // the parent has allowed the call permissions that the doctor's clinic list asks for before a clinic opens
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS)
        val clinic = openClinic()
        val screen = openOnlineConsultation()
        val consent = consent(screen)!!
        assertTrue(consent.dialog!!.isShowing)
        consent.requireView().findViewById<Button>(R.id.buttonAgree).performClick()
        app.settle()
        assertEquals("Consent accepted", app.latestToast())
        // The acceptance is kept on the backend record, not only on the device.
        assertTrue(parent.consentFormAgree)
        screen.onBackPressed()
        app.returnTo(clinic)
        // Back on the clinic page and reopening the consultation, the consent is no longer asked.
        assertNull(consent(openOnlineConsultation()))

        // After a new sign-in the consent is still not asked, because the backend remembers it.
        signIn(mobile)
        openClinic()
        assertNull(consent(openOnlineConsultation()))
    }

    @Test
    fun settingsAskForTheOverlayPermissionAndShowItOnReopening() {
        val screen = openFromDrawer(9) as SettingsActivity
        assertFalse(app.view<SwitchCompat>(R.id.switchAppearOnTop).isChecked)
        assertEquals(android.view.View.GONE, app.view<android.view.View>(R.id.rlPopUp).visibility) // not a MIUI phone
        app.click(R.id.switchAppearOnTop)
        // Turning the switch on starts the system's overlay-permission screen for a result, aimed
        // at this app's package.
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        assertEquals("package:${screen.packageName}", request.intent.dataString)
        ShadowSettings.setCanDrawOverlays(true) // the user allows it on the system's screen
        // The result code is CANCELED, yet the switch must end up checked: the screen goes by the
        // actual overlay permission, not by the result code.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertTrue(app.view<SwitchCompat>(R.id.switchAppearOnTop).isChecked)

        app.click(R.id.llPrivacyPolicy)
        val page = shadowOf(screen).nextStartedActivity
        // The privacy policy opens in the in-app page with its address passed as the ARG_URL
        // extra.
        assertEquals(CustomViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.clinic-site.example/privacy", page.getStringExtra("ARG_URL"))

        // Restarting from the main screen checks that the switch reads the granted permission
        // again on reopening.
        app.start(MainActivity::class.java) // the app started again
        openFromDrawer(9)
        assertTrue(app.view<SwitchCompat>(R.id.switchAppearOnTop).isChecked)
    }

    @Test
    fun aboutUsShowsTheVersionAndOpensTheTerms() {
        val screen = openFromDrawer(14) as AboutUsActivity
        assertEquals("About Us", text(R.id.toolbarTitle))
        // The expected text is built from BuildConfig, so it follows whatever version the build
        // has.
        assertEquals("Version ${BuildConfig.VERSION_NAME}", text(R.id.textViewAppVersion))
        app.click(R.id.textViewTermsAndConditions)
        val page = shadowOf(screen).nextStartedActivity
        assertEquals("https://www.clinic-site.example/terms", page.getStringExtra("ARG_URL"))
        assertEquals("Terms & Conditions", page.getStringExtra("ARG_TITLE"))
        app.click(R.id.textViewShareApp)
        // Sharing the app goes through the system chooser.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).nextStartedActivity.action)
    }
}
