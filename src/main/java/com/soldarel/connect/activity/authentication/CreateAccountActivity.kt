/*
 * Collects the details of a new account and creates it on the backend in one of two ways, chosen
 * by the type extra. The mobile path checks for a 10-character number, sends the details with the
 * first app signature and then opens OTP verification with the returned code. Any other type sends
 * the email, the Google ID token and the same details; on success it stores the returned session
 * and opens the main screen. Both requests run on the IO scheduler, report back on the main thread
 * and share one disposable that onStop disposes.
 */
package com.soldarel.connect.activity.authentication

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.ArrayAdapter
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.base.App
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.login.LoginResponse
import com.soldarel.connect.model.user.CreateAccountEmailRequest
import com.soldarel.connect.model.user.CreateAccountRequest
import com.soldarel.connect.model.user.SignInOtpResponse
import com.soldarel.connect.model.user.User
import com.soldarel.connect.model.user.UserEmail
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppSignatureHelper
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_create_account.*
import retrofit2.Response
import java.util.Calendar
import java.util.Locale

/**
 * New account, reached from log-in when the backend doesn't know the mobile number ("mobile") or the Google
 * account ("email"). A mobile account goes on to the OTP check; a Google account is signed in at once.
 */
class CreateAccountActivity : BaseActivity() {

    /**
     * Any value other than TYPE_MOBILE takes the email path in onCreate and onSubmit. A missing
     * extra falls back to mobile.
     */
    private var type: String = TYPE_MOBILE
    /**
     * Sent only in the email request. It is null when the caller passed none.
     */
    private var idToken: String? = null
    private var countryCode: String? = null
    /**
     * Holds whichever create request is in flight, so onStop can cancel its callback.
     */
    private var disposableCreateAccount: Disposable? = null

    companion object {
        private const val ARG_MOBILE = "ARG_MOBILE"
        private const val ARG_TYPE = "ARG_TYPE"
        private const val ARG_COUNTRY_CODE = "ARG_COUNTRY_CODE"
        private const val ARG_ID_TOKEN = "ARG_ID_TOKEN"
        private const val TYPE_MOBILE = "mobile"

        /**
         * The second argument is stored under ARG_MOBILE for both types. onCreate puts it in the
         * mobile field or in the locked email field, depending on type.
         */
        fun getIntent(
            activity: Activity,
            mobileOrEmail: String?,
            type: String,
            countryCode: String?,
            idToken: String?
        ): Intent {
            val intent = Intent(activity, CreateAccountActivity::class.java)
            intent.putExtra(ARG_MOBILE, mobileOrEmail)
            intent.putExtra(ARG_TYPE, type)
            intent.putExtra(ARG_COUNTRY_CODE, countryCode)
            intent.putExtra(ARG_ID_TOKEN, idToken)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_account)
        setUpActivityToolBar(getString(R.string.add_patient))
        type = intent.getStringExtra(ARG_TYPE) ?: TYPE_MOBILE
        idToken = intent.getStringExtra(ARG_ID_TOKEN)
        countryCode = intent.getStringExtra(ARG_COUNTRY_CODE)
        val login = intent.getStringExtra(ARG_MOBILE)
        // The email path locks the email field, so the address sent matches the Google account it
        // was passed with.
        if (type == TYPE_MOBILE) {
            editTextMobileNo.setText(login)
            buttonRequestOtp.text = getString(R.string.request_otp)
        } else {
            editTextEmail.setText(login)
            editTextEmail.isEnabled = false
            buttonRequestOtp.text = getString(R.string.hint_submit)
        }
        // Shown as given. When no code was passed, the string resource is used, and onSubmit
        // applies the same fallback.
        tvCountryCode.text = countryCode ?: getString(R.string._91)
        spinnerLanguage.adapter = ArrayAdapter(
            this, android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.preferred_languages)
        )
        imageButtonDOB.setOnClickListener { pickDateOfBirth() }
        editTextDOB.setOnClickListener { pickDateOfBirth() }
        buttonRequestOtp.setOnClickListener { onSubmit() }
    }

    /**
     * Opens on today's day and month, 30 years back, and blocks future dates. The picker's month
     * is zero-based: picking 5 March 1994 delivers month 2 and writes "1994-03-05".
     */
    private fun pickDateOfBirth() {
        val today = Calendar.getInstance()
        val dialog = DatePickerDialog(this, R.style.AppDatePickerTheme, { _, year, month, day ->
            editTextDOB.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day))
        }, today.get(Calendar.YEAR) - 30, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        dialog.datePicker.maxDate = today.timeInMillis
        dialog.show()
    }

    /**
     * Maps the checked radio button to the value sent to the backend. An empty string means
     * nothing is checked and makes onSubmit stop.
     */
    private fun selectedGender(): String = when (radioGroupGender.checkedRadioButtonId) {
        R.id.radioMale -> "male"
        R.id.radioFemale -> "female"
        R.id.radioUnspecified -> "unspecified"
        else -> ""
    }

    private fun onSubmit() {
        val name = editTextName.text.toString().trim()
        val email = editTextEmail.text.toString().trim()
        val mobile = editTextMobileNo.text.toString().trim()
        val dob = editTextDOB.text.toString().trim()
        val gender = selectedGender()
        // Checks run in order and only the first failure is shown, so a blank name hides every
        // other error. The email is optional but must match the platform pattern when typed. The
        // 10-character length check applies only to mobile accounts. The network check comes
        // before both request branches, so no request starts offline.
        when {
            name.isEmpty() -> showSnackBar(getString(R.string.error_name))
            type == TYPE_MOBILE && mobile.length != 10 -> showSnackBar(getString(R.string.error_invaild_mobile_no))
            email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches() ->
                showSnackBar(getString(R.string.error_empty_email_id))
            dob.isEmpty() -> showSnackBar(getString(R.string.error_dob))
            gender.isEmpty() -> showSnackBar(getString(R.string.error_valid_gender))
            !NetworkUtilities.isInternet(this) -> showSnackBar(getString(R.string.hint_networkError))
            // The mobile request needs a numeric code: "+44" loses its plus and parses to 44, and
            // a code that still fails to parse becomes 91. The email request sends the code as
            // text.
            type == TYPE_MOBILE -> createMobileAccount(User(name, mobile, language(), "", email, gender, dob,
                (countryCode ?: getString(R.string._91)).trim('+').toIntOrNull() ?: 91), dob)
            else -> createEmailAccount(UserEmail(name, mobile, language(), null, email, gender, dob,
                countryCode ?: getString(R.string._91), "google", idToken))
        }
    }

    /**
     * Empty when the spinner has no selection.
     */
    private fun language(): String = spinnerLanguage.selectedItem?.toString() ?: ""

    private fun createMobileAccount(user: User, dob: String) {
        showLoader()
        // The app's first signature goes with the request, or an empty string when none is found.
        val hashKey = AppSignatureHelper(this).appSignatures.firstOrNull() ?: ""
        disposableCreateAccount = RetrofitApiClient.createService(ApiInterface::class.java)
            .callCreateAccount(CreateAccountRequest(user, hashKey))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: Response<LoginResponse> ->
                dismissLoader()
                if (response.isSuccessful) {
                    showToastLong(response.body()?.message)
                    // The OTP and dob travel with the mobile number to the verification screen.
                    // Finishing here keeps back from returning to this form.
                    startActivity(OtpVerificationActivity.getIntent(this, user.mobile, response.body()?.otp, dob, true))
                    startFwdAnimation(this)
                    finish()
                } else {
                    // A non-2xx reply shows the message parsed from its error body. A thrown error
                    // is logged and shows the generic server error instead.
                    showSnackBar(ErrorUtils.parseError(response).message)
                }
            }) { e: Throwable ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e, "callCreateAccount")
                showServerError()
            }
    }

    private fun createEmailAccount(user: UserEmail) {
        showLoader()
        val hashKey = AppSignatureHelper(this).appSignatures.firstOrNull() ?: ""
        disposableCreateAccount = RetrofitApiClient.createService(ApiInterface::class.java)
            .callCreateAccountEmail(CreateAccountEmailRequest(user, hashKey))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response: Response<SignInOtpResponse> ->
                dismissLoader()
                if (response.isSuccessful) {
                    // A successful reply without data ends in openHomeScreenActivity's failure
                    // message.
                    openHomeScreenActivity(response.body())
                } else {
                    showSnackBar(ErrorUtils.parseError(response).message)
                }
            }) { e: Throwable ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e, "callCreateAccountEmail")
                showServerError()
            }
    }

    private fun openHomeScreenActivity(body: SignInOtpResponse?) {
        // A null body or null data shows the failure message and returns without storing anything.
        val data = body?.data ?: return showSnackBar("Login failed")
        // Stored before the key check below; that check only decides whether the main screen
        // opens.
        SharedPreferenceManager.setUserLoginFlag(this, true)
        SharedPreferenceManager.setUserInfo(this, data)
        App.apiKey = data.api_key.toString()
        App.authToken = data.auth_token.toString()
        if (TextUtils.isEmpty(App.apiKey) || TextUtils.isEmpty(App.authToken)) {
            showSnackBar("Login failed")
            return
        }
        val intent = Intent(this, MainActivity::class.java)
        // Clearing the task leaves the main screen alone on the stack, so back cannot reach the
        // login or create-account screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    override fun onStop() {
        super.onStop()
        // Disposing drops a reply that arrives after the screen stops, so its callback never
        // touches a stopped activity.
        disposableCreateAccount?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide-down transition runs as this screen closes.
        overridePendingTransition(R.anim.slide_down, R.anim.slide_down_info)
    }
}
