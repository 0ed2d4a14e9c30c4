/*
 * Runs a staged cashback redemption for a child's appointment, with the text of one call-to-action
 * button deciding which stage a tap performs: reveal the amount field, send the OTP, verify it,
 * then return home. On start, the appointment for the child passed in the intent is picked from
 * the shared BaseFragment.appointmentList, and the balance is read from
 * BaseFragment.cashbackAmount. After the amount is validated, the server calls run in a fixed
 * chain: create an invoice if the appointment has none, initiate the redemption, verify the OTP,
 * update the appointment, then mark the invoice paid. Each step's result feeds the next through
 * fields and mDashboard.
 */
package com.soldarel.connect.activity.cashback

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.partners.AppointmentCashback
import com.soldarel.connect.model.partners.InitiateCashback
import com.soldarel.connect.model.partners.InitiateCashbackData
import com.soldarel.connect.model.partners.InitiateCashbackResponse
import com.soldarel.connect.model.partners.RedeemCashback
import com.soldarel.connect.model.partners.UpdateAppointmentCashback
import com.soldarel.connect.model.patient.CreateInvoice
import com.soldarel.connect.model.patient.CreateInvoiceItem
import com.soldarel.connect.model.patient.CreateInvoiceRequest
import com.soldarel.connect.model.patient.InvoiceResponse
import com.soldarel.connect.model.patient.InvoiceUpdateResponse
import com.soldarel.connect.model.patient.UpdateInvoiceRequest
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.AppDetailsExtension

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RedeemCashbackActivity : BaseActivity() {
    companion object {
        /**
         * Builds the launch intent; the keys "MODEL" and "child_doctor" must match the ones read
         * back in initToolBar.
         */
        fun getIntent(
            activity: Activity?,
            children: Children?,
            doctor: ChildDoctor?
        ): Intent {
            return Intent(activity, RedeemCashbackActivity::class.java)
                .apply {
                    putExtra("MODEL", children)
                    putExtra("child_doctor", doctor)
                }
        }
    }

    /**
     * Formats invoice dates as a timestamp with milliseconds and a numeric zone offset such as
     * +0530, using the device locale.
     */
    private val formatterYYYYMMDDSSSZ =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

    /**
     * Child from the intent extras; its id selects which appointment in the shared list this
     * screen works on.
     */
    private var children: Children? = null
    private var mDoctor: ChildDoctor? = null
    private var disposableForOTP: Disposable? = null
    private var disposableVerifyOTP: Disposable? = null
    private var disposableUpdateAppointment: Disposable? = null
    private var disposableCreateInvoice: Disposable? = null

    private lateinit var userData: Data
    /**
     * Appointment record for the child; its appointment_invoice_no is filled in after an invoice
     * is created so later requests can reference it.
     */
    private var mDashboard: ActivitiesDashboard? = null
    /**
     * Holds the OTP from the initiate response, then is overwritten with the four typed digits
     * before verification is sent.
     */
    private var otp: String? = null

    /**
     * Transaction id returned when the redemption is initiated; the verify request must send it
     * back with the OTP.
     */
    private var cashbackTxnId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_cashback)
        // Must run before initListener so userData, mDashboard and the button's starting text are
        // set before any tap.
        initToolBar()
        initListener()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            openMainActivity()
        }
        // The button's current text is the only stage marker: each branch changes it to advance
        // the flow, and a text with no branch, such as already_redeemed, makes a tap do nothing
        // beyond hiding the keyboard.
        findViewById<AppCompatButton>(R.id.btnCTA)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            val btnText = findViewById<AppCompatButton>(R.id.btnCTA).text.toString()
            when (btnText) {

                // First tap only reveals the amount entry and relabels the button; no request is
                // made yet.
                getString(R.string.redeem) -> {
                    findViewById<View>(R.id.viewRedeem)?.visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.llRedeemAmount)?.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvRedeemMessage)?.visibility = View.GONE
                    findViewById<AppCompatButton>(R.id.btnCTA)?.text =
                        getString(R.string.hint_send_otp)
                }

                getString(R.string.hint_send_otp) -> {

                    val redeemAmountStr = findViewById<EditText>(R.id.etCashback).text.toString()
                    if (TextUtils.isEmpty(redeemAmountStr)) {
                        AppCommonUtils.showToast(getString(R.string.redeem_amount_is_required))
                        return@setOnClickListener
                    }
                    // Only whole numbers pass: "12.5" fails toIntOrNull, becomes 0 and is rejected
                    // by the check below.
                    val redeemAmount = redeemAmountStr.toIntOrNull() ?: 0
                    if (redeemAmount <= 0) {
                        AppCommonUtils.showToast(getString(R.string.enter_valid_redeem_amount))
                        return@setOnClickListener
                    }
                    // Compared with the truncated balance, so with 150.75 available an entry of
                    // 151 is rejected and 150 is accepted.
                    if (redeemAmount > getCashbackBalance()) {
                        AppCommonUtils.showToast(getString(R.string.enter_valid_redeem_amount))
                        return@setOnClickListener
                    }

                    // Locks the amount so later steps, which all re-read this field, send the same
                    // value that was validated.
                    findViewById<EditText>(R.id.etCashback)?.isEnabled = false

                    // An invoice must exist before the cashback can be redeemed against it
                    val invoiceId = mDashboard?.appointment?.appointment_invoice_no ?: 0
                    // A missing invoice number counts as 0, so a null or non-positive value sends
                    // the flow through invoice creation first.
                    if (invoiceId > 0) {
                        showLoader()
                        initiateCashbackRedeem()
                    } else {
                        showLoader()
                        createAppointmentInvoice()
                    }
                }

                getString(R.string.verify_otp) -> {
                    validatedOTP()
                }

                getString(R.string.hint_submit) -> {
                    openMainActivity()
                }
            }
        }
    }

    /**
     * Clearing the task makes MainActivity the only screen left, so leaving by back, the back
     * arrow or submit cannot return here.
     */
    private fun openMainActivity() {
        val homeIntent = Intent(this, MainActivity::class.java)
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(homeIntent)
        startFwdAnimation(this)
    }

    /**
     * Joins four single-character fields in order, so "1", "2", "3", "4" becomes "1234"; if any
     * field is empty, nothing is sent.
     */
    private fun validatedOTP() {
        val etOne = findViewById<EditText>(R.id.editTextOne)?.text.toString()
        val etTwo = findViewById<EditText>(R.id.editTextTwo)?.text.toString()
        val etThree = findViewById<EditText>(R.id.editTextThree)?.text.toString()
        val etFour = findViewById<EditText>(R.id.editTextFour)?.text.toString()
        if (etOne.isNotEmpty() && etTwo.isNotEmpty() && etThree.isNotEmpty() && etFour.isNotEmpty()) {
            otp = etOne + etTwo + etThree + etFour
            verifyEnteredOTP()
        } else {
            AppCommonUtils.showToast(getString(R.string.error_invaild_otp))
        }
    }

    /**
     * Creates a pending cash invoice with a single consultation line, using the appointment's bill
     * amount as the billed, final, sell and total values.
     */
    private fun createAppointmentInvoice() {
        val request = CreateInvoiceRequest()
        request.parent_id = mDashboard?.parent_id?.toInt()
        request.child_id = mDashboard?.child_id?.toInt()
        request.appointment_id = mDashboard?.appointment?.id?.toInt()

        val invoice = CreateInvoice()
        invoice.amount_received_for_consultation = 0
        invoice.amount_received_for_vaccination = 0
        invoice.invoice_date = formatterYYYYMMDDSSSZ.format(Date())
        invoice.payment_mode = "Cash"
        invoice.source = "opd"
        invoice.amount_billed = mDashboard?.appointment?.bill_amount
        invoice.final_amount = mDashboard?.appointment?.bill_amount
        invoice.billing_status = "pending"

        val invoiceItems = ArrayList<CreateInvoiceItem>()
        val invoiceItem = CreateInvoiceItem()
        invoiceItem.name = "Consultation Fee"
        invoiceItem.type = "Consultation"
        invoiceItem.qty = 1
        invoiceItem.sell_price = mDashboard?.appointment?.bill_amount
        invoiceItem.total = mDashboard?.appointment?.bill_amount
        invoiceItem.is_percentage = false
        invoiceItem.mrp = 0
        invoiceItems.add(invoiceItem)
        invoice.items = invoiceItems
        request.invoice = invoice

        // Observes on the main thread because the success path writes to mDashboard and starts the
        // next request, which reads views.
        disposableCreateInvoice =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .createAppointmentInvoice(
                    request.parent_id,
                    request.child_id,
                    request
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // Saves the new invoice id on the appointment so initiateCashbackRedeem
                        // and updateAppointmentInvoice both send it.
                        mDashboard?.appointment?.appointment_invoice_no =
                            (response.body() as InvoiceUpdateResponse?)?.invoice?.id
                        initiateCashbackRedeem()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Asks the server to start a redemption for this appointment and invoice; a successful
     * response holds the transaction id and the OTP data used by the next stage.
     */
    private fun initiateCashbackRedeem() {
        val etRedeemAmount = findViewById<EditText>(R.id.etCashback)?.text.toString()
        val request = InitiateCashback()
        request.app_id = AppDetailsExtension.getAppId(this)
        request.patient_id = mDashboard?.child_id?.toInt()
        request.clinic_id = mDashboard?.content?.appointment?.clinic_id?.toInt()
        request.appointment_id = mDashboard?.appointment?.id?.toInt()
        request.invoice_id = mDashboard?.appointment?.appointment_invoice_no
        request.doctor_id = mDashboard?.content?.doctor?.id?.toInt()
        // redeem_amount is left unset if the field is empty; the amount is sent as a float even
        // though it was validated as an integer.
        if (!TextUtils.isEmpty(etRedeemAmount)) {
            request.redeem_amount = AppCommonUtils.getStringToFloat(etRedeemAmount)
        }
        // userData is lateinit and is assigned in initToolBar, which runs in onCreate before any
        // tap can reach this point.
        request.user_id = userData.id?.toInt()
        disposableForOTP =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .postRedeemCashback(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // Kept for verifyEnteredOTP; if the body or data is absent the id stays
                        // null.
                        cashbackTxnId = (response.body() as InitiateCashbackResponse?)?.data?.cashback_txn_id
                        showOTPView((response.body() as InitiateCashbackResponse?)?.data)

                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Shows the OTP inputs and relabels the button so the next tap runs the verify branch.
     */
    private fun showOTPView(otpData: InitiateCashbackData?) {
        findViewById<View>(R.id.viewVerifyOTP)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llVerifyOTP)?.visibility = View.VISIBLE
        // A null otp field becomes the string "null" through toString; validatedOTP later replaces
        // this value with the typed digits.
        otp = otpData?.otp.toString()

        if (BuildConfig.BASE_URL != BuildConfig.BASE_URL) {
            val otpSplit = otp?.toCharArray()?.map { it.toString() }?.toTypedArray()
            findViewById<EditText>(R.id.editTextOne)?.setText(otpSplit?.get(0))
            findViewById<EditText>(R.id.editTextTwo)?.setText(otpSplit?.get(1))
            findViewById<EditText>(R.id.editTextThree)?.setText(otpSplit?.get(2))
            findViewById<EditText>(R.id.editTextFour)?.setText(otpSplit?.get(3))
        }
        findViewById<AppCompatButton>(R.id.btnCTA)?.text = getString(R.string.verify_otp)
    }

    /**
     * The loader shown here stays up through the appointment and invoice updates and is only
     * dismissed at the end of the chain or on a failure.
     */
    private fun verifyEnteredOTP() {
        showLoader()
        val request = RedeemCashback()
        request.app_id = AppDetailsExtension.getAppId(this)
        request.cashback_txn_id = cashbackTxnId
        request.otp = otp
        disposableVerifyOTP =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .putRedeemCashback(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful && response.body() != null) {
                        updateAppointmentCashback()
                    } else {
                        dismissLoader()
                        AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Records the cashback on the appointment; bill_amount_received becomes the redeemed amount
     * plus what was already received, so 100 redeemed on 250 received sends 350.
     */
    private fun updateAppointmentCashback() {
        val request = UpdateAppointmentCashback()

        val appointment = AppointmentCashback()
        val etRedeemAmount = findViewById<EditText>(R.id.etCashback)?.text.toString()
        val redeemAmount = AppCommonUtils.getStringToFloat(etRedeemAmount)
        val existingAmount = AppCommonUtils.getStringToFloat(mDashboard?.appointment?.bill_amount_received)
        val totalAmount = redeemAmount + existingAmount
        appointment.id = mDashboard?.appointment?.id?.toInt()
        appointment.child_id = mDashboard?.child_id?.toInt()
        appointment.cashback = AppCommonUtils.getStringToFloat(etRedeemAmount)
        // Points are copied from the appointment unchanged so the update does not overwrite them.
        appointment.points = AppCommonUtils.getStringToFloat(mDashboard?.appointment?.points)
        appointment.bill_amount_received = totalAmount
        request.id = mDashboard?.appointment?.id?.toInt()
        request.is_cashback = true
        request.appointment = appointment

        disposableUpdateAppointment = RetrofitApiClient.createService(ApiInterface::class.java)
            .updateAppointmentForCashback(mDashboard?.appointment?.id?.toInt(), request)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                updateAppointmentInvoice()
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Marks the invoice paid as a split payment made from the patient app, with the cashback and
     * points shares in split_amount.
     */
    private fun updateAppointmentInvoice() {

        val invoiceRequest = UpdateInvoiceRequest()

        val splitPaymentAmount = java.util.HashMap<String, Float>()
        // The split map gets entries only when the redeemed amount is positive; otherwise an empty
        // map is sent.
        if (AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCashback)?.text.toString()) > 0) {
            splitPaymentAmount["cashback"] =
                AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCashback)?.text.toString())
            splitPaymentAmount["points"] = AppCommonUtils.getStringToFloat(mDashboard?.appointment?.points)
        }

        val invoice = InvoiceResponse()
        invoice.id = mDashboard?.appointment?.appointment_invoice_no
        invoice.child_id = mDashboard?.child_id?.toInt()
        invoice.appointment_id = mDashboard?.appointment?.id?.toInt()
        invoice.invoice_date = formatterYYYYMMDDSSSZ.format(Date())
        invoice.payment_mode = "Split Payment"
        invoice.split_payment_mode = "Patient APP"
        invoice.split_amount = splitPaymentAmount
        invoice.billing_status = "paid"

        invoiceRequest.id = mDashboard?.appointment?.appointment_invoice_no
        invoiceRequest.parent_id = mDashboard?.parent_id?.toInt()
        invoiceRequest.child_id = mDashboard?.child_id?.toInt()
        invoiceRequest.appointment_id = mDashboard?.appointment?.id?.toInt()
        invoiceRequest.invoice = invoice
        // Reuses the appointment-update disposable field, which is disposed only in onDestroy.
        disposableUpdateAppointment =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .updateAppointmentInvoice(
                    invoiceRequest.parent_id
                    , invoiceRequest.child_id
                    , invoiceRequest.id
                    , invoiceRequest
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    dismissLoader()
                    updateRedeemMessage()
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Shows the final state: the OTP inputs are hidden, the success message appears and the button
     * switches to submit.
     */
    private fun updateRedeemMessage() {
        findViewById<View>(R.id.viewVerifyOTP)?.visibility = View.GONE
        findViewById<LinearLayout>(R.id.llVerifyOTP)?.visibility = View.GONE
        val redeemBalance =
            AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCashback)?.text.toString())
        // Deducts the redeemed amount from the shared balance, so 500 available minus 120 redeemed
        // leaves 380 for this and other screens.
        BaseFragment.cashbackAmount = BaseFragment.cashbackAmount - redeemBalance
        findViewById<View>(R.id.viewRedeem)?.visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.llRedeemAmount)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvRedeemMessage)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRedeemMessage)?.text =
            getString(
                R.string.the_amount_has_been_successfully_redeemed,
                findViewById<EditText>(R.id.etCashback)?.text.toString()
            )
        findViewById<AppCompatButton>(R.id.btnCTA)?.text = getString(R.string.hint_submit)
        // Redraws the balance text from the reduced shared amount.
        initCashbackDetails()
    }

    /**
     * Loads all screen state as well as the toolbar title: the user, the intent extras and the
     * selected appointment, then fills the views.
     */
    private fun initToolBar() {
        userData = SharedPreferenceManager.getUserInfo(this)
        // Missing extras fall back to empty objects, so children and mDoctor are never null after
        // this point.
        children = intent?.getParcelableExtra("MODEL") ?: Children()
        mDoctor = intent?.getParcelableExtra("child_doctor") ?: ChildDoctor()
        mDashboard = getPatientAppointment()
        // An empty appointment id means no appointment matched this child; the content and buttons
        // are hidden and a no-appointment message is shown.
        if (!TextUtils.isEmpty(mDashboard?.id)) {
            findViewById<LinearLayout>(R.id.llContent)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llBottom)?.visibility = View.VISIBLE
            findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.llContent)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llBottom)?.visibility = View.GONE
            findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewNoData)?.text =
                getString(R.string.hint_you_dont_have_appointment)
        }
        initAppointmentDetails()
        initCashbackDetails()
        findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.redeem_cashback)

        // Runs after initAppointmentDetails, which may have enabled the button, so an appointment
        // that already has cashback shows already_redeemed, which has no branch in the click
        // handler.
        if (AppCommonUtils.getStringToFloat(mDashboard?.appointment?.cashback) > 0) {
            findViewById<AppCompatButton>(R.id.btnCTA)?.text =
                getString(R.string.already_redeemed)
        }
    }

    /**
     * The message reuses the balance text just set, so both views show the same rupee figure.
     */
    private fun initCashbackDetails() {
        findViewById<TextView>(R.id.tvCashbackBalance)?.text =
            getString(R.string.rupee) + " " + getCashbackBalance()
        findViewById<TextView>(R.id.tvCashbackMessage)?.text =
            getString(
                R.string.wallet_balance_with_redeem,
                findViewById<TextView>(R.id.tvCashbackBalance)?.text.toString()
            )
    }

    /**
     * Truncates the shared float balance to whole units and treats zero or negative as 0, so
     * 150.75 becomes 150.
     */
    private fun getCashbackBalance(): Int {
        return if (BaseFragment.cashbackAmount > 0f) {
            BaseFragment.cashbackAmount.toInt()
        } else {
            0
        }
    }

    /**
     * Fills the appointment card and enables the button only when there is a positive bill to pay.
     */
    private fun initAppointmentDetails() {
        // Prefers the doctor's display name; otherwise a name is built from the doctor's name and
        // specialization.
        if (!mDashboard?.content?.doctor?.display_name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvName).text =
                mDashboard?.content?.doctor?.display_name
        } else {
            findViewById<TextView>(R.id.tvName).text =
                AppAndroidUtils.getDoctorNameWithDr(
                    mDashboard?.content?.doctor?.name,
                    mDashboard?.content?.doctor?.specialization
                )
        }

        val appointmentDate =
            AppAndroidUtils.getDateFromUTC(mDashboard?.appointment?.start_time)
        val appointmentTime =
            AppAndroidUtils.getTimeFromUTC(mDashboard?.appointment?.start_time)
        findViewById<TextView>(R.id.tvDateTime)?.text = "$appointmentDate $appointmentTime"
        findViewById<TextView>(R.id.textViewDocType).text =
            mDashboard?.content?.doctor?.specialization
        findViewById<TextView>(R.id.textViewDocDegree).text =
            AppAndroidUtils.convertStringArrayListToCommaSeparatedString(mDashboard?.content?.doctor?.qualifications)

        findViewById<TextView>(R.id.tvVisitType)?.text =
            mDashboard?.appointment?.purpose_of_visit

        // Service and the two consultation types are shown by name; any other purpose, including
        // null, is shown as a walk-in.
        when (mDashboard?.appointment?.purpose_of_visit) {
            "Service",
            "Tele-consultation",
            "Video-consultation" -> findViewById<TextView>(R.id.tvfor)?.text =
                "${mDashboard?.appointment?.purpose_of_visit} appointment for ${mDashboard?.content?.child?.name}"

            else -> findViewById<TextView>(R.id.tvfor)?.text =
                "Walk In appointment for ${mDashboard?.content?.child?.name}"
        }
        findViewById<TextView>(R.id.tvTotalAmount)?.text =
            mDashboard?.appointment?.bill_amount?.replace(
                ".0",
                ""
            )

        // A zero, missing or unparsable bill disables the button and shows the error text, since
        // there is nothing to redeem against.
        if (AppCommonUtils.getStringToFloat(mDashboard?.appointment?.bill_amount) > 0) {
            findViewById<AppCompatButton>(R.id.btnCTA)?.isEnabled = true
            findViewById<AppCompatButton>(R.id.btnCTA)?.backgroundTintList =
                ColorStateList.valueOf(getColor(R.color.dark_blue))
            findViewById<TextView>(R.id.tvRedeemCashbackError)?.visibility = View.GONE
        } else {
            findViewById<AppCompatButton>(R.id.btnCTA)?.isEnabled = false
            findViewById<TextView>(R.id.tvRedeemCashbackError)?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns a blank ActivitiesDashboard when nothing matches; the loop does not stop at the
     * first match, so the last appointment with this child's id wins.
     */
    private fun getPatientAppointment(): ActivitiesDashboard {
        var appointment = ActivitiesDashboard()
        BaseFragment.appointmentList?.forEach { value ->
            if (value.child_id?.toInt() == children?.id?.toInt()) {
                appointment = value
            }
        }
        return appointment
    }

    /**
     * Only the initiate and create-invoice requests are disposed when the screen stops; the verify
     * and update requests are kept until onDestroy.
     */
    override fun onStop() {
        super.onStop()
        disposableForOTP?.dispose()
        disposableCreateInvoice?.dispose()
        dismissLoader()
    }

    override fun onDestroy() {
        disposableVerifyOTP?.dispose()
        disposableUpdateAppointment?.dispose()
        super.onDestroy()
    }

    /**
     * Back goes to a fresh MainActivity instead of the previous screen.
     */
    override fun onBackPressed() {
        openMainActivity()
    }
}
