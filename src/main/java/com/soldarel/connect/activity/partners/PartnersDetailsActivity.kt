/*
 * Shows one partner's offer, lets the user enter a bill amount, and takes payment in one of three
 * ways when the pay button is tapped. If the "total_bill" extra carries a consultation request, it
 * creates an appointment and opens Razorpay Checkout for it. Otherwise, for an "ONLINE" type it
 * creates an order and opens Checkout. For any other type it starts a points transaction and hands
 * off to the OTP screen. getPartnerOffers fills mPartners, whose percentages calculateCashback
 * turns into itemCashback and payableAmount on every edit; the pay button and the request builders
 * read those fields. Razorpay reports back through onPaymentSuccess or onPaymentError, and success
 * is reported to the backend before PaymentResultActivity opens.
 */
package com.soldarel.connect.activity.partners

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.soldarel.connect.R
import com.soldarel.connect.activity.payment.PayCashOtpVerifyActivity
import com.soldarel.connect.activity.payment.PaymentResultActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.appointment.AppointmentPaidRequest
import com.soldarel.connect.model.appointment.CreateAppointmentResponse
import com.soldarel.connect.model.appointment.ParentBuyConsultationRequest
import com.soldarel.connect.model.appointment.PaymentError
import com.soldarel.connect.model.appointment.PaymentPaid
import com.soldarel.connect.model.partners.InitiatePoints
import com.soldarel.connect.model.partners.InitiatePointsDetails
import com.soldarel.connect.model.partners.OrdersDetails
import com.soldarel.connect.model.partners.OrdersRequest
import com.soldarel.connect.model.partners.OrdersTransfer
import com.soldarel.connect.model.partners.OrdersTransferRequest
import com.soldarel.connect.model.partners.Partners
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.AppDetailsExtension
import com.soldarel.connect.util.extension.focusAndShowKeyboard
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.math.roundToInt

import org.json.JSONObject

/**
 * Implementing PaymentResultWithDataListener is what lets Checkout.open(this, ...) deliver its
 * outcome back to this activity through onPaymentSuccess and onPaymentError.
 */
class PartnersDetailsActivity : BaseActivity(), PaymentResultWithDataListener {
    /**
     * Read from the "resource_id" extra; it stays null only when the intent has no extras at all,
     * because Bundle.getInt yields 0 for a missing key.
     */
    private var partnerId: Int? = null
    /**
     * Compared with "OFFLINE" for labels and the cashback formula, but the pay button only checks
     * for "ONLINE", so a null or unknown type takes the offline points path.
     */
    private var type: String? = null
    /**
     * Null until the offers call succeeds; every percentage read falls back to 0 through the elvis
     * operator, so totals computed before then show no discount or cashback.
     */
    private var mPartners: Partners? = null
    /**
     * Filled by getOrderDetails; its orderId and txnAmount drive Checkout, and its ecommTxnId is
     * sent with the transfer call and shown on failure results.
     */
    private var mOrdersDetails: OrdersDetails? = null
    /**
     * Holds the otp and txnId returned by the points call, both forwarded to
     * PayCashOtpVerifyActivity.
     */
    private var mInitiatePointsDetails: InitiatePointsDetails? = null
    /**
     * Loaded in initIntent before any listener exists, so the Checkout prefill and the offline
     * request can read it without a null check.
     */
    private lateinit var userData: Data
    private val fields =
        "id,name,contact_person_name,primary_mobile_number,area,address,distance,discount_percentage,cashback_percentage, is_internal"

    /**
     * Each request keeps its subscription here so onStop or onDestroy can dispose it.
     */
    private var disposablePartners: Disposable? = null
    private var disposableOrders: Disposable? = null
    private var disposableOrdersOffline: Disposable? = null
    private var disposableOrdersTransfer: Disposable? = null
    private var disposableParentBuyConsultation: Disposable? = null
    private var disposableAppointmentPaid: Disposable? = null
    /**
     * Set in initIntent and appended to most payment failure messages.
     */
    private lateinit var failedMsg: String

    /**
     * Recomputed by calculateCashback on every edit of the bill field; the pay button refuses to
     * proceed while payableAmount is below 9.
     */
    private var itemCashback = 0f
    private var payableAmount = 0f
    /**
     * Non-null only when the "total_bill" extra held JSON; a non-empty amount on it switches the
     * screen, pay button and success handling to the appointment flow.
     */
    private var appointmentRequest: ParentBuyConsultationRequest? = null
    private var appointmentResponse: CreateAppointmentResponse? = null
    /**
     * appointmentId above 0 together with a non-empty orderId means the consultation has already
     * been created, so a later tap reopens Checkout instead of creating another appointment.
     */
    private var appointmentId = 0
    private var orderId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_partners_details)

        // Preloading lets Checkout load its resources before the first open call.
        Checkout.preload(applicationContext)
        initIntent()
    }

    private fun initIntent() {
        userData = SharedPreferenceManager.getUserInfo(this)
        failedMsg = getString(R.string.dont_worry_your_money_is_safe)
        // When the intent has extras but no "resource_id", getInt returns 0 rather than null.
        partnerId = intent.extras?.getInt("resource_id")
        type = intent.extras?.getString("type")
        // Despite its key, this extra holds a serialized ParentBuyConsultationRequest; getIntent
        // stores "" by default, which TextUtils.isEmpty treats as no appointment.
        val strAppointmentRequest = intent.extras?.getString("total_bill")
        if (!TextUtils.isEmpty(strAppointmentRequest)) {
            appointmentRequest = Gson().fromJson(
                strAppointmentRequest,
                ParentBuyConsultationRequest::class.java
            )
        }
        // The offers request is asynchronous, and the listeners are attached right away, so the
        // bill field is usable before mPartners arrives.
        getPartnerOffers()
        initListener()
        // The offline variant relabels the pay button and shows the cashback amount as credit
        // points.
        if (type == "OFFLINE") {
            findViewById<AppCompatButton>(R.id.buttonPay).text =
                getString(R.string.verify_payment)
            findViewById<TextView>(R.id.tvCashbackLabel).text = getString(R.string.credit_points)
        }
    }

    private fun getPartnerOffers() {
        // Fetches the partner with the field list in fields; results are delivered on the main
        // thread because they touch views.
        disposablePartners = RetrofitApiClient.createService(ApiInterface::class.java)
            .postPartnersOffer(partnerId, AppDetailsExtension.getAppId(this), 1, fields)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if (response.isSuccessful) {
                        val data = response.body()
                        mPartners = data?.offers
                        // The header texts are set first, then the discount views and any preset
                        // bill amount.
                        initToolbar()
                        setUpDataWithView()
                    } else if (response.code() == 401) {
                        // A 401 goes to handleAuthorizationFailed instead of an error dialog.
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                },
                { throwable ->
                    findViewById<AppCompatButton>(R.id.buttonPay).isEnabled = false
                    showServerError()
                })
    }

    private fun setUpDataWithView() {
        AppAndroidUtils.hideKeyboard(this)
        if (mPartners != null) {
            // roundToInt drops the fraction for the badge, e.g. 12.4 is shown as "12% OFF".
            findViewById<TextView>(R.id.tvDiscountOffer)?.let {
                "${mPartners?.discountPercentage?.roundToInt()}% OFF".also { item ->
                    it.text = item
                }
            }
            findViewById<TextView>(R.id.tvDiscountOffer)?.visibility = View.VISIBLE
            // The discount row is hidden only when the percentage is present and at most 0; a null
            // percentage leaves it visible.
            if (mPartners?.discountPercentage != null) {
                if (mPartners?.discountPercentage!! <= 0f) {
                    findViewById<LinearLayout>(R.id.llDiscount).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
                }
            } else {
                findViewById<LinearLayout>(R.id.llDiscount).visibility = View.VISIBLE
            }
        } else {
            findViewById<TextView>(R.id.tvDiscountOffer)?.visibility = View.GONE
        }
        // In the appointment flow the bill is fixed to the request amount and the field is locked.
        // setText fires the TextWatcher, so totals are computed at once with the partner
        // percentages now loaded.
        if (!TextUtils.isEmpty(appointmentRequest?.amount)) {
            findViewById<TextView>(R.id.tvEnterBillAmount).text = "Total Bill Amount"
            findViewById<EditText>(R.id.editTextPayment).setText(appointmentRequest?.amount)
            findViewById<EditText>(R.id.editTextPayment).isEnabled = false
        }
    }

    /**
     * Creates the online order and, if the server returns an order id, opens Checkout for it.
     */
    private fun getOrderDetails() {
        showLoader()
        // Sends the entered bill rounded to whole units, not payableAmount; "249.5" becomes 250.
        // The server's txnAmount, not this value, is what Checkout charges.
        val ordersRequest = OrdersRequest(
            AppDetailsExtension.getAppId(this),
            SharedPreferenceManager.getPersonalClinicId(this),
            mPartners?.id,
            findViewById<EditText>(R.id.editTextPayment).text.toString().toFloat().roundToInt()
        )

        disposableOrders = RetrofitApiClient.createService(ApiInterface::class.java)
            .postPharmacyOrders(ordersRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        val data = response.body()?.data
                        mOrdersDetails = data
                        // Without an order id there is nothing for Checkout to attach to, so the
                        // flow stops with a failure dialog.
                        if (data?.orderId.isNullOrEmpty()) {
                            showPaymentFailedDialog(
                                this@PartnersDetailsActivity.getString(R.string.order_failed),
                                this@PartnersDetailsActivity.getString(R.string.hint_for_this_payment_not_available)
                            )
                        } else {
                            startPayment()
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                },
                { throwable ->
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Starts the offline points transaction; on success it opens the OTP screen instead of
     * Checkout.
     */
    private fun getOrderDetailsOffline() {
        showLoader()
        // Sends the discounted payableAmount and the itemCashback that calculateCashback computed
        // with the full cashback percentage, as this path is used for types other than "ONLINE".
        val initiatePoints = InitiatePoints(
            AppDetailsExtension.getAppId(this),
            mPartners?.id,
            userData.id,
            payableAmount,
            mPartners?.cashbackPercentage,
            itemCashback
        )
        disposableOrdersOffline = RetrofitApiClient.createService(ApiInterface::class.java)
            .postInitiatePoints(initiatePoints)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {

                        val data = response.body()?.data
                        mInitiatePointsDetails = data
                        // A missing txnId means the OTP screen could not confirm anything, so a
                        // failure dialog is shown.
                        if (data?.txnId.isNullOrEmpty()) {
                            showPaymentFailedDialog(
                                this@PartnersDetailsActivity.getString(R.string.order_failed),
                                this@PartnersDetailsActivity.getString(R.string.hint_for_this_payment_not_available)
                            )
                        } else {
                            // The OTP screen gets both the payable amount as a float under
                            // "total_bill" and the raw entered text under "entered_bill", plus the
                            // otp and transaction id to verify against.
                            startActivity(Intent(this, PayCashOtpVerifyActivity::class.java)
                                .apply {
                                    putExtra("resource_id", mPartners?.id)
                                    putExtra("cashback_percentage", mPartners?.cashbackPercentage)
                                    putExtra("cashback_points", itemCashback)
                                    putExtra("total_bill", payableAmount)
                                    putExtra(
                                        "entered_bill",
                                        findViewById<EditText>(R.id.editTextPayment).text.toString()
                                    )
                                    putExtra("name", mPartners?.contactPersonName)
                                    putExtra("mobile", mPartners?.primaryMobileNumber)
                                    putExtra("otp", mInitiatePointsDetails?.otp)
                                    putExtra("transaction_id", mInitiatePointsDetails?.txnId)
                                })
                            startFwdAnimation(this)
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                },
                { throwable ->
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Turns the entered bill into cashback, discount and payable amount. Only a lone "." is
     * filtered out before this call, so the text must otherwise parse as a Float.
     */
    private fun calculateCashback(strBillAmount: String) {
        val billAmount: Float = strBillAmount.toFloat()
        // Offline uses the full cashback percentage; online subtracts soldarelPercentage, e.g. 5
        // minus 2 leaves 3 percent for the user.
        val cashbackPercent = if (type == "OFFLINE") {
            mPartners?.cashbackPercentage ?: 0f
        } else {
            (mPartners?.cashbackPercentage ?: 0f) - (mPartners?.soldarelPercentage ?: 0f)
        }
        // For a bill of "1000", cashback 5 percent and discount 10 percent: itemCashback =
        // 1000/100*5 = 50, discount = 100.
        itemCashback = billAmount.div(100) * (cashbackPercent)
        val discount = billAmount.div(100) * (mPartners?.discountPercentage ?: 0f)

        // Positive amounts go through roundTwoDecimal with a space after the rupee sign; zero or
        // negative amounts print a plain 0 with no space.
        if (itemCashback > 0)
            findViewById<TextView>(R.id.tvCashback).text =
                "${getString(R.string.hint_rupee)} ${AppDetailsExtension.roundTwoDecimal(itemCashback)}"
        else
            findViewById<TextView>(R.id.tvCashback).text =
                "${getString(R.string.hint_rupee)}${0}"
        if (discount > 0)
            findViewById<TextView>(R.id.tvDiscount).text =
                "${getString(R.string.hint_rupee)} ${AppDetailsExtension.roundTwoDecimal(discount)}"
        else
            findViewById<TextView>(R.id.tvDiscount).text =
                "${getString(R.string.hint_rupee)}${0}"
        // Only the discount reduces the payable amount; with the numbers above it is 900, and
        // cashback is shown separately.
        payableAmount = billAmount - discount
        findViewById<TextView>(R.id.tvTotalAmount).text =
            "${getString(R.string.hint_rupee)} ${AppDetailsExtension.roundTwoDecimal(payableAmount)}"
    }

    /**
     * Opens Checkout for the online order created by getOrderDetails.
     */
    private fun startPayment() {
        if (!TextUtils.isEmpty(mOrdersDetails?.orderId)) {
            val checkout = Checkout()

            try {
                // txnAmount is in rupees and Checkout expects the amount in paise, so it is
                // multiplied by 100 and rounded, e.g. 899.99 becomes 89999.
                val amount = mOrdersDetails?.txnAmount?.toDouble() ?: 0.0
                val returnAmount = Math.round(amount * 100)
                val options = JSONObject()
                options.put("name", getString(R.string.app_name))
                options.put("description", this.getString(R.string.order_online))
                options.put("currency", "INR")
                options.put("amount", returnAmount)
                // Passing the server order id ties the Checkout payment to that order.
                options.put("order_id", mOrdersDetails?.orderId)
                val prefill = JSONObject()
                prefill.put("email", userData.email)
                prefill.put("contact", userData.mobile)

                options.put("prefill", prefill)
                // open returns at once; the result arrives later through onPaymentSuccess or
                // onPaymentError.
                checkout.open(this, options)
            } catch (e: Exception) {
                // Any exception while building the options or opening Checkout clears the loader
                // and shows a generic error dialog.
                dismissLoader()
                e.printStackTrace()
                showErrorDialog()
            }
        } else {
            dismissLoader()
            AppAndroidUtils.showNegativeAlertDialog(
                this@PartnersDetailsActivity,
                getString(R.string.order_failed),
                getString(R.string.hint_for_this_payment_not_available),
                PartnersDetailsActivityStartPaymentClosure()
            )
        }
    }

    /**
     * An empty payment id is treated as a failure even though Razorpay called the success path.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        if (paymentId.isNullOrEmpty()) {
            dismissLoader()
            showPaymentFailedDialog(getString(R.string.payment_failed), failedMsg)
        } else {
            showLoader()
            // Report the completed payment to the backend
            if (!TextUtils.isEmpty(appointmentRequest?.amount)) {
                // The same appointmentRequest amount test used by the pay button picks which
                // backend call records the payment.
                updateAppointmentPayment(paymentId)
            } else {
                orderTransferToPartner(paymentId)
            }
        }
    }

    private fun updateAppointmentPayment(paymentId: String?) {
        // Records the appointment payment with the bill amount, the ecomm transaction id and
        // Razorpay order id from the consultation response, and the Razorpay payment id;
        // is_cashback is always set.
        val paymentData = AppointmentPaidRequest()
        paymentData.payment = PaymentPaid(
            appointmentRequest?.amount,
            appointmentResponse?.cahsback_details?.ecomm_txn_id,
            orderId,
            paymentId
        )
        paymentData.is_cashback = true

        disposableAppointmentPaid = RetrofitApiClient.createService(ApiInterface::class.java)
            .updateAppointmentPaid(appointmentId, paymentData)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // A successful update shows the success result only when the consultation
                        // response carried an ecomm transaction id; otherwise it shows
                        // PAYMENT_FAIL with zero cashback.
                        if (appointmentResponse?.cahsback_details != null && !appointmentResponse?.cahsback_details?.ecomm_txn_id.isNullOrEmpty()) {
                            openPaymentResultActivity("PAYMENT_SUCCESS")
                        } else {
                            val orderTransfer = OrdersTransfer(
                                cashback = 0f,
                                ecommTxnId = mOrdersDetails?.ecommTxnId
                            )
                            openPaymentResultActivity(orderTransfer, "PAYMENT_FAIL")
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val orderTransfer = OrdersTransfer(
                            cashback = 0f,
                            ecommTxnId = mOrdersDetails?.ecommTxnId
                        )
                        openPaymentResultActivity(orderTransfer, "PAYMENT_FAIL")
                    }
                },
                { throwable ->
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Tells the backend the online order was paid, passing the Razorpay payment id and the order's
     * ecommTxnId.
     */
    private fun orderTransferToPartner(paymentId: String?) {
        val ordersTransferRequest = OrdersTransferRequest(
            AppDetailsExtension.getAppId(this),
            SharedPreferenceManager.getPersonalClinicId(this),
            mPartners?.id,
            paymentId,
            mOrdersDetails?.ecommTxnId
        )
        // This subscription reuses disposableOrders, so it is disposed in onDestroy rather than
        // onStop.
        disposableOrders = RetrofitApiClient.createService(ApiInterface::class.java)
            .postOrdersTransferToPartner(ordersTransferRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // The success result needs a body with an ecommTxnId; the returned
                        // OrdersTransfer supplies the cashback and id shown on the result screen.
                        if (response.body()?.data != null && !response.body()
                                ?.data?.ecommTxnId.isNullOrEmpty()
                        ) {
                            openPaymentResultActivity(response.body()?.data, "PAYMENT_SUCCESS")
                        } else {
                            // Any other outcome shows PAYMENT_FAIL with zero cashback and the
                            // transaction id from the original order.
                            val orderTransfer = OrdersTransfer(
                                cashback = 0f,
                                ecommTxnId = mOrdersDetails?.ecommTxnId
                            )
                            openPaymentResultActivity(orderTransfer, "PAYMENT_FAIL")
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val orderTransfer = OrdersTransfer(
                            cashback = 0f,
                            ecommTxnId = mOrdersDetails?.ecommTxnId
                        )
                        openPaymentResultActivity(orderTransfer, "PAYMENT_FAIL")
                    }
                },
                { throwable ->
                    dismissLoader()
                    showServerError()
                })
    }

    // Appointment Payment Done
    private fun openPaymentResultActivity(status: String) {
        // The appointment result is opened after a fixed 6000 ms delay with the loader showing;
        // cashback and transaction id come from the stored consultation response.
        showLoader()
        Handler(Looper.getMainLooper()).postDelayed({
            dismissLoader()
            startActivity(
                Intent(this@PartnersDetailsActivity, PaymentResultActivity::class.java)
                    .apply {
                        putExtra("type", "ONLINE")
                        putExtra("RESULT_TYPE", status)
                        putExtra(
                            "cash_back",
                            appointmentResponse?.cahsback_details?.cashback_amount
                        )
                        putExtra(
                            "transaction_id",
                            appointmentResponse?.cahsback_details?.ecomm_txn_id
                        )
                        putExtra("total_bill", payableAmount)
                        putExtra(
                            "entered_bill",
                            findViewById<EditText>(R.id.editTextPayment).text.toString()
                        )
                        // CLEAR_TASK with NEW_TASK empties the back stack, so Back on the result
                        // screen cannot return here and pay again.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
            )
            startFwdAnimation(this@PartnersDetailsActivity)
        }, 6000)
    }

    /**
     * Opens the same result screen, taking cashback and transaction id from the given
     * OrdersTransfer, which may be null.
     */
    private fun openPaymentResultActivity(data: OrdersTransfer?, status: String) {
        startActivity(
            Intent(this@PartnersDetailsActivity, PaymentResultActivity::class.java)
                .apply {
                    putExtra("type", "ONLINE")
                    putExtra("RESULT_TYPE", status)
                    putExtra("cash_back", data?.cashback)
                    putExtra("transaction_id", data?.ecommTxnId)
                    putExtra("total_bill", payableAmount)
                    putExtra(
                        "entered_bill",
                        findViewById<EditText>(R.id.editTextPayment).text.toString()
                    )
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
        )
        startFwdAnimation(this@PartnersDetailsActivity)
    }

    /**
     * The string Razorpay passes in the parameter named paymentId holds the error as JSON, and it
     * is parsed into PaymentError to read error.reason.
     */
    override fun onPaymentError(code: Int, paymentId: String?, paymentData: PaymentData?) {
        val paymentError = Gson().fromJson(paymentId, PaymentError::class.java)
        dismissLoader()
        // Comparisons ignore case; a null reason matches none of them and falls through to the
        // generic failure dialog. Only a user cancellation gets a snackbar instead of a dialog.
        if (paymentError?.error?.reason.equals("PAYMENT_CANCELLED", ignoreCase = true)) {
            showSnackBar("Payment processing cancelled")
        } else if (paymentError?.error?.reason.equals("NETWORK_ERROR", ignoreCase = true)) {
            showPaymentFailedDialog(
                getString(R.string.payment_failed),
                "Due to unstable internet connection your payment has been not completed $failedMsg"
            )
        } else if (paymentError?.error?.reason.equals("INVALID_OPTIONS", ignoreCase = true)) {
            showPaymentFailedDialog(getString(R.string.payment_failed), failedMsg)
        } else if (paymentError?.error?.reason.equals("TLS_ERROR", ignoreCase = true)) {
            showPaymentFailedDialog(
                getString(R.string.payment_failed),
                "Device does not support, Please contact to support $failedMsg"
            )
        } else {
            showPaymentFailedDialog(getString(R.string.payment_failed), failedMsg)
        }
    }

    /**
     * Each failure dialog in this screen goes through here with the same listener object.
     */
    private fun showPaymentFailedDialog(title: String, message: String) {
        AppAndroidUtils.showNegativeAlertDialog(
            this,
            title,
            message,
            PartnersDetailsActivityShowPaymentFailedDialogClosure()
        )
    }

    /**
     * Fills the header with the partner's name, address and phone once the offers call has
     * returned.
     */
    private fun initToolbar() {
        findViewById<TextView>(R.id.toolbarTitle).text = mPartners?.name
        findViewById<TextView>(R.id.tvLocation).text = mPartners?.address
        findViewById<TextView>(R.id.tvPhone).text = mPartners?.primaryMobileNumber
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            onBackPressed()
        }
        // The bill field gets focus and the keyboard on open; setUpDataWithView hides the keyboard
        // again when the offers arrive.
        findViewById<EditText>(R.id.editTextPayment)
            .also {
                it.focusAndShowKeyboard()
            }
        findViewById<EditText>(R.id.editTextPayment)
            ?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // An empty field or a lone "." cannot be parsed, so the totals are reset to 0
                    // instead. Only payableAmount is cleared, which is enough to block the pay
                    // button.
                    if ((editable?.length ?: 0) > 0 && editable.toString() != ".")
                        calculateCashback(editable.toString())
                    else {
                        payableAmount = 0F
                        findViewById<TextView>(R.id.tvCashback).text =
                            getString(R.string.hint_rupee) + " 0"
                        findViewById<TextView>(R.id.tvDiscount).text =
                            getString(R.string.hint_rupee) + " 0"
                        findViewById<TextView>(R.id.tvTotalAmount).text =
                            getString(R.string.hint_rupee) + " 0"
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })
        findViewById<LinearLayout>(R.id.llCall)?.setOnClickListener {
            // ACTION_DIAL with a tel URI opens the dialer with the partner's number filled in,
            // without placing the call.
            val intent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.fromParts("tel", mPartners?.primaryMobileNumber, null)
            }
            startActivity(intent)
        }

        // Checks run in order: no amount, then below the minimum of 9 (8.5 is rejected, 9.0
        // passes), then the appointment flow, and finally the online or offline order, which only
        // starts when a network is available.
        findViewById<AppCompatButton>(R.id.buttonPay)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this@PartnersDetailsActivity)
            if (payableAmount <= 0F) {
                showSnackBar(getString(R.string.please_enter_bill_amount))
            } else if (payableAmount < 9F) {
                showSnackBar(getString(R.string.minimu_amount_10_rupee))
            } else if (!TextUtils.isEmpty(appointmentRequest?.amount)) {
                showLoader()
                // If the consultation was already created by an earlier tap, Checkout is reopened
                // for the same order.
                if (!TextUtils.isEmpty(orderId) && appointmentId > 0) {
                    startAppointmentPayment()
                } else {
                    postParentBuyConsultation()
                }
            } else if (AppAndroidUtils.isNetWorkAvailable()) {
                if (type == "ONLINE") {
                    getOrderDetails()
                } else {
                    getOrderDetailsOffline()
                }
            }
        }
    }

    /**
     * Creates the consultation from appointmentRequest and keeps the response, appointment id and
     * Razorpay order id that startAppointmentPayment and updateAppointmentPayment need.
     */
    private fun postParentBuyConsultation() {
        disposableParentBuyConsultation = RetrofitApiClient.createService(ApiInterface::class.java)
            .postParentBuyConsultation(appointmentRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        appointmentResponse = response.body()
                        appointmentId = response.body()?.appointment?.id ?: 0
                        orderId = response.body()?.cahsback_details?.raz_order_id ?: ""
                        // Checkout needs both the order id and a positive appointment id; if
                        // either is missing, the payment does not start.
                        if (!TextUtils.isEmpty(orderId) && appointmentId > 0) {
                            startAppointmentPayment()
                        } else {
                            showPaymentFailedDialog(
                                this@PartnersDetailsActivity.getString(R.string.payment_failed),
                                this@PartnersDetailsActivity.failedMsg
                            )
                        }
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val errorResponse = ErrorUtils.parseError(response)
                        // When the server gives no message, only failedMsg is shown as a snackbar;
                        // otherwise the server message is prefixed to it in a dialog.
                        if (errorResponse.message.isNullOrEmpty()) {
                            showSnackBar(failedMsg)
                        } else {
                            AppAndroidUtils.showNegativeAlertDialog(
                                this@PartnersDetailsActivity,
                                getString(R.string.appointment_failed),
                                errorResponse.message + " " + failedMsg,
                                object : AppAndroidUtils.OnAlertDialogSelectListener {
                                    // Nothing beyond closing the dialog happens on the positive
                                    // button.
                                    override fun onPositiveButtonClick() {

                                    }
                                })
                        }
                    }
                },
                { throwable ->
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Opens Checkout for the consultation order created by postParentBuyConsultation.
     */
    private fun startAppointmentPayment() {
        if (!TextUtils.isEmpty(orderId) && appointmentId > 0) {
            val checkout = Checkout()

            try {
                // The pay button showed the loader before this call, so it is cleared before
                // Checkout takes over.
                dismissLoader()
                // The charge comes from the server's total_amount in the consultation response,
                // not from payableAmount, converted to paise: 500 becomes 50000.
                val amount = appointmentResponse?.cahsback_details?.total_amount?.toDouble() ?: 0.0
                val returnAmount = Math.round(amount * 100)
                val options = JSONObject()
                options.put("name", this.getString(R.string.app_name))
                options.put("description", this.getString(R.string.order_online))
                options.put("currency", "INR")
                options.put("amount", returnAmount)
                options.put("order_id", orderId)
                val prefill = JSONObject()
                prefill.put("email", userData.email)
                prefill.put("contact", userData.mobile)

                options.put("prefill", prefill)
                checkout.open(this, options)
            } catch (e: Exception) {
                dismissLoader()
                e.printStackTrace()
                showErrorDialog()
            }
        } else {
            dismissLoader()
            AppAndroidUtils.showNegativeAlertDialog(
                this@PartnersDetailsActivity,
                getString(R.string.payment_failed),
                getString(R.string.hint_for_this_payment_not_available),
                PartnersDetailsActivityStartAppointmentPaymentClosure()
            )
        }
    }

    /**
     * Four subscriptions are cancelled when the screen stops. disposableOrders and
     * disposableAppointmentPaid are kept until onDestroy, so the order and payment-report calls
     * are not cancelled when the screen is only stopped.
     */
    override fun onStop() {
        super.onStop()
        dismissLoader()
        disposablePartners?.dispose()
        disposableOrdersOffline?.dispose()
        disposableOrdersTransfer?.dispose()
        disposableParentBuyConsultation?.dispose()
    }

    override fun onDestroy() {
        disposableOrders?.dispose()
        disposableAppointmentPaid?.dispose()
        super.onDestroy()
    }

    /**
     * Method to hide keyboard and redirect to previous screen
     */
    override fun onBackPressed() {
        AppAndroidUtils.hideKeyboard(this)
        super.onBackPressed()
        this.startBackAnimation(this)
    }

    companion object {
        /**
         * Builds the launch intent; leaving appointmentRequest as "" selects the partner order
         * flows instead of the appointment flow.
         */
        fun getIntent(
            activity: Activity,
            partnerId: Int?,
            type: String?,
            appointmentRequest: String = ""
        ): Intent {
            return Intent(activity, PartnersDetailsActivity::class.java).apply {
                putExtra("resource_id", partnerId)
                putExtra("type", type)
                putExtra("total_bill", appointmentRequest)
            }
        }
    }

}
