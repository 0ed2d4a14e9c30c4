/*
 * Lets the user redeem credit points against the bill of the selected child's appointment,
 * confirmed by an OTP. One CTA button acts as a state machine keyed on its label. Redeem reveals
 * the amount field. Send OTP checks the amount, creates an invoice if the appointment has none,
 * then starts the redemption. Verify OTP runs a fixed chain: verify the code, update the
 * appointment, mark the invoice paid, refresh the screen. Submit returns to MainActivity. Shared
 * state lives in mDashboard, pointTxnId, otp, the etCreditPoints text and the static
 * BaseFragment.creditPoints balance.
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
import androidx.core.view.isVisible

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
import com.soldarel.connect.model.partners.RedeemCreditPoint
import com.soldarel.connect.model.partners.UpdateAppointmentCashback
import com.soldarel.connect.model.patient.CreateInvoice
import com.soldarel.connect.model.patient.CreateInvoiceItem
import com.soldarel.connect.model.patient.CreateInvoiceRequest
import com.soldarel.connect.model.patient.InvoiceResponse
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

class RedeemCreditPointActivity : BaseActivity() {
    /**
     * Filled in initToolBar from SharedPreferenceManager. initiateCashbackRedeem reads its id, so
     * initToolBar must run before any network step.
     */
    private lateinit var userData: Data
    private var children: Children? = null
    /**
     * The entry chosen by getPatientAppointment. It is never null after initToolBar, but it is an
     * empty ActivitiesDashboard when no entry matches. Its appointment_invoice_no is updated in
     * place once an invoice is created.
     */
    private var mDashboard: ActivitiesDashboard? = null
    /**
     * Transaction id returned by the initiate call and sent back with the OTP in verifyEnteredOTP.
     * It stays null until initiation succeeds.
     */
    private var pointTxnId: String? = null
    /**
     * Set from the initiate response in showOTPView, then replaced by the four typed characters in
     * validatedOTP before verification.
     */
    private var otp: String? = null
    private var mDoctor: ChildDoctor? = null
    /**
     * Each chain keeps its Disposable so the lifecycle callbacks can cancel it. onStop cancels the
     * initiation and invoice-creation calls, and onDestroy cancels the verification and update
     * calls.
     */
    private var disposableForOTP: Disposable? = null
    private var disposableVerifyOTP: Disposable? = null
    /**
     * Shared by updateAppointmentPoints and updateAppointmentInvoice, so it holds whichever of the
     * two was started last.
     */
    private var disposableUpdateAppointment: Disposable? = null
    private var disposableCreateInvoice: Disposable? = null
    /**
     * Produces a timestamp with milliseconds and a numeric zone offset, such as one ending in
     * .123+0530, used as invoice_date in both invoice requests.
     */
    private val formatterYYYYMMDDSSSZ = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_credit_points)
        // initToolBar loads userData and mDashboard, which every button path reads.
        initToolBar()
        initListener()
    }

    private fun initListener() {
        findViewById<LinearLayout>(R.id.llBack)?.setOnClickListener {
            onBackPressed()
        }
        findViewById<AppCompatButton>(R.id.btnCTA)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // The branch is chosen by the button's current label, which later methods rewrite as
            // the flow advances. A label matching no branch, such as already_redeemed from
            // initToolBar, makes the tap do nothing.
            when (findViewById<AppCompatButton>(R.id.btnCTA).text.toString()) {
                getString(R.string.redeem) -> {
                    // First tap: reveals the amount entry and turns the button into the send-OTP
                    // step.
                    findViewById<View>(R.id.viewRedeem)?.isVisible = true
                    findViewById<RelativeLayout>(R.id.llRedeemAmount)?.isVisible = true
                    findViewById<TextView>(R.id.tvRedeemMessage)?.isVisible = false
                    findViewById<AppCompatButton>(R.id.btnCTA)?.text = getString(R.string.hint_send_otp)
                }
                getString(R.string.hint_send_otp) -> {
                    val creditPointAmount = findViewById<EditText>(R.id.etCreditPoints)?.text.toString()
                    if (TextUtils.isEmpty(creditPointAmount)) {
                        AppCommonUtils.showToast(getString(R.string.redeem_amount_is_required))
                        return@setOnClickListener
                    }
                    // Elvis binds tighter than the comparison, so non-numeric input such as "12a"
                    // becomes 0 and is rejected, as are 0 and negative amounts.
                    if (creditPointAmount.toIntOrNull() ?: 0 <= 0) {
                        AppCommonUtils.showToast(getString(R.string.enter_valid_redeem_amount))
                        return@setOnClickListener
                    }
                    // Checked against the whole-number balance: with a stored balance of 150.7,
                    // getCreditPointBalance gives 150, so 150 passes and 151 is rejected.
                    if (creditPointAmount.toIntOrNull() ?: 0 > getCreditPointBalance()) {
                        AppCommonUtils.showToast(getString(R.string.enter_valid_redeem_amount))
                        return@setOnClickListener
                    }
                    // Every later step re-reads etCreditPoints. Locking the field keeps the amount
                    // that is initiated, recorded on the appointment and written to the invoice
                    // the same.
                    findViewById<EditText>(R.id.etCreditPoints)?.isEnabled = false
                    // A positive invoice number means an invoice already exists, so redemption can
                    // start at once. Otherwise createAppointmentInvoice makes one and then calls
                    // initiateCashbackRedeem itself.
                    if ((mDashboard?.appointment?.appointment_invoice_no ?: 0) > 0) {
                        showLoader()
                        initiateCashbackRedeem()
                    } else {
                        showLoader()
                        createAppointmentInvoice()
                    }
                }
                // Reached after showOTPView relabels the button.
                getString(R.string.verify_otp) -> {
                    validatedOTP()
                }
                // This label is set by updateRedeemMessage only after the whole redemption chain
                // has succeeded.
                getString(R.string.hint_submit) -> {
                    openMainActivity()
                }
            }
        }
    }

    private fun openMainActivity() {
        val mainActivityIntent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK empties the back stack, so this screen cannot be reached again
        // with back.
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(mainActivityIntent)
        startFwdAnimation(this)
    }

    /**
     * Each of the four fields holds one character, so "1", "2", "3", "4" gives otp "1234". If any
     * field is empty, nothing is sent and an invalid-OTP toast is shown.
     */
    private fun validatedOTP() {
        val value1 = findViewById<EditText>(R.id.editTextOne)?.text.toString()
        val value2 = findViewById<EditText>(R.id.editTextTwo)?.text.toString()
        val value3 = findViewById<EditText>(R.id.editTextThree)?.text.toString()
        val value4 = findViewById<EditText>(R.id.editTextFour)?.text.toString()
        if (value1.isNotEmpty() && value2.isNotEmpty() && value3.isNotEmpty() && value4.isNotEmpty()) {
            otp = value1 + value2 + value3 + value4
            verifyEnteredOTP()
        } else {
            AppCommonUtils.showToast(getString(R.string.error_invaild_otp))
        }
    }

    /**
     * Builds a pending invoice with nothing received and a single consultation line. Its price,
     * total, billed and final amounts all equal the appointment's bill_amount, so the redemption
     * has an invoice to attach to.
     */
    private fun createAppointmentInvoice() {
        val createInvoiceRequest = CreateInvoiceRequest()
        createInvoiceRequest.parent_id = mDashboard?.parent_id?.toInt()
        createInvoiceRequest.child_id = mDashboard?.child_id?.toInt()
        createInvoiceRequest.appointment_id = mDashboard?.appointment?.id?.toInt()
        val createInvoice = CreateInvoice()
        createInvoice.amount_received_for_consultation = 0
        createInvoice.amount_received_for_vaccination = 0
        createInvoice.invoice_date = formatterYYYYMMDDSSSZ.format(Date())
        createInvoice.payment_mode = "Cash"
        createInvoice.source = "opd"
        createInvoice.amount_billed = mDashboard?.appointment?.bill_amount
        createInvoice.final_amount = mDashboard?.appointment?.bill_amount
        createInvoice.billing_status = "pending"
        val arrayList = arrayListOf<CreateInvoiceItem>()
        val invoiceItem = CreateInvoiceItem()
        invoiceItem.name = "Consultation Fee"
        invoiceItem.type = "Consultation"
        invoiceItem.qty = 1
        invoiceItem.sell_price = mDashboard?.appointment?.bill_amount
        invoiceItem.total = mDashboard?.appointment?.bill_amount
        invoiceItem.is_percentage = false
        invoiceItem.mrp = 0
        arrayList.add(invoiceItem)
        createInvoice.items = arrayList
        createInvoiceRequest.invoice = createInvoice
        // The request runs on the io scheduler and its callbacks arrive on the main thread, which
        // the view updates need. Every network call in this class uses the same pattern.
        disposableCreateInvoice =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .createAppointmentInvoice(
                    createInvoiceRequest.parent_id,
                    createInvoiceRequest.child_id,
                    createInvoiceRequest
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        dismissLoader()
                        if (response.isSuccessful) {
                            // Stores the new invoice id on the in-memory appointment so
                            // initiateCashbackRedeem and later updateAppointmentInvoice target
                            // this invoice.
                            mDashboard?.appointment?.appointment_invoice_no =
                                response.body()?.invoice?.id
                            initiateCashbackRedeem()
                        } else if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAPIErrorDialog(
                                ErrorUtils.parseError(response).message
                            )
                        }
                    },
                    { error ->
                        dismissLoader()
                        showServerError()
                    })
    }

    /**
     * Sends the redemption request with the app, child, clinic, appointment, invoice, doctor and
     * user ids and the entered points. On success the returned transaction id is kept for
     * verification and the OTP entry is shown.
     */
    private fun initiateCashbackRedeem() {
        val creditPoint = findViewById<EditText>(R.id.etCreditPoints)?.text.toString()
        val initiateCashback = InitiateCashback()
        initiateCashback.app_id = AppDetailsExtension.getAppId(this)
        initiateCashback.patient_id = mDashboard?.child_id?.toInt()
        initiateCashback.clinic_id = mDashboard?.content?.appointment?.clinic_id?.toInt()
        initiateCashback.appointment_id = mDashboard?.appointment?.id?.toInt()
        initiateCashback.invoice_id = mDashboard?.appointment?.appointment_invoice_no
        initiateCashback.doctor_id = mDashboard?.content?.doctor?.id?.toInt()
        // The amount was validated before this call, so points_redeemed is normally set. An empty
        // field would leave it at the model's default.
        if (!TextUtils.isEmpty(creditPoint)) {
            initiateCashback.points_redeemed = AppCommonUtils.getStringToFloat(creditPoint)
        }
        // Needs userData, which initToolBar initialises.
        initiateCashback.user_id = userData.id?.toInt()
        disposableForOTP =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .postRedeemCashback(initiateCashback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        dismissLoader()
                        if (response.isSuccessful) {
                            pointTxnId = response.body()?.data?.point_txn_id
                            showOTPView(response.body()?.data)
                        } else if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAPIErrorDialog(
                                ErrorUtils.parseError(response).message
                            )
                        }
                    },
                    { error ->
                        dismissLoader()
                        showServerError()
                    })
    }

    /**
     * Reveals the OTP entry and relabels the button so the next tap runs validatedOTP.
     */
    private fun showOTPView(data: InitiateCashbackData?) {
        findViewById<View>(R.id.viewVerifyOTP)?.isVisible = true
        findViewById<LinearLayout>(R.id.llVerifyOTP)?.isVisible = true
        otp = data?.otp.toString()
        // Prefills the OTP fields only when the base URL is not the production one
        if ("https://api.clinic-app.example" != "https://api.clinic-app.example") {
            val initialOTP = otp?.map { it.toString() }?.toTypedArray()
            findViewById<EditText>(R.id.editTextOne)?.setText(initialOTP?.get(0))
            findViewById<EditText>(R.id.editTextTwo)?.setText(initialOTP?.get(1))
            findViewById<EditText>(R.id.editTextThree)?.setText(initialOTP?.get(2))
            findViewById<EditText>(R.id.editTextFour)?.setText(initialOTP?.get(3))
        }
        findViewById<AppCompatButton>(R.id.btnCTA)?.text = getString(R.string.verify_otp)
    }

    /**
     * The loader shown here stays up through updateAppointmentPoints. It is dismissed by the
     * invoice update's callback or by any earlier failure. Any unsuccessful or bodiless response,
     * 401 included, only gets the generic error toast, and the chain stops.
     */
    private fun verifyEnteredOTP() {
        showLoader()
        val redeemCreditPoint = RedeemCreditPoint()
        redeemCreditPoint.app_id = AppDetailsExtension.getAppId(this)
        redeemCreditPoint.point_txn_id = pointTxnId
        redeemCreditPoint.otp = otp
        disposableVerifyOTP =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .putPointVerifyOTP(redeemCreditPoint)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { response ->
                        if (response.isSuccessful && response.body() != null) {
                            updateAppointmentPoints()
                        } else {
                            dismissLoader()
                            AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
                        }
                    },
                    { error ->
                        dismissLoader()
                        showServerError()
                    })
    }

    /**
     * Records the redemption on the appointment. It sends the points, the appointment's existing
     * cashback value, and a bill_amount_received equal to the redeemed amount plus what was
     * already received.
     */
    private fun updateAppointmentPoints() {
        val updateAppointmentCashback = UpdateAppointmentCashback()
        val appointmentCashback = AppointmentCashback()
        val redeemAmount =
            AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCreditPoints)?.text.toString())
        // Example: redeeming 50 on an appointment whose bill_amount_received is "200" sends 250.
        val billAmountReceived = redeemAmount + AppCommonUtils.getStringToFloat(
            mDashboard?.appointment?.bill_amount_received
        )
        appointmentCashback.id = mDashboard?.appointment?.id?.toInt()
        appointmentCashback.child_id = mDashboard?.child_id?.toInt()
        appointmentCashback.cashback = AppCommonUtils.getStringToFloat(mDashboard?.appointment?.cashback)
        appointmentCashback.points =
            AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCreditPoints)?.text.toString())
        appointmentCashback.bill_amount_received = billAmountReceived
        updateAppointmentCashback.id = mDashboard?.appointment?.id?.toInt()
        // is_cashback is sent as true for every redemption update.
        updateAppointmentCashback.is_cashback = true
        updateAppointmentCashback.appointment = appointmentCashback
        disposableUpdateAppointment = RetrofitApiClient.createService(ApiInterface::class.java)
            .updateAppointmentForCashback(
                mDashboard?.appointment?.id?.toInt(),
                updateAppointmentCashback
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    if (response.isSuccessful) {
                        // The loader stays shown while the invoice update continues the chain.
                        updateAppointmentInvoice()
                    } else if (response.code() == 401) {
                        dismissLoader()
                        handleAuthorizationFailed()
                    } else {
                        dismissLoader()
                        showAPIErrorDialog(
                            ErrorUtils.parseError(response).message
                        )
                    }
                },
                { error ->
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Marks the invoice paid by split payment from the patient app, recording the cashback and
     * points portions.
     */
    private fun updateAppointmentInvoice() {
        val updateInvoiceRequest = UpdateInvoiceRequest()
        val splitAmountInfo = HashMap<String, Float>()
        // Only a positive amount fills the split map; otherwise split_amount is sent empty. With
        // 50 points and cashback "20", the map holds cashback 20 and points 50.
        if (AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCreditPoints)?.text.toString()) > 0) {
            splitAmountInfo["cashback"] =
                AppCommonUtils.getStringToFloat(mDashboard?.appointment?.cashback)
            splitAmountInfo["points"] =
                AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCreditPoints)?.text.toString())
        }
        val invoice = InvoiceResponse()
        // The invoice number is either the one already on the appointment or the one stored after
        // createAppointmentInvoice succeeded.
        invoice.id = mDashboard?.appointment?.appointment_invoice_no
        invoice.child_id = mDashboard?.child_id?.toInt()
        invoice.appointment_id = mDashboard?.appointment?.id?.toInt()
        invoice.invoice_date = formatterYYYYMMDDSSSZ.format(Date())
        invoice.payment_mode = "Split Payment"
        invoice.split_payment_mode = "Patient APP"
        invoice.split_amount = splitAmountInfo
        invoice.billing_status = "paid"
        updateInvoiceRequest.id = mDashboard?.appointment?.appointment_invoice_no
        updateInvoiceRequest.parent_id = mDashboard?.parent_id?.toInt()
        updateInvoiceRequest.child_id = mDashboard?.child_id?.toInt()
        updateInvoiceRequest.appointment_id = mDashboard?.appointment?.id?.toInt()
        updateInvoiceRequest.invoice = invoice
        // Reuses disposableUpdateAppointment, replacing the finished appointment-update
        // subscription.
        disposableUpdateAppointment = RetrofitApiClient.createService(ApiInterface::class.java)
            .updateAppointmentInvoice(
                updateInvoiceRequest.parent_id,
                updateInvoiceRequest.child_id,
                updateInvoiceRequest.id,
                updateInvoiceRequest
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        // Last step of the chain; only now does the local balance change.
                        updateRedeemMessage()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(
                            ErrorUtils.parseError(response).message
                        )
                    }
                },
                { error ->
                    dismissLoader()
                    showServerError()
                })

    }

    /**
     * Switches the screen to its success state. It hides the OTP entry, shows the message with the
     * redeemed amount and relabels the button to submit.
     */
    private fun updateRedeemMessage() {
        findViewById<View>(R.id.viewVerifyOTP)?.isVisible = false
        findViewById<LinearLayout>(R.id.llVerifyOTP)?.isVisible = false
        val creditPoints =
            AppCommonUtils.getStringToFloat(findViewById<EditText>(R.id.etCreditPoints)?.text.toString())
        // Deducts from the balance shared through BaseFragment, so 300 minus 50 leaves 250.
        // initCashbackDetails then displays the new value.
        BaseFragment.creditPoints = BaseFragment.creditPoints - creditPoints
        findViewById<View>(R.id.viewRedeem)?.isVisible = true
        findViewById<RelativeLayout>(R.id.llRedeemAmount)?.isVisible = false
        findViewById<TextView>(R.id.tvRedeemMessage)?.isVisible = true
        findViewById<TextView>(R.id.tvRedeemMessage)?.text =
            getString(R.string.the_credit_points_has_been_successfully_redeemed,
                findViewById<EditText>(R.id.etCreditPoints)?.text.toString())
        findViewById<AppCompatButton>(R.id.btnCTA)?.text = getString(R.string.hint_submit)
        initCashbackDetails()
    }

    /**
     * Besides the toolbar title, loads the user, the intent extras and the matching appointment,
     * then fills every view. A positive points value on the appointment relabels the button to
     * already_redeemed, which the click handler ignores.
     */
    private fun initToolBar() {
        userData = SharedPreferenceManager.getUserInfo(this)
        children = intent?.getParcelableExtra("MODEL") ?: Children()
        mDoctor = intent?.getParcelableExtra("child_doctor") ?: ChildDoctor()
        mDashboard = getPatientAppointment()
        // An empty id means getPatientAppointment found no entry for this child. The content and
        // bottom bar are then replaced by the no-appointment message.
        if (!TextUtils.isEmpty(mDashboard?.id)) {
            findViewById<LinearLayout>(R.id.llContent)?.isVisible = true
            findViewById<LinearLayout>(R.id.llBottom)?.isVisible = true
            findViewById<View>(R.id.layoutNoInternet)?.isVisible = false
        } else {
            findViewById<LinearLayout>(R.id.llContent)?.isVisible = false
            findViewById<LinearLayout>(R.id.llBottom)?.isVisible = false
            findViewById<View>(R.id.layoutNoInternet)?.isVisible = true
            findViewById<TextView>(R.id.textViewNoData)?.text =
                getString(R.string.hint_you_dont_have_appointment)
        }
        initAppointmentDetails()
        initCashbackDetails()
        findViewById<TextView>(R.id.toolbarTitle)?.text = getString(R.string.redeem_credit_points)
        if (AppCommonUtils.getStringToFloat(mDashboard?.appointment?.points) > 0) {
            findViewById<AppCompatButton>(R.id.btnCTA)?.text =
                getString(R.string.already_redeemed)
        }
    }

    /**
     * The message line reuses the balance label's text, so the balance must be set first.
     */
    private fun initCashbackDetails() {
        findViewById<TextView>(R.id.tvCreditPointsBalance)?.text =
            getString(R.string.rupee) + " " + getCreditPointBalance()
        findViewById<TextView>(R.id.tvCashbackMessage)?.text =
            getString(R.string.wallet_balance_with_points,
                findViewById<TextView>(R.id.tvCreditPointsBalance)?.text.toString())
    }

    /**
     * Truncates the shared balance toward zero and returns 0 for a zero or negative balance. For
     * example, 99.9 gives 99 and -5 gives 0.
     */
    private fun getCreditPointBalance(): Int {
        var creditPoints = 0
        if (BaseFragment.creditPoints > 0) {
            creditPoints = BaseFragment.creditPoints.toInt()
        }
        return creditPoints
    }

    private fun initAppointmentDetails() {
        val displayName = mDashboard?.content?.doctor?.display_name
        // When display_name is null or empty, falls back to a name built from the doctor's name
        // and specialization.
        if (!displayName.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvName).text = displayName
        } else {
            findViewById<TextView>(R.id.tvName).text = AppAndroidUtils.getDoctorNameWithDr(
                mDashboard?.content?.doctor?.name,
                mDashboard?.content?.doctor?.specialization
            )
        }
        val date = AppAndroidUtils.getDateFromUTC(mDashboard?.appointment?.start_time)
        val time = AppAndroidUtils.getTimeFromUTC(mDashboard?.appointment?.start_time)
        findViewById<TextView>(R.id.tvDateTime)?.text = "$date $time"
        findViewById<TextView>(R.id.textViewDocType).text =
            mDashboard?.content?.doctor?.specialization
        findViewById<TextView>(R.id.textViewDocDegree).text =
            AppAndroidUtils.convertStringArrayListToCommaSeparatedString(
                mDashboard?.content?.doctor?.qualifications
            )
        findViewById<TextView>(R.id.tvVisitType)?.text = mDashboard?.appointment?.purpose_of_visit
        // Only Service, Tele-consultation and Video-consultation keep their own label. Every other
        // purpose, null included, is shown as Walk In.
        if (mDashboard?.appointment?.purpose_of_visit == "Service" || mDashboard?.appointment?.purpose_of_visit == "Tele-consultation" || mDashboard?.appointment?.purpose_of_visit == "Video-consultation") {
            findViewById<TextView>(R.id.tvfor)?.text = "${mDashboard?.appointment?.purpose_of_visit}" + " " + "appointment for" + " " + "${mDashboard?.content?.child?.name}"
        } else {
            findViewById<TextView>(R.id.tvfor)?.text = "Walk In" + " " + "appointment for" + " " + "${mDashboard?.content?.child?.name}"
        }
        // Drops only a trailing ".0": "500.0" shows as "500", while "500.50" stays unchanged.
        findViewById<TextView>(R.id.tvTotalAmount)?.text =
            mDashboard?.appointment?.bill_amount?.removeSuffix(".0")
        // Redemption needs a bill. With a bill of 0 or less, the CTA is disabled and the error
        // text is shown.
        if (AppCommonUtils.getStringToFloat(mDashboard?.appointment?.bill_amount) > 0) {
            findViewById<AppCompatButton>(R.id.btnCTA)?.isEnabled = true
            val colorStates = ColorStateList.valueOf(getColor(R.color.dark_blue))
            findViewById<AppCompatButton>(R.id.btnCTA)?.backgroundTintList = colorStates
            findViewById<TextView>(R.id.tvRedeemCashbackError)?.isVisible = false
        } else {
            findViewById<AppCompatButton>(R.id.btnCTA)?.isEnabled = false
            findViewById<TextView>(R.id.tvRedeemCashbackError)?.isVisible = true
        }
    }

    /**
     * Returns an empty ActivitiesDashboard when nothing matches or the shared list is null, so
     * callers test its id rather than null.
     */
    private fun getPatientAppointment(): ActivitiesDashboard? {
        var appointmentDashboard = ActivitiesDashboard()
        // The last appointment of the selected child wins
        for (dashboard: ActivitiesDashboard in
        BaseFragment.appointmentList ?: arrayListOf<ActivitiesDashboard>()) {
            if (dashboard.child_id?.toInt() == children?.id?.toInt()) {
                appointmentDashboard = dashboard
            }
        }
        return appointmentDashboard
    }

    companion object {
        /**
         * The extra keys "MODEL" and "child_doctor" must match the ones initToolBar reads.
         */
        fun getIntent(
            activity: Activity?,
            children: Children?,
            mDoctor: ChildDoctor?
        ): Intent {
            val intent = Intent(activity, RedeemCreditPointActivity::class.java)
            intent.putExtra(
                "MODEL",
                children
            )
            intent.putExtra(
                "child_doctor",
                mDoctor
            )
            return intent
        }
    }

    /**
     * Only the initiation-side calls are cancelled on stop; verification and update calls run
     * until onDestroy. The loader is dismissed either way.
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
     * Back always goes through openMainActivity, clearing the task instead of only finishing this
     * screen.
     */
    override fun onBackPressed() {
        openMainActivity()
    }
}
