/*
 * Drives the sign-in screen along two paths: Google account sign-in, which leads to an email login
 * request, and mobile OTP login. A country-code dialog fed from a bundled JSON list switches
 * between the email and mobile panels. The request button's current text acts as the mode flag
 * that onRequestOtpButtonClick reads. Both paths call the backend through Retrofit with RxJava and
 * keep their Disposable in a field that onStop disposes. A 401 from either endpoint leads to
 * account creation, while a successful email login stores the session and replaces the task with
 * the dashboard.
 */
package com.soldarel.connect.activity.authentication

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MultiClinicLocationActivity
import com.soldarel.connect.adapters.CountryListAdapter
import com.soldarel.connect.base.App
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.DisclaimerFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.login.CountryCode
import com.soldarel.connect.model.login.LoginResponse
import com.soldarel.connect.model.user.SessionEmail
import com.soldarel.connect.model.user.SignInEmailRequest
import com.soldarel.connect.model.user.SignInOtpResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppSignatureHelper
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.getJsonFile
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_login.*

import retrofit2.Response

class LoginActivity : BaseActivity() {



    /**
     * Holds the email-login subscription so onStop can dispose it.
     */
    private var disposableEmailLogin: Disposable? = null


    companion object {
        /**
         * Request code for the Google sign-in intent; onActivityResult routes only this code to
         * handleSignData.
         */
        const val RC_SIGN_IN = 0
    }
    /**
     * Parsed once in onCreate and handed to a new adapter each time the country dialog opens.
     */
    private var countryCodeList: ArrayList<CountryCode> = arrayListOf()

    private var disposableLogin: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        AppSignatureHelper(applicationContext).appSignatures
        // Reads the bundled country list; the TypeToken carries the generic ArrayList<CountryCode>
        // type that Gson needs, since a plain class literal would lose the element type.
        val fileContent = App.appContext!!.getJsonFile("data/country_codes.json")
        val listType = object : TypeToken<ArrayList<CountryCode>>() {}.type
        countryCodeList = Gson().fromJson(fileContent, listType)
        initListener()
        // The country picker is clickable only in the flavors listed here; in every other flavor
        // the field stays disabled and the dialog cannot open.
        tvCountry.isEnabled = BuildConfig.FLAVOR == "healthPlusInde" ||
                BuildConfig.FLAVOR == "dyotisHealthPvtLtd" ||
                BuildConfig.FLAVOR == "flavorOne" ||
                BuildConfig.FLAVOR == "insightTheMindClinic" ||
                BuildConfig.FLAVOR == "vElocity" ||
                BuildConfig.FLAVOR == "flavorTwo" ||
                BuildConfig.FLAVOR == "kilkariPaediatric" ||
                BuildConfig.FLAVOR == "mysteriousMinds" ||
                BuildConfig.FLAVOR == "flavorThree"||
                BuildConfig.FLAVOR == "anandamMindClinic"||
                BuildConfig.FLAVOR == "flavorFour"

        // The disclaimer appears for this single flavor only, and only while the stored disclaimer
        // status is false.
        if (!SharedPreferenceManager.getDisclaimerStatus() && BuildConfig.FLAVOR=="ayurmantraAyurvedaWellness"
        ) {
            DisclaimerFragment.display(supportFragmentManager)
        }
    }

    private fun initListener() {
        tvCountry?.apply {
            setOnClickListener {
                showCountryCodeDialog()
            }
        }
        btnGoogle?.apply {
            setOnClickListener {
                // Closes the keyboard before the account chooser covers the screen.
                AppAndroidUtils.hideKeyboard(this@LoginActivity)
                googleSignIn()
            }
        }
    }

    private fun isUserSignedIn(): Boolean {
        val account = GoogleSignIn.getLastSignedInAccount(this)
        return account !== null
    }

    /**
     * Ends at the account chooser once sign-out succeeds. If an account is already signed in,
     * signOut runs first and then calls back into this method, which now finds no account and
     * launches the intent. The chooser's result comes back through onActivityResult.
     */
    private fun googleSignIn() {
        if (!isUserSignedIn()) {
            val signInIntent = getGoogleSignInClient().signInIntent
            startActivityForResult(signInIntent, RC_SIGN_IN)
        } else signOut()
    }

    private fun getGoogleSignInClient(): GoogleSignInClient {
        // Asks for an ID token for the configured web client id, plus email and profile;
        // handleSignData forwards the token and email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        return GoogleSignIn.getClient(this, gso)
    }

    private fun signOut() {
        if (isUserSignedIn()) {
            // If sign-out fails, a generic error toast appears and the chooser is not shown.
            getGoogleSignInClient().signOut().addOnCompleteListener { task ->
                if (task.isSuccessful)
                    googleSignIn()
                else AppAndroidUtils.showLongToastMessage(getString(R.string.error_something_went_wrong))
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_SIGN_IN -> {
                handleSignData(data)
            }
        }
    }

    private fun handleSignData(data: Intent?) {
        // Chains two async steps: first the Google account, then the FCM token. Only when both
        // succeed is the request built from the email, ANDROID_ID as device id, the FCM token and
        // the ID token. A failed FCM lookup ends without any message, and a failed or cancelled
        // sign-in only prints its stack trace.
        GoogleSignIn.getSignedInAccountFromIntent(data).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val idToken = task.result.idToken
                val email = task.result.email
                FirebaseMessaging.getInstance().token.addOnCompleteListener {
                    if (it.isSuccessful) {
                        val fcmToken = it.result
                        val deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
                        val session = SessionEmail(email, deviceId, fcmToken, idToken)
                        val signRequest = SignInEmailRequest(session)
                        callEmailLoginApi(signRequest)
                    }
                }
            } else {
                task.exception?.printStackTrace()
            }
        }
    }

    private fun callEmailLoginApi(request: SignInEmailRequest) {
        // The loader is dismissed in both the success and the error callback.
        showLoader()
        disposableEmailLogin = RetrofitApiClient.createService(ApiInterface::class.java)
            .postEmailLogin(request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: Response<SignInOtpResponse> ->
                dismissLoader()
                if (response.isSuccessful) {
                    openHomeScreenActivity(response.body())
                } else {
                    // A 401 opens account creation with the email, the dial code currently shown
                    // and the Google ID token. A 404 is reported as an invalid token, and any
                    // other code gets a generic message.
                    when (response.code()) {
                        401 -> openCreateAccountActivity("email", request.session.login, tvCountry.text.toString(), request.session.idToken)
                        404 -> showSnackBar(getString(R.string.invalid_token_please_log_in_again))
                        else -> showSnackBar(getString(R.string.error_something_went_wrong))
                    }
                }
            }, { e ->
                AppCommonUtils.logNonFatalException(e, "callEmailLoginApi")
                // Network or parsing failures are logged as non-fatal and show the user no
                // message.
                dismissLoader()
            })
    }


    private fun openHomeScreenActivity(body: SignInOtpResponse?) {
        // Stores the session in preferences and copies the api key and auth token into App;
        // navigation goes ahead only when both strings are non-empty.
        SharedPreferenceManager.setUserLoginFlag(this, true)
        SharedPreferenceManager.setUserInfo(this, body?.data!!)
        App.apiKey = body.data.api_key.toString()
        App.authToken = body.data.auth_token.toString()
        if (!(TextUtils.isEmpty(App.apiKey)) && !(TextUtils.isEmpty(App.authToken))) {
            openDashboardActivity()
        } else {
            showSnackBar("Login failed")
        }
    }
    private fun openDashboardActivity() {
        dismissLoader()
        // The listed flavors go to clinic location selection instead of MainActivity. In both
        // branches NEW_TASK with CLEAR_TASK makes the new screen the task root, so back does not
        // return here.
        if (BuildConfig.FLAVOR =="flavorFive"
            ||BuildConfig.FLAVOR =="flavorSix"
            ||BuildConfig.FLAVOR =="flavorSeven"
            ||BuildConfig.FLAVOR =="flavorEight"
            ||BuildConfig.FLAVOR =="flavorNine"
            ||BuildConfig.FLAVOR=="flavorTen") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        }
    }

    private fun showCountryCodeDialog() {
        // A dialog with no title and a transparent window, so only the layout's own background
        // shows.
        val dialog = Dialog(this, R.style.CustomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setContentView(R.layout.dialog_country_code)
        val rvCountryCode = dialog.findViewById<RecyclerView>(R.id.rvCountryCode)
        val dividerItemDecoration = DividerItemDecoration(this, LinearLayoutManager.VERTICAL)
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.ic_recycler_divider)
        dividerItemDecoration.setDrawable(drawable!!)
        rvCountryCode.addItemDecoration(dividerItemDecoration)
        // Each pick closes the dialog and shows the dial code. +91 selects the mobile panel and
        // labels the button request_otp. Any other code, say +44, shows the email panel and labels
        // the button login_via_mobile_number, the text that onRequestOtpButtonClick later
        // compares.
        rvCountryCode.adapter = CountryListAdapter(countryCodeList, object : OnListItemClickListener<CountryCode> {
            override fun onListItemClick(item: CountryCode) {
                dialog.dismiss()
                tvCountry?.text = item.dialCode
                if (item.dialCode == "+91") {
                    llEmail?.visibility = View.GONE
                    llMobile?.visibility = View.VISIBLE
                    buttonRequestOtp?.text = getString(R.string.request_otp)
                } else {
                    llEmail?.visibility = View.VISIBLE
                    llMobile?.visibility = View.GONE
                    buttonRequestOtp?.text = getString(R.string.login_via_mobile_number)
                }
            }

        })
        dialog.show()
    }

    /*
    * switches to mobile login, or requests an OTP for the entered mobile number
    * */
    fun onRequestOtpButtonClick(view: View) {
        tvErrorMessage?.visibility = View.GONE
        // The button label is the mode. In email mode it reads login_via_mobile_number, and a
        // press switches to +91 and the mobile panel instead of sending anything.
        if (buttonRequestOtp?.text.toString() == getString(R.string.login_via_mobile_number)) {
            tvCountry?.text = getString(R.string._91)
            llEmail?.visibility = View.GONE
            llMobile?.visibility = View.VISIBLE
            buttonRequestOtp?.text = getString(R.string.request_otp)
        } else {
            // Only the trimmed length is checked. " 9876543210 " passes as 10 characters and is
            // sent trimmed, while 9 or 11 characters show the invalid-number message.
            if (editTextMobileNo.text.toString().trim().length == 10) {
                callLoginApi(editTextMobileNo.text.toString().trim())
            } else {
                showSnackBar(getString(R.string.error_invaild_mobile_no))
            }
        }
    }

    /**
     * 10 * 60 * 1000 = 600,000 ms. The re-enable runs on the main looper, so it can touch the
     * button directly.
     */
    private fun disableLoginButtonFor10Minutes() {
        buttonRequestOtp?.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            buttonRequestOtp?.isEnabled = true
        }, 10 * 60 * 1000L)
    }
    private fun callLoginApi(mobileNumber: String) {
        // The app signature hash is sent along with the number, using the first entry of the list.
        val appSignatureHelper = AppSignatureHelper(this)
        val appSignatures = appSignatureHelper.appSignatures
        // Without a connection, only a snack bar appears; no loader or request starts.
        if (NetworkUtilities.isInternet(this)) {
            this.showLoader()
            disposableLogin = RetrofitApiClient.createService(ApiInterface::class.java)
                .callLogin(mobileNumber, appSignatures[0])
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: Response<LoginResponse> ->
                    if (response.isSuccessful) {
                        // A missing flag counts as false. When the server reports repeated OTP
                        // attempts, the error text shows and the button locks for ten minutes
                        // instead of opening OTP entry.
                        val otpMultipleAttempt = response.body()?.otp_multiple_attempt ?: false
                        if (otpMultipleAttempt) {
                            tvErrorMessage.visibility = View.VISIBLE
                            disableLoginButtonFor10Minutes()
                        } else {
                            showToastLong(response.body()?.message)
                            if (mobileNumber == "9999900000") { // review test account: its OTP is fixed to 1234
                                response.body()?.otp = "1234"
                            }
                            openOtpVerificationActivity(mobileNumber, response.body()?.otp)
                        }
                    } else if (response.code() == 401) {
                        // For an unknown mobile number, account creation gets only the number,
                        // with no country code or ID token.
                        openCreateAccountActivity("mobile", mobileNumber)
                    } else {
                        // Other failures show the message parsed from the error body.
                        showSnackBar(ErrorUtils.parseError(response).message)
                    }
                    // Runs after every response branch, including the ones that start another
                    // activity.
                    this.dismissLoader()
                }) { e: Throwable ->
                    this.dismissLoader()
                    AppCommonUtils.logNonFatalException(e, "callLoginApi")
                }
        } else {
            showSnackBar(getString(R.string.hint_networkError))
        }
    }

    private fun openOtpVerificationActivity(mobileNumber: String, otp: String?) {
        // Passes the number and the otp from the response, which may be null.
        startActivity(OtpVerificationActivity.getIntent(this, mobileNumber, otp, "", false))
        startFwdAnimation(this)
    }

    /**
     * The null defaults fit the mobile path; the email path supplies the dial code and ID token.
     */
    private fun openCreateAccountActivity(type: String, mobileNumber: String?, countryCode: String? = null, idToken: String? = null) {
        startActivity(CreateAccountActivity.getIntent(this, mobileNumber, type, countryCode, idToken))
        overridePendingTransition(R.anim.slide_up_info, R.anim.slide_up)
    }

    override fun onStop() {
        super.onStop()
        // Disposing drops any in-flight response, so neither callback runs after the screen stops.
        // The loader is closed here as well, because those callbacks will no longer dismiss it.
        disposableLogin?.dispose()
        disposableEmailLogin?.dispose()
        dismissLoader()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Called after super, so the slide-down transition applies to the finishing activity.
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down_info)

    }
}
