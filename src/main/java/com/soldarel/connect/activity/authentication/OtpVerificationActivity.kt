/*
 * Handles the second step of phone sign-in. The user enters a four-digit code, either by hand or
 * filled in from an SMS caught by the SMS Retriever, and the code is sent to a verify endpoint
 * together with the device's Android ID and a Firebase messaging token. Four single-character
 * fields are chained by text watchers, so focus moves forward on input and backward on deletion. A
 * successful verify stores the login flag, the user info and the api key and auth token in App. It
 * can then register the signed-in user as their own patient before opening the next screen with
 * the task cleared. The SMS receiver is registered in onResume and unregistered on verify, on a
 * received code and in onStop, where pending network calls are also disposed.
 */
package com.soldarel.connect.activity.authentication

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MultiClinicLocationActivity
import com.soldarel.connect.base.App
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.AddPatientRequest
import com.soldarel.connect.model.dashboard.Child
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.model.user.Session
import com.soldarel.connect.model.user.SignInOtpRequest
import com.soldarel.connect.model.user.SignInOtpResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.receiver.MySMSBroadcastReceiver
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppSignatureHelper
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.firebase.messaging.FirebaseMessaging

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_otp_verification.*

class OtpVerificationActivity : BaseActivity(), MySMSBroadcastReceiver.OTPReceiveListener {

    // Read from the intent in setUpDataWithView and sent to both the verify call and the resend
    // (login) call.
    private var mobileNumber: String? = ""
    // Code handed over by the previous screen; it is read only to pre-fill the fields for one
    // fixed number.
    private var otp: String? = ""
    // Converted with getUTCDateFromyyyyMMdd when the user is added as a patient, so it is expected
    // in yyyyMMdd form; null falls back to an empty string there.
    private var dateOfBirth: String? = ""
    // When true, a successful verify also adds the signed-in user as a patient with relation
    // "Self" before moving on.
    private var isFrom = false

    // One receiver instance is registered in onResume and unregistered in several places; reusing
    // the same instance is what lets unregisterReceiver find it.
    private val smsBroadcast = MySMSBroadcastReceiver()

    // Kept so onStop can dispose any call still in flight, which drops its callbacks once the
    // screen is stopped.
    private var disposableVerifyOtp: Disposable? = null
    private var disposableResendOtp: Disposable? = null
    private var disposableAddChild: Disposable? = null

    companion object {
        private const val ARG_MOBILE_NO = "ARG_MOBILE_NO"
        private const val ARG_OTP = "ARG_OTP"
        private const val ARG_DOB = "ARG_DOB"
        private const val ARG_IS_FROM = "ARG_IS_FROM"

        /**
         * Builds the launch intent. A null otp is stored as an empty string, so the ARG_OTP extra
         * is always present.
         */
        fun getIntent(
            activity: Activity,
            mobileNumber: String,
            otp: String?,
            dateOfBirth: String,
            isFrom: Boolean
        ): Intent {
            val intent = Intent(activity, OtpVerificationActivity::class.java)
            intent.putExtra(ARG_MOBILE_NO, mobileNumber)
            intent.putExtra(ARG_OTP, otp ?: "")
            intent.putExtra(ARG_IS_FROM, isFrom)
            intent.putExtra(ARG_DOB, dateOfBirth)
            return intent
        }
    }


    // The layout must be set before setUpDataWithView, because that method touches the synthetic
    // view properties.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp_verification)
        setUpActivityToolBar(getString(R.string.verify_otp))
        setUpDataWithView()
    }

    override fun onResume() {
        super.onResume()
        // Points the receiver's callback at this activity before registering, so a retrieved code
        // reaches onOTPReceived.
        smsBroadcast.initOTPListener(this)
        val intentFilter = IntentFilter()

        // Broadcast action that Play services sends when the SMS Retriever matches a message.
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")

        // From API 26 the overload that takes flags is used, passing RECEIVER_NOT_EXPORTED; older
        // versions use the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(smsBroadcast, intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(smsBroadcast, intentFilter)
        }
    }


    private fun setUpDataWithView() {
        // Computes the app signatures; the result is discarded here, and the resend path computes
        // them again.
        AppSignatureHelper(applicationContext).getAppSignatures()
        // Starts the retriever before the extras are read; Play services then watches for a
        // matching SMS for a limited time.
        startSMSListener()
        mobileNumber = intent.getStringExtra(ARG_MOBILE_NO)
        otp = intent.getStringExtra(ARG_OTP)
        isFrom = intent.getBooleanExtra(ARG_IS_FROM, false)
        dateOfBirth = intent.getStringExtra(ARG_DOB)

        // Demo account: pre-fill the OTP passed in with the intent
        if (mobileNumber == "5550100000") {
            editTextOne.setText(otp?.substring(0))
            editTextTwo.setText(otp?.substring(1))
            editTextThree.setText(otp?.substring(2))
            editTextFour.setText(otp?.substring(3))
        }

        val textViewChangeNumber = findViewById<TextView>(R.id.textViewChangeNumber)
        // Back finishes this screen and returns to the previous one, where the number can be
        // changed.
        textViewChangeNumber?.setOnClickListener {
            onBackPressed()
        }

        textViewDesc.text = "We have sent you an SMS on $mobileNumber with verification code."

        // The four watchers form a chain: a filled field moves focus to the next one, and an
        // emptied field moves focus to the previous one. Field one has no previous field, so
        // emptying it does nothing.
        editTextOne.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isNotEmpty()) {
                    editTextTwo.requestFocus()
                }
            }

            override fun beforeTextChanged(
                arg0: CharSequence,
                arg1: Int, arg2: Int,
                arg3: Int
            ) {
            }

            override fun onTextChanged(
                cs: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

        })

        editTextTwo.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isNotEmpty()) {
                    editTextThree.requestFocus()
                } else {
                    editTextOne.requestFocus()
                }
            }

            override fun beforeTextChanged(
                arg0: CharSequence,
                arg1: Int, arg2: Int,
                arg3: Int
            ) {
            }

            override fun onTextChanged(
                cs: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

        })




        editTextThree.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isNotEmpty()) {
                    editTextFour.requestFocus()
                } else {
                    editTextTwo.requestFocus()
                }
            }

            override fun beforeTextChanged(
                arg0: CharSequence,
                arg1: Int, arg2: Int,
                arg3: Int
            ) {
            }

            override fun onTextChanged(
                cs: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

        })

        editTextFour.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(arg0: Editable) {
                // In the last field, filling it hides the keyboard instead of moving focus,
                // leaving the verify button reachable.
                if (arg0.isNotEmpty()) {
                    AppAndroidUtils.hideKeyboard(this@OtpVerificationActivity)
                } else {
                    editTextThree.requestFocus()
                }
            }

            override fun beforeTextChanged(
                arg0: CharSequence,
                arg1: Int, arg2: Int,
                arg3: Int
            ) {
            }

            override fun onTextChanged(
                cs: CharSequence, arg1: Int,
                arg2: Int, arg3: Int
            ) {
            }

        })


        val buttonResendOtp: Button? = findViewById(R.id.buttonResendOtp)
        // Resend reuses the login endpoint with the same number. The error label is hidden first
        // and shown again only if the server reports repeated attempts.
        buttonResendOtp?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            tvErrorMessage.visibility = View.GONE
            callLoginApi(mobileNumber)
        }

        buttonVerifyOtp.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            tvErrorMessage.visibility = View.GONE
            validatedEnterData()
        }
    }


    // Checks the fields in order and stops at the first empty one, showing a message and focusing
    // it. For example, "1","","3","4" focuses field two, while four empty fields give a separate
    // message. Only when every field holds text are they joined, e.g. "1234", and a messaging
    // token is fetched before verifying.
    private fun validatedEnterData() {

        val otp1 = editTextOne.text.toString()
        val otp2 = editTextTwo.text.toString()
        val otp3 = editTextThree.text.toString()
        val otp4 = editTextFour.text.toString()

        if (otp1.isEmpty() && otp2.isEmpty() && otp3.isEmpty() && otp4.isEmpty()) {
            showSnackBar(getString(R.string.error_otp_number))

        } else {
            when {
                otp1.isEmpty() -> {
                    showSnackBar(getString(R.string.error_valid_otp_number))
                    editTextOne?.requestFocus()

                }

                otp2.isEmpty() -> {
                    showSnackBar(getString(R.string.error_valid_otp_number))
                    editTextTwo?.requestFocus()
                }

                otp3.isEmpty() -> {
                    showSnackBar(getString(R.string.error_valid_otp_number))
                    editTextThree?.requestFocus()
                }

                otp4.isEmpty() -> {
                    showSnackBar(getString(R.string.error_valid_otp_number))
                    editTextFour?.requestFocus()
                }

                else -> {
                    val enteredOtp = otp1 + otp2 + otp3 + otp4

                    // Verification waits for the token. If fetching it fails, a toast is shown and
                    // no request is sent.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener {
                        if (!it.isSuccessful) {
                            AppAndroidUtils.showLongToastMessage(getString(R.string.failed_to_retrieve_the))
                            return@addOnCompleteListener
                        } else {
                            val notificationToken = it.result
                            // The ANDROID_ID value is sent in the session together with the token.
                            val android_id = Settings.Secure.getString(
                                applicationContext.contentResolver, Settings.Secure.ANDROID_ID
                            )

                            callVerifyOtpApi(
                                mobileNumber,
                                enteredOtp,
                                android_id,
                                notificationToken
                            )
                        }
                    }

                }

            }
        }
    }


    // Unregisters the SMS receiver first, so a late SMS cannot overwrite the fields while the
    // request runs. On success the loader stays up, because openHomeScreenActivity and
    // addAdminAsPatient dismiss it later.
    private fun callVerifyOtpApi(
        mobileNumber: String?,
        enteredOtp: String,
        android_id: String,
        notificationToken: String
    ) {
        unregisterBroadcastReceiver()

        // With no connectivity only a snackbar is shown. The receiver stays unregistered until
        // onResume registers it again.
        if (!NetworkUtilities.isInternet(this)) {
            showSnackBar(getString(R.string.hint_networkError))
        } else {

            val signInOtpRequest = SignInOtpRequest(
                Session(
                    mobileNumber,
                    enteredOtp,
                    android_id,
                    notificationToken
                )
            )

            showLoader()

            // The request runs on the io scheduler and results arrive on the main thread, so the
            // callbacks can touch views.
            disposableVerifyOtp = RetrofitApiClient.createService(ApiInterface::class.java)
                .callVerifyOtp(signInOtpRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        openHomeScreenActivity(response.body())
                    } else if (response.code() == 401) {
                        // A 401 here means the code was rejected, so a fixed invalid-OTP message
                        // is shown instead of the server text.
                        dismissLoader()
                        showSnackBar(getString(R.string.hint_invaild_otp))
                    } else {
                        dismissLoader()
                        // Any other failure shows the message parsed from the error body.
                        val errorResponse = ErrorUtils.parseError(response)
                        showSnackBar(errorResponse.message)
                    }
                }, { error ->
                    dismissLoader()
                    // Transport or parsing errors are only logged; the user sees the loader
                    // disappear with no message.
                    AppCommonUtils.logNonFatalException(error, "callVerifyOtpApi")
                })
        }
    }

    // unregisterReceiver throws IllegalArgumentException, a RuntimeException, when the receiver is
    // not registered. This method runs on verify, on a received code and in onStop, so a repeated
    // call lands in the catch and is only printed.
    private fun unregisterBroadcastReceiver() {
        try {
            if (null != smsBroadcast) {
                unregisterReceiver(smsBroadcast)
            }
        } catch (ex: RuntimeException) {
            ex.printStackTrace()
        }
    }

    // Persists the login flag and user info before the keys are checked. The !! requires body.data
    // to be non-null, or it throws.
    private fun openHomeScreenActivity(body: SignInOtpResponse?) {
        SharedPreferenceManager.setUserLoginFlag(this, true)
        SharedPreferenceManager.setUserInfo(this, body?.data!!)
        App.apiKey = body?.data?.api_key.toString()
        App.authToken = body?.data?.auth_token.toString()

        if (!TextUtils.isEmpty(App.apiKey) && !TextUtils.isEmpty(App.authToken)) {
            addAdminAsPatient(body?.data!!)
        } else {
            showSnackBar("Login failed")
        }
    }


    // Runs only in the isFrom flow. It builds a Child from the returned profile and the date of
    // birth passed in, with relation "Self", and posts it under the stored user id. Otherwise the
    // dashboard opens directly.
    private fun addAdminAsPatient(data: Data) {

        if (isFrom) {
            val children = Child(
                AppAndroidUtils.getUTCDateFromyyyyMMdd(dateOfBirth ?: ""),
                data.gender,
                data.name,
                data.profile_image,
                "Self",
                data.mobile
            )

            val addPatientRequest = AddPatientRequest(children)

            disposableAddChild = RetrofitApiClient.createService(ApiInterface::class.java)
                .callAddPatient(SharedPreferenceManager.getUserId(this), addPatientRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        openDashboardActivity()
                    } else if (response.code() == 401) {
                        // A 401 on this call is handed to handleAuthorizationFailed from the base
                        // class.
                        handleAuthorizationFailed()
                    } else {
                        val errorResponse = ErrorUtils.parseError(response)
                        showSnackBar(errorResponse.message)
                    }
                }, { error ->
                    dismissLoader()
                    AppCommonUtils.logNonFatalException(error, "addAdminAsPatient")
                })
        } else {
            dismissLoader()
            openDashboardActivity()
        }
    }

    // Requests a new code through the login endpoint. It sends the first app signature, which the
    // SMS Retriever relies on to match the incoming message to this app.
    private fun callLoginApi(mobileNumber: String?) {
        val appSignatureHelper = AppSignatureHelper(this)
        val appSignature = appSignatureHelper.getAppSignatures()

        if (!NetworkUtilities.isInternet(this)) {
            showSnackBar(getString(R.string.hint_networkError))
        } else {

            showLoader()

            disposableResendOtp = RetrofitApiClient.createService(ApiInterface::class.java)
                .callLogin(mobileNumber, appSignature[0])
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // If the server flags too many attempts, the error label is shown and
                        // resend is locked; otherwise the server message is shown.
                        if (response.body()?.otp_multiple_attempt == true) {
                            tvErrorMessage.visibility = View.VISIBLE
                            disableResendOTPButtonFor10Minutes()
                        } else {
                            tvErrorMessage.visibility = View.GONE
                            showSnackBar(response.body()?.message)
                        }
                    } else if (response.code() == 401) {
                        showSnackBar(response.body()?.message)
                    } else {
                        val errorResponse = ErrorUtils.parseError(response)
                        showSnackBar(errorResponse.message)
                    }
                }, { error ->
                    dismissLoader()
                    AppCommonUtils.logNonFatalException(error, "OTP-callLoginApi")
                })
        }
    }

    // The delay is 10 * 60 * 1000 = 600,000 ms. The re-enable is posted on the main looper,
    // outside the activity lifecycle.
    private fun disableResendOTPButtonFor10Minutes() {
        buttonResendOtp.isEnabled = false
        Handler(Looper.getMainLooper()).postDelayed({
            buttonResendOtp.isEnabled = true // Enable the button after 10 minutes
        }, 10 * 60 * 1000L) // 10 minutes delay
    }


    // Each branch starts the next screen with CLEAR_TASK and NEW_TASK, which removes this screen
    // and those below it, so back cannot return to sign-in.
    private fun openDashboardActivity() {
        dismissLoader()
        if ("flavorMain" == "flavorAlpha") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("flavorMain" == "flavorBravo") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("flavorMain" == "flavorCharlie") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("flavorMain" == "flavorDelta") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("flavorMain" == "flavorEcho") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else if ("flavorMain" == "flavorFoxtrot") {
            val intent = Intent(this, MultiClinicLocationActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            startFwdAnimation(this)
        }
    }

    // Unregisters the receiver and disposes all three subscriptions before super.onStop, so no
    // callback updates views after the screen is hidden. Coming back triggers onResume, which
    // registers the receiver again, while the retriever itself is started from onCreate.
    override fun onStop() {
        unregisterBroadcastReceiver()
        disposableVerifyOtp?.dispose()
        disposableResendOtp?.dispose()
        disposableAddChild?.dispose()
        dismissLoader()
        super.onStop()
    }

    // Called by the receiver with the extracted code. It unregisters first so that only one SMS is
    // handled, then fills the fields, which drives the focus chain. A code shorter than four
    // characters makes a later substring throw; the exception is caught and printed, and the
    // earlier fields stay filled.
    override fun onOTPReceived(otp: String) {
        try {
            unregisterBroadcastReceiver()
            editTextOne.setText(otp.substring(0))
            editTextTwo.setText(otp.substring(1))
            editTextThree.setText(otp.substring(2))
            editTextFour.setText(otp.substring(3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Starts the SMS Retriever through Play services; both listeners are empty, so neither success
    // nor failure is reported.
    private fun startSMSListener() {
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { aVoid: Void? -> }
        task.addOnFailureListener { e: Exception? -> }
    }

    // Plays the base class back transition after the normal back handling finishes the activity.
    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }


}
