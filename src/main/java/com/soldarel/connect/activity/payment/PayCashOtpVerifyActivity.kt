/*
 * Collects a four-digit OTP typed one digit per box, joins the digits and sends them with the
 * transaction id from the launching intent to a verify call. The result opens a payment result
 * screen that replaces the whole task. onCreate reads the bill, cashback and contact values from
 * intent extras and the stored user, then setUpDataWithView sets up focus-moving watchers and two
 * buttons. Resend posts the same bill and cashback values to an initiate call and, when the
 * response carries a new OTP, stores it in otp. Both network calls run on the io scheduler and
 * report on the main thread, where a 401 goes to handleAuthorizationFailed.
 */
package com.soldarel.connect.activity.payment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.partners.InitiatePoints
import com.soldarel.connect.model.partners.InitiatePointsDetails
import com.soldarel.connect.model.partners.InitiatePointsResponse
import com.soldarel.connect.model.partners.VerifyInitiatePoints
import com.soldarel.connect.model.partners.VerifyInitiatePointsResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.AppDetailsExtension
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class PayCashOtpVerifyActivity : BaseActivity() {

    /**
     * Holds the resend subscription so onStop can dispose it if the screen stops mid-request.
     */
    private var disposableOrdersOffline: Disposable? = null
    /**
     * Holds the subscription of the verify call started by callVerifyOtpApi.
     */
    private var disposableVerifyOtp:Disposable? = null

    private lateinit var userData: Data
    private var partnerId: Int? = null
    private var name = ""
    private var mobile = ""
    private var otp = ""
    private var transactionId = ""
    /**
     * The three float fields default to 0 when their extras are absent, and are sent unchanged in
     * the resend request.
     */
    private var payableAmount = 0f
    private var itemCashbackPoints = 0f
    private var cashbackPercentage = 0f
    /**
     * Kept only to pass through to the result screen as the user typed it.
     */
    private var enteredBill = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_cash_otp_verify)

        userData = SharedPreferenceManager.getUserInfo(this) 

        // getInt gives 0 if extras exist without this key, and null only when the intent has no
        // extras at all.
        partnerId = intent.extras?.getInt("resource_id")
        cashbackPercentage = intent.getFloatExtra("cashback_percentage", 0f)
        itemCashbackPoints = intent.getFloatExtra("cashback_points", 0f)
        payableAmount = intent.getFloatExtra("total_bill", 0f)
        // Kotlin's toString on a null String gives the text "null", so a missing extra becomes
        // "null" here and below, not an empty string.
        enteredBill = intent.getStringExtra("entered_bill").toString()
        name = intent.extras?.getString("name").toString()
        mobile = intent.extras?.getString("mobile").toString()
        otp = intent.extras?.getString("otp").toString()
        transactionId = intent.extras?.getString("transaction_id").toString()

        setUpActivityToolBar(getString(R.string.verify_otp))

        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // Built from name and mobile, so a missing extra shows the literal text "null" in the
        // description.
        findViewById<TextView>(R.id.textViewDesc).text =
                "We have sent an 4 digit OTP to $name $mobile"

        // Each box hands focus forward once it holds a character. Boxes two to four hand focus
        // back when they become empty, so deleting walks backward through the boxes.
        findViewById<EditText>(R.id.editTextOne).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Box one has no previous box, so emptying it leaves focus where it is.
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isNotEmpty()) {
                    findViewById<EditText>(R.id.editTextTwo).requestFocus()
                }
            }
        })
        findViewById<EditText>(R.id.editTextTwo).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isNotEmpty()) {
                    findViewById<EditText>(R.id.editTextThree).requestFocus()
                } else {
                    findViewById<EditText>(R.id.editTextOne).requestFocus()
                }
            }
        })
        findViewById<EditText>(R.id.editTextThree).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isNotEmpty()) {
                    findViewById<EditText>(R.id.editTextFour).requestFocus()
                } else {
                    findViewById<EditText>(R.id.editTextTwo).requestFocus()
                }
            }
        })
        findViewById<EditText>(R.id.editTextFour).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // The last box has no next box, so filling it closes the keyboard instead of moving
            // focus.
            override fun afterTextChanged(arg0: Editable) {
                if (arg0.isNotEmpty()) {
                    AppAndroidUtils.hideKeyboard(this@PayCashOtpVerifyActivity)
                } else {
                    findViewById<EditText>(R.id.editTextThree).requestFocus()
                }
            }
        })
        findViewById<Button>(R.id.buttonResendOtp).apply {
            this?.setOnClickListener {
                AppAndroidUtils.hideKeyboard(this@PayCashOtpVerifyActivity)
                // Resend asks the server to start the points transaction again rather than calling
                // a separate resend endpoint.
                getOrderDetailsOffline()
            }
        }

        findViewById<Button>(R.id.buttonVerifyOtp).setOnClickListener {
            AppAndroidUtils.hideKeyboard(this@PayCashOtpVerifyActivity)
            validatedEnterData()
        }
    }

    /**
     * Checks boxes in order and focuses the first empty one. Only the case where all four are
     * empty gets the separate error_otp_number message.
     */
    private fun validatedEnterData() {
        val quadrupleOtp1 = findViewById<EditText>(R.id.editTextOne).text.toString()
        val quadrupleOtp2 = findViewById<EditText>(R.id.editTextTwo).text.toString()
        val quadrupleOtp3 = findViewById<EditText>(R.id.editTextThree).text.toString()
        val quadrupleOtp4 = findViewById<EditText>(R.id.editTextFour).text.toString()

        if (quadrupleOtp1.isEmpty() && quadrupleOtp2.isEmpty() && quadrupleOtp3.isEmpty() && quadrupleOtp4.isEmpty()) {
            showSnackBar(getString(R.string.error_otp_number))
        } else if (quadrupleOtp1.isEmpty()) {
            showSnackBar(getString(R.string.error_valid_otp_number))
            findViewById<EditText?>(R.id.editTextOne)?.requestFocus()
        } else if (quadrupleOtp2.isEmpty()) {
            showSnackBar(getString(R.string.error_valid_otp_number))
            findViewById<EditText?>(R.id.editTextTwo)?.requestFocus()
        } else if (quadrupleOtp3.isEmpty()) {
            showSnackBar(getString(R.string.error_valid_otp_number))
            findViewById<EditText?>(R.id.editTextThree)?.requestFocus()
        } else if (quadrupleOtp4.isEmpty()) {
            showSnackBar(getString(R.string.error_valid_otp_number))
            findViewById<EditText?>(R.id.editTextFour)?.requestFocus()
        } else {
            // For boxes "1", "2", "3", "4" this gives "1234". It overwrites any otp taken from the
            // intent or from a resend response.
            otp = quadrupleOtp1 + quadrupleOtp2 + quadrupleOtp3 + quadrupleOtp4
            callVerifyOtpApi()
        }
    }

    /**
     * Shows the loader, which both subscribers dismiss before handling their result.
     */
    private fun getOrderDetailsOffline() {
        showLoader()

        // The request is built from the app id, partnerId, the stored user id and the three
        // amounts read in onCreate.
        val initiatePoints = InitiatePoints(
                AppDetailsExtension.getAppId(this@PayCashOtpVerifyActivity),
                partnerId,
                userData.id,
                payableAmount,
                cashbackPercentage,
                itemCashbackPoints
        )

        // subscribeOn places the request on the io scheduler wherever it sits in the chain, and
        // observeOn delivers the response on the main thread for UI updates.
        disposableOrdersOffline = RetrofitApiClient.createService(ApiInterface::class.java)
                .postInitiatePoints(initiatePoints)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: Response<InitiatePointsResponse> ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        showSnackBar(getString(R.string.otp_successfully_resend))
                        // Only a non-empty OTP in the response replaces otp. setUpDataWithView
                        // then runs again to rebind the description and controls.
                        if (!response.body()?.data?.otp.isNullOrEmpty()) {
                            otp = response.body()?.data?.otp.orEmpty()
                            setUpDataWithView()
                        }
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            // Any non-401 error code is parsed into a message for the error
                            // dialog, and the user stays on this screen.
                            showAPIErrorDialog(ErrorUtils.parseError(response).message)
                        }
                    }
                }, {
                    dismissLoader()
                    // Reached for thrown errors such as a failed connection, as opposed to HTTP
                    // error codes.
                    showServerError()
                })
    }

    private fun callVerifyOtpApi() {
        // Uses the transaction id from the launching intent. The resend response is read only for
        // its OTP.
        val initiatePointsDetails = InitiatePointsDetails(
                transactionId, otp
        )
        disposableVerifyOtp = RetrofitApiClient.createService(ApiInterface::class.java)
                .putVerifyAddPointsOTP(initiatePointsDetails)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response: Response<VerifyInitiatePointsResponse> ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // Success needs both a data object and a non-empty txnId. A 2xx response
                        // lacking either still opens the failure result.
                        if (response.body()?.data != null && !response.body()?.data?.txnId.isNullOrEmpty()){
                            openPaymentResultActivity(response.body()?.data, "PAYMENT_SUCCESS")
                        }else{
                            // The failure result gets 0 points and the intent's transaction id so
                            // the result screen still has an id to show.
                            openPaymentResultActivity(VerifyInitiatePoints(0f,transactionId), "PAYMENT_FAIL")
                        }
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            // Non-401 HTTP errors on verify lead to the failure result screen,
                            // unlike resend, which shows a dialog.
                            openPaymentResultActivity(VerifyInitiatePoints(0f, transactionId), "PAYMENT_FAIL")
                        }
                    }
                }, {
                    dismissLoader()
                    // A thrown error keeps the user here, so they can retry verify with the same
                    // digits.
                    showServerError()
                })
    }

    /**
     * status is either "PAYMENT_SUCCESS" or "PAYMENT_FAIL", and type is always "OFFLINE" from this
     * screen.
     */
    private fun openPaymentResultActivity(data: VerifyInitiatePoints?, status: String) {
        val intent = Intent(this@PayCashOtpVerifyActivity, PaymentResultActivity::class.java)
        intent.putExtra("type", "OFFLINE")
        intent.putExtra("RESULT_TYPE", status)
        // When data is null, both cash_back and transaction_id are put as null.
        intent.putExtra("cash_back", data?.pointsEarned)
        intent.putExtra("transaction_id", data?.txnId)
        intent.putExtra("total_bill", payableAmount)
        intent.putExtra("entered_bill", enteredBill)
        // CLEAR_TASK together with NEW_TASK clears the current task, so back from the result
        // screen cannot return to this OTP screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        startFwdAnimation(this@PayCashOtpVerifyActivity)
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the loader so it does not outlive the visible screen. Disposing the resend
        // call means its response handler will not run after stop.
        dismissLoader()
        disposableOrdersOffline?.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed so the transition animation applies to the finishing
        // activity.
        startBackAnimation(this@PayCashOtpVerifyActivity)
    }
}
