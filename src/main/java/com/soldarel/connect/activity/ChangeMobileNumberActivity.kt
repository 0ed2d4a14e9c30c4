/*
 * Replaces the signed-in user's mobile number in two server round trips guarded by an OTP. The
 * Send OTP button validates the new number and calls the send-OTP endpoint; on success the
 * response is kept in mChangeMobileResponse, the new-number field is locked and the verify section
 * is shown. The Validate button checks the OTP and shows a dialog listing the patients under the
 * old and the new number from that kept response. The dialog's OK button calls the verify
 * endpoint, which on success restarts the app at MainActivity. Both requests are held as
 * disposables and disposed in onStop.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.Child
import com.soldarel.connect.model.medicalHistory.GetChildInfoResponse
import com.soldarel.connect.model.user.ChangeMobile
import com.soldarel.connect.model.user.ChangeMobileDataResponse
import com.soldarel.connect.model.user.ChangeMobileResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.model.user.VerifyMobile
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class ChangeMobileNumberActivity : BaseActivity() {

    companion object {
        /**
         * Packs the child under the key "MODEL", which onCreate reads back with
         * getParcelableExtra, so both sides must use the same key.
         */
        fun getIntent(activity: Activity?, children: GetChildInfoResponse): Intent {
            val intent = Intent(activity,
                ChangeMobileNumberActivity::class.java
            )
            intent.putExtra("MODEL", children)
            return intent
        }
    }

    private var mChildren: GetChildInfoResponse = GetChildInfoResponse();
    private var userData: Data = Data()
    private var disposableVerifyMobile: Disposable? = null
    private var disposableSendOTP: Disposable? = null
    /**
     * Filled only by a successful send-OTP response; the confirmation dialog reads both children
     * lists from it.
     */
    private var mChangeMobileResponse: ChangeMobileResponse = ChangeMobileResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_mobile_number)
        setUpActivityToolBar(getString(R.string.hint_change_mobile))
        userData = SharedPreferenceManager.getUserInfo(this)
        // A missing extra gives null from the cast to GetChildInfoResponse?, and the elvis
        // operator falls back to an empty object.
        mChildren =
            (intent?.getParcelableExtra<Parcelable>("MODEL") as GetChildInfoResponse?) ?: GetChildInfoResponse()
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // The old number comes from the stored user info and is later sent as old_mobile_no and
        // shown in the dialog heading.
        findViewById<EditText?>(R.id.editTextOldMobileNo)?.setText(userData?.mobile)
        findViewById<Button?>(R.id.buttonSendOTP)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            validatedEnterData()
        }

        findViewById<Button?>(R.id.buttonValidateUpdate)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            validatedVerifyOTPData()
        }
    }

    private fun validatedVerifyOTPData() {
        // Only the length is checked. callValidatedAndUpdateAPI parses this text with toInt, so
        // the field must hold exactly four digits.
        if (findViewById<EditText>(R.id.editTextOTP).text.toString().length == 0) {
            findViewById<EditText>(R.id.editTextOTP).error = "OTP is required"
            findViewById<EditText>(R.id.editTextOTP).requestFocus()
        } else if (findViewById<EditText>(R.id.editTextOTP).text.toString().length != 4) {
            findViewById<EditText>(R.id.editTextOTP).error = "Please enter valid OTP"
            findViewById<EditText>(R.id.editTextOTP).requestFocus()
        } else if (AppAndroidUtils.isNetWorkAvailable()) {
            showOldAndNewChildDialog()
        }
    }

    /**
     * Shown before the verify call so the user sees which patients sit under each number.
     * setCancelable(false) leaves the OK button as the shown way to close it, and OK goes on to
     * the verify request.
     */
    private fun showOldAndNewChildDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_old_child_new_child, null
        )
        val alertDialog = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        alertDialog.setView(view)
        alertDialog.setCancelable(false)
        val dialog = alertDialog.create()
        val textViewOldMobile = view.findViewById<View>(R.id.textViewOldMobile) as TextView
        val textViewOldMobilePatient =
            view.findViewById<View>(R.id.textViewOldMobilePatient) as TextView
        val textViewNewMobile = view.findViewById<View>(R.id.textViewNewMobile) as TextView
        val textViewNewMobilePatient =
            view.findViewById<View>(R.id.textViewNewMobilePatient) as TextView
        val buttonOK = view.findViewById<View>(R.id.buttonOK) as Button
        var stringBuilder: java.lang.StringBuilder
        textViewOldMobile.setText(
            "Patients belonging to " + findViewById<EditText>(R.id.editTextOldMobileNo).text + " (Old Number)"
        )
        stringBuilder = java.lang.StringBuilder()
        // Each child becomes "name (gender)" followed by an HTML line break. Children A/female and
        // B/male build "A (female)<br></br>B (male)<br></br>", which Html.fromHtml renders on
        // separate lines. A null list yields an empty string.
        for (child: Child? in mChangeMobileResponse?.data?.old_user_children
            ?: ArrayList()) {
            stringBuilder.append(child?.name).append(" (").append(child?.gender).append(")<br></br>")
        }
        textViewOldMobilePatient.setText(Html.fromHtml(stringBuilder.toString()))
        textViewNewMobile.setText(
            "Patients belonging to " + findViewById<EditText>(R.id.editTextNewMobileNo).text + " (New Number)"
        )
        stringBuilder = java.lang.StringBuilder()
        for (child: Child? in mChangeMobileResponse?.data?.new_mobile_no_children
            ?: ArrayList()) {
            stringBuilder.append(child?.name).append(" (").append(child?.gender).append(")<br></br>")
        }
        textViewNewMobilePatient.setText(
            Html.fromHtml(
                stringBuilder.toString()
            )
        )

        buttonOK.setOnClickListener {
            dialog.dismiss()
            AppAndroidUtils.hideKeyboard(this)
            callValidatedAndUpdateAPI()
        }
        dialog.show()
    }

    /**
     * Sends the OTP and the new number to the verify endpoint for userData.id. Network work runs
     * on the io scheduler and results arrive on the main thread. Success shows a toast and
     * restarts at MainActivity, 401 goes to handleAuthorizationFailed, and any other code shows
     * the parsed error message. A thrown error shows the generic server error. The loader is
     * dismissed on every path.
     */
    private fun callValidatedAndUpdateAPI() {
        showLoader()
        val verifyMobile = VerifyMobile()
        verifyMobile.otp = findViewById<EditText>(R.id.editTextOTP).text.toString().toInt()
        // toLong rather than toInt because ten digits can exceed Int: 9876543210 is above
        // 2147483647.
        verifyMobile.new_mobile_no =
            findViewById<EditText>(R.id.editTextNewMobileNo).text.toString().toLong()
        disposableVerifyMobile = RetrofitApiClient.createService(ApiInterface::class.java)
            .putValidateOtpAndUpdateUser(userData.id, verifyMobile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ userDataResponse: Response<ChangeMobileDataResponse> ->
                if (userDataResponse.isSuccessful) {
                    showToastLong("Mobile Number successfully updated")
                    openDashboardActivity()
                } else if (userDataResponse.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val apiError = ErrorUtils.parseError(userDataResponse)
                    showAPIErrorDialog(apiError.message)
                }
                dismissLoader()
            }) { throwable: Throwable? ->
                dismissLoader()
                showServerError()
            }
    }

    /**
     * The task-clearing flags drop this screen and every earlier one, so Back from MainActivity
     * does not return to this flow.
     */
    private fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or
                    Intent.FLAG_ACTIVITY_NEW_TASK
        )
        startActivity(intent)
        startFwdAnimation(this)
    }

    private fun validatedEnterData() {
        if (findViewById<EditText>(R.id.editTextNewMobileNo).text.toString().length == 0) {
            findViewById<EditText>(R.id.editTextNewMobileNo).error =
                "New Mobile Number is required"
            findViewById<EditText>(R.id.editTextNewMobileNo).requestFocus()
        } else if (findViewById<EditText>(R.id.editTextNewMobileNo).text.toString().length != 10) {
            findViewById<EditText>(R.id.editTextNewMobileNo).error =
                "Please enter valid new mobile number"
            findViewById<EditText>(R.id.editTextNewMobileNo).requestFocus()
        } else if (AppAndroidUtils.isNetWorkAvailable()) {
            callSendOTPAPI()
        }
    }

    private fun callSendOTPAPI() {
        showLoader()
        val changeMobile = ChangeMobile()
        // child_id is the passed child's id converted to Int, or null when that id is null.
        changeMobile.child_id = mChildren?.id?.toInt()
        changeMobile.old_mobile_no = findViewById<EditText>(R.id.editTextOldMobileNo).text.toString()
        changeMobile.new_mobile_no =
            findViewById<EditText>(R.id.editTextNewMobileNo).text.toString().toLong()
        changeMobile.doctor_id = null
        disposableSendOTP = RetrofitApiClient.createService(ApiInterface::class.java)
            .putSendOtpToPortMobileNo(userData.id, changeMobile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ userDataResponse: Response<ChangeMobileResponse> ->
                if (userDataResponse.isSuccessful) {
                    showToastLong(userDataResponse.body()?.message)
                    // Kept for the confirmation dialog; a null body falls back to an empty
                    // response, which gives empty lists there.
                    mChangeMobileResponse = userDataResponse.body() ?: ChangeMobileResponse()
                    // Locking the field keeps the number later sent to the verify call equal to
                    // the one the OTP was sent for. Hiding Send OTP stops a second send from this
                    // screen.
                    findViewById<EditText?>(R.id.editTextNewMobileNo)?.isEnabled = false
                    findViewById<Button?>(R.id.buttonSendOTP)?.visibility = View.GONE
                    findViewById<LinearLayout?>(R.id.llVerify)?.visibility = View.VISIBLE
                } else if (userDataResponse.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val apiError = ErrorUtils.parseError(userDataResponse)
                    showAPIErrorDialog(apiError.message)
                }
                dismissLoader()
            }) { throwable: Throwable? ->
                dismissLoader()
                showServerError()
            }
    }

    /**
     * Disposing here cancels any request still running when the screen leaves view, so its result
     * never reaches the UI and the user must tap again after returning. The loader is dismissed
     * because neither callback will run.
     */
    override fun onStop() {
        super.onStop()
        if (disposableSendOTP != null) {
            disposableSendOTP?.dispose()
        }
        if (disposableVerifyMobile != null) {
            disposableVerifyMobile?.dispose()
        }
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Plays the back transition after the default back handling closes the screen.
        startBackAnimation(this)
    }
}
