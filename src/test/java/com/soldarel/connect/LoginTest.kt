/*
 * Drives the log-in screens against the stub backend that AppTest holds. It covers the intro
 * pager, the country picker, asking for and checking an OTP by mobile number, SMS auto-fill,
 * Google sign-in and creating an account for an unknown number. Each test opens a screen with
 * app.start and acts through app.type and app.click. It then reads the screen that was opened,
 * with app.next or the shadow's recorded intent. It checks both the text on screen and the
 * backend's record of OTPs, requests and sessions. The @Before hook registers one account, so its
 * number reaches the OTP screen and any other number is treated as new.
 */
package com.soldarel.connect

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.authentication.CreateAccountActivity
import com.soldarel.connect.activity.authentication.LoginActivity
import com.soldarel.connect.activity.authentication.OtpVerificationActivity
import com.soldarel.connect.activity.authentication.PreLoginActivity
import com.soldarel.connect.base.App
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : AppTest() {

    /**
     * The number registered in knownParent. Tests that expect the OTP screen must use it, while
     * other ten-digit numbers lead to account creation.
     */
    private val mobile = "9876543210"

    @Before
    fun knownParent() {
        // Runs before every test, so each test starts with this account already known to the
        // backend.
        backend.addAccount(mobile, "Asha Rao", "asha.rao@example.com", "female", "1990-04-12")
    }

    private fun loginScreen(): LoginActivity = app.start(LoginActivity::class.java)

    /**
     * Returns the screen the login screen went on to, or null when the number was refused on the
     * device and nothing was started.
     */
    private fun requestOtp(number: String): Activity? {
        loginScreen()
        app.type(R.id.editTextMobileNo, number)
        app.click(R.id.buttonRequestOtp)
        return app.next()
    }

    /**
     * Puts one character in each box, so the OTP needs at least four characters; a shorter string
     * makes substring throw. The verify button is tapped only after all four boxes are filled.
     */
    private fun enterOtp(otp: String) {
        listOf(R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour)
            .forEachIndexed { i, id -> app.view<EditText>(id).setText(otp.substring(i, i + 1)) }
        app.click(R.id.buttonVerifyOtp)
    }

    @Test
    fun introPagesLeadOnToLogIn() {
        val intro = app.start(PreLoginActivity::class.java)
        // The intro pager must hold five slides; changing the slide count means changing this
        // number.
        assertEquals(5, intro.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        assertTrue(app.screen().contains(intro.getString(R.string.msg_slide_1_title)))
        app.click(R.id.buttonLogin)
        assertTrue(app.next() is LoginActivity)
    }

    @Test
    fun theCountryDialogListsTheCountriesAndPicksOne() {
        loginScreen()
        app.click(R.id.tvCountry)
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvCountryCode)
        // Measuring and laying out the list in a large area makes the RecyclerView create view
        // holders; without this, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 10000)
        assertEquals(20, list.adapter!!.itemCount)
        // The row at position 1 must be the country with code +1. Picking it updates both the
        // country label and the request button text checked below.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("+1", app.view<TextView>(R.id.tvCountry).text.toString())
        assertEquals(app.current!!.getString(R.string.login_via_mobile_number), app.view<Button>(R.id.buttonRequestOtp).text.toString())
    }

    @Test
    fun aKnownNumberGetsAnOtpAndTheOtpScreen() {
        val otpScreen = requestOtp(mobile)
        assertTrue(otpScreen is OtpVerificationActivity)
        assertNotNull(backend.issuedOtp(mobile))
        assertTrue(app.screen().contains("We have sent you an SMS on $mobile"))
    }

    @Test
    fun anEmptyOrShortNumberShowsTheMessageAndSendsNothing() {
        // Both an empty number and a five-digit number are refused before any request. Both
        // attempts run in one test, so the count checked at the end covers both and must stay at
        // zero.
        for (number in listOf("", "98765")) {
            assertNull(requestOtp(number))
            assertTrue(app.screen(), app.screen().contains(app.current!!.getString(R.string.error_invaild_mobile_no)))
        }
        assertEquals(0, backend.requestCount())
    }

    @Test
    fun anUnknownNumberOpensCreateAccount() {
        // This number was never added to the backend, so the request opens account creation
        // instead of the OTP screen.
        assertTrue(requestOtp("9000011111") is CreateAccountActivity)
    }

    @Test
    fun theIssuedOtpSignsInSavesTheSessionAndOpensTheMainScreen() {
        requestOtp(mobile)
        enterOtp(backend.issuedOtp(mobile)!!)
        // The start of the main screen is read from the intent the OTP screen recorded, not
        // through app.next.
        val intent = shadowOf(app.current).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertTrue(SharedPreferenceManager.getUserLoginFlag(app.current!!))
        assertEquals(mobile, SharedPreferenceManager.getUserInfo(app.current).mobile)
        assertEquals(1, backend.sessionCount())
        // The token kept on App must be non-empty and equal to the one stored in preferences.
        assertTrue(App.authToken.isNotEmpty() && App.apiKey.isNotEmpty())
        assertEquals(App.authToken, SharedPreferenceManager.getAuthorizationToken(app.current!!))
    }

    @Test
    fun aWrongOtpShowsTheBackendsMessageAndStays() {
        requestOtp(mobile)
        // Picks an OTP that always differs from the issued one: if the backend issued 1111, the
        // test uses 2222, otherwise 1111.
        val wrong = if (backend.issuedOtp(mobile) == "1111") "2222" else "1111"
        enterOtp(wrong)
        assertTrue(app.screen().contains("The OTP you entered is incorrect"))
        // No screen is started and the login flag stays false, so the user remains on the OTP
        // screen.
        assertNull(shadowOf(app.current).nextStartedActivity)
        assertFalse(SharedPreferenceManager.getUserLoginFlag(app.current!!))
    }

    @Test
    fun resendAsksTheBackendForANewOtp() {
        requestOtp(mobile)
        // The baseline is taken after the first request, so the check counts only the resend.
        val before = backend.requestCount()
        app.click(R.id.buttonResendOtp)
        assertEquals(before + 1, backend.requestCount())
        // The OTP is looked up after the resend, so signing in here shows that the newly issued
        // code is accepted.
        enterOtp(backend.issuedOtp(mobile)!!)
        assertTrue(SharedPreferenceManager.getUserLoginFlag(app.current!!))
    }

    @Test
    fun theRetrievedSmsFillsTheOtpBoxes() {
        requestOtp(mobile)
        val otp = backend.issuedOtp(mobile)!!
        // Builds the broadcast that SmsRetriever sends when a message arrives: a success status
        // plus the message body, with the issued OTP inside it.
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> $otp is your Soldarel Connect code. FA+9qCX9VSu")
        app.current!!.sendBroadcast(sms)
        // Lets the broadcast reach the screen's receiver before the boxes are read.
        app.settle()
        assertEquals(otp, listOf(R.id.editTextOne, R.id.editTextTwo, R.id.editTextThree, R.id.editTextFour)
            .joinToString("") { app.view<EditText>(it).text.toString() })
    }

    private fun googleSignIn(idToken: String, email: String) {
        val login = loginScreen()
        // The Google button is a ViewGroup, and its first child is the view that takes the click.
        app.view<android.view.ViewGroup>(R.id.btnGoogle).getChildAt(0).performClick()
        // The sign-in request is recorded as a start-for-result. Its result is handed back to the
        // same activity with receiveResult.
        val signIn = shadowOf(login).nextStartedActivityForResult
        // Builds the signed-in account through the Play services factory, with its expiry set 3600
        // seconds after the current time in seconds.
        val account = GoogleSignInAccount.zaa("g-1", idToken, email, "Asha Rao", "Asha", "Rao", null, System.currentTimeMillis() / 1000 + 3600, "g-1", HashSet())
        val result = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, result)
        app.settle()
    }

    @Test
    fun googleSignInWithAKnownEmailSignsIn() {
        // The registered email matches the account added in knownParent, so the sign-in ends on
        // the main screen.
        backend.registerGoogleAccount("google-id-token-1", "asha.rao@example.com")
        googleSignIn("google-id-token-1", "asha.rao@example.com")
        assertEquals(MainActivity::class.java.name, shadowOf(app.current).nextStartedActivity.component!!.className)
        assertEquals("asha.rao@example.com", SharedPreferenceManager.getUserInfo(app.current).email)
    }

    @Test
    fun googleSignInWithAnUnknownEmailOpensCreateAccount() {
        // No account has this email, so the flow goes on to account creation.
        backend.registerGoogleAccount("google-id-token-2", "new.parent@example.com")
        googleSignIn("google-id-token-2", "new.parent@example.com")
        assertTrue(app.next() is CreateAccountActivity)
    }

    @Test
    fun aNewAccountGetsItsOtpAndThenSignsIn() {
        // An unknown number first opens CreateAccountActivity, where the form below is filled in.
        requestOtp("9000011111")
        app.type(R.id.editTextName, "Ravi Kumar")
        app.type(R.id.editTextDOB, "1988-01-20")
        app.view<android.widget.RadioButton>(R.id.radioMale).isChecked = true
        app.click(R.id.buttonRequestOtp)
        // The screen text is captured before moving on, so a failed assertion shows what the form
        // was displaying.
        val screen = app.screen()
        assertTrue(screen, app.next() is OtpVerificationActivity)
        enterOtp(backend.issuedOtp("9000011111")!!)
        assertEquals("Ravi Kumar", SharedPreferenceManager.getUserInfo(app.current).name)
        assertTrue(SharedPreferenceManager.getUserLoginFlag(app.current!!))
    }
}
