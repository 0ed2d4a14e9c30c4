/*
 * Runs the purchase of a paid tele- or video-consultation for a child, from the fee summary screen
 * through checkout and payment recording. Clinic, doctor, child, type and date arrive as intent
 * extras; the fee is picked from them and shown. Continue either sends the user to the first
 * active partner with a serialized purchase request, or checks availability, creates an unpaid
 * appointment and order, and then opens Razorpay checkout. The Razorpay result callbacks post the
 * payment against the stored appointment and order ids and end in a dialog that returns to the
 * dashboard.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.soldarel.connect.R
import com.soldarel.connect.activity.partners.PartnersDetailsActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.fragments.ConsentFragment
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.ParentBuyConsultationRequest
import com.soldarel.connect.model.appointment.Payment
import com.soldarel.connect.model.appointment.PaymentError
import com.soldarel.connect.model.appointment.PaymentRequest
import com.soldarel.connect.model.appointment.TeleVideoAppointment
import com.soldarel.connect.model.appointment.TeleVideoAppointmentRequest
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.partners.PartnerFilter
import com.soldarel.connect.model.partners.Partners
import com.soldarel.connect.model.partners.PartnersData
import com.soldarel.connect.model.partners.PartnersRequest
import com.soldarel.connect.model.partners.UserLocation
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.AppDetailsExtension
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class BuyOnlineConsultationActivity : BaseActivity(), PaymentResultWithDataListener {
    /**
     * Fields default to empty models so the screen can still render when an extra is missing; the
     * id-dependent requests still need real ids.
     */
    private var clinicResponseModel = GetClinicListResponse()
    private var doctor = ChildDoctor()
    private var children = Children()
    private var consultationType: String = ""
    private var userData = Data()
    private var selectedDate: String = ""
    /**
     * Stays empty when no positive fee is found or the type is neither consultation kind;
     * processedToPayment then refuses to open checkout.
     */
    private var appointmentCharges: String = ""
    /**
     * Order and appointment ids come from createAppointmentBeforePayment and are reused by the
     * payment update; an appointmentId of 0 means no appointment has been created yet.
     */
    private var orderId: String = ""
    private var appointmentId = 0
    /**
     * Check and partner calls are disposed in onStop, while the create field is disposed only in
     * onDestroy and also holds the payment-update call, so only the latest of those two is kept.
     */
    private var disposableCheckAppointment: Disposable? = null
    private var disposableCreateAppointment: Disposable? = null
    private var disposablePartners: Disposable? = null
    /**
     * Set in onCreate before any request or payment callback can read it.
     */
    private lateinit var failedMsg: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buy_online_consultation)
        // Warms up the Razorpay checkout so the later open in processedToPayment starts faster.
        Checkout.preload(applicationContext)
        failedMsg = getString(R.string.dont_worry_your_money_is_safe)
        setUpDataWithView()
    }

    /**
     * Reads the user and intent extras, picks the fee, fills the summary texts and wires the two
     * click handlers; it also schedules the consent prompt.
     */
    private fun setUpDataWithView() {
        startFwdAnimation(this)
        userData = SharedPreferenceManager.getUserInfo(this)
        setUpActivityToolBar(getString(R.string.hint_online_consultation))
        clinicResponseModel = intent?.getParcelableExtra(ARG_CLINIC) ?: GetClinicListResponse()
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        children = intent?.getParcelableExtra(ARG_CHILD) ?: Children()
        consultationType = intent?.getStringExtra(ARG_TYPE) ?: ""
        selectedDate = intent?.getStringExtra(ARG_DATE_TIME) ?: ""
        // The clinic's current fee wins over the doctor's default fee
        when (consultationType) {
            "Tele-consultation" -> {
                // A fee counts only when it is non-null and above zero. For example, a clinic
                // current_status fee of 0 with a doctor_info fee of 300 yields the doctor's 300,
                // and if both are missing the field keeps its empty value.
                appointmentCharges = if (clinicResponseModel.current_status?.tele_consultation_fee != null && clinicResponseModel.current_status?.tele_consultation_fee!! > 0) {
                    clinicResponseModel.current_status?.tele_consultation_fee.toString()
                } else if (clinicResponseModel.doctor_info?.tele_consultation_fee != null && clinicResponseModel.doctor_info?.tele_consultation_fee!! > 0) {
                    clinicResponseModel.doctor_info?.tele_consultation_fee.toString()
                } else {
                    appointmentCharges
                }
            }

            "Video-consultation" -> {
                appointmentCharges = if (clinicResponseModel.current_status?.video_consultation_fee != null && clinicResponseModel.current_status?.video_consultation_fee!! > 0) {
                    clinicResponseModel.current_status?.video_consultation_fee.toString()
                } else if (clinicResponseModel.doctor_info?.video_consultation_fee != null && clinicResponseModel.doctor_info?.video_consultation_fee!! > 0) {
                    clinicResponseModel.doctor_info?.video_consultation_fee.toString()
                } else {
                    appointmentCharges
                }
            }
        }

        // Charges and total show the same value because no discount or tax is applied on this
        // screen.
        findViewById<TextView>(R.id.textViewCharges).text = "INR ${appointmentCharges}/-"
        findViewById<TextView>(R.id.textViewTotal).text = "INR ${appointmentCharges}/-"
        findViewById<TextView>(R.id.textViewDoctorName).text = "$consultationType for ${children.name}"
        findViewById<TextView>(R.id.textViewKnowMoreAbout).text = "Know more about online $consultationType"
        if ("rxHpathy" == "partnerFlavorOne") {
            findViewById<TextView>(R.id.textViewAfterPyamentInfo)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewAfterPyamentInfo).text = "After payment, go to the Activities section from the home screen to initiate the call"
        }
        if ("rxHpathy" == "partnerFlavorTwo") {
            findViewById<TextView>(R.id.textViewAfterPyamentInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewAfterPyamentInfo).text =
                "Incase of network error during video-consultation, please contact doctor directly on 5550100123"
        }
        if ("rxHpathy" == "partnerFlavorThree") {
            findViewById<TextView>(R.id.textViewAfterPyamentInfo).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewAfterPyamentInfo).text = "Your call will only be answered between 10 AM to 1 PM on working days"
        }

        // Opens the bundled consent HTML asset in CustomViewActivity, titled with the consultation
        // type.
        findViewById<TextView>(R.id.textViewKnowMoreAbout).setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            startActivity(
                CustomViewActivity.getIntent(
                    this,
                    "file:///android_asset/consent_for_teleconsultation.html",
                    consultationType
                )
            )
            AppAndroidUtils.startFwdAnimation(this)
        }
        // Nothing happens when the network is unavailable. If the string comparison matches, an
        // existing order and appointment are reused to go straight to the payment dialog,
        // otherwise a fresh check starts; in the other branch partners are looked up first, and
        // that path can fall back to the same check.
        findViewById<Button>(R.id.buttonContinue)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            if (AppAndroidUtils.isNetWorkAvailable()) {
                if ("rxHpathy" == "soldarelConnect") {
                    if (orderId.isNotEmpty() && appointmentId > 0) {
                        showPaymentRedirectDialog()
                    } else {
                        checkOnlineConsultationPossible()
                    }
                } else {
                    fetchConsultationPartners()
                }
            }
        }

        // The 100 ms delay lets the activity finish setting up before the fragment is shown; the
        // prompt appears only when consent_form_agree is explicitly false, not when it is null.
        Handler(Looper.getMainLooper()).postDelayed({
            if (userData.consent_form_agree != null && userData.consent_form_agree == false) {
                ConsentFragment.display(supportFragmentManager, doctor.doctor_id)
            }
        }, 100)
    }

    /**
     * Asks the partners endpoint for consultation partners near the user and hands the body to
     * checkConsultationPartners; a 401 goes to the authorization handler and other failures show
     * the parsed API error.
     */
    private fun fetchConsultationPartners() {
        showLoader()
        val userLatitude = SharedPreferenceManager.getUserLatitude()
        val userLongitude = SharedPreferenceManager.getUserLongitude()
        val userPinCode = SharedPreferenceManager.getUserPinCode()
        // Coordinates are sent only when both are present and neither is 0.0; otherwise the filter
        // relies on the pin code alone.
        val userLocation: UserLocation? = if (userLatitude != null && userLongitude != null && userLatitude != 0.0 && userLongitude != 0.0) {
            UserLocation(userLatitude, userLongitude)
        } else null
        val partnerFilter = PartnerFilter(userLocation, userPinCode, "consultation")
        val request = PartnersRequest(
            partnerFilter,
            AppDetailsExtension.getAppId(this),
            "id,name,primary_mobile_number,area,address,distance,discount_percentage,cashback_percentage,is_internal,is_active",
            1
        )
        // The call runs on the io scheduler and its result is delivered on the main thread, so the
        // callbacks can touch views and dialogs.
        disposablePartners =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .postPartners(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    dismissLoader()
                    if (it.isSuccessful) {
                        dismissLoader()
                        val partnersData = it.body()
                        checkConsultationPartners(partnersData)
                    } else if (it.code() == 401) {
                        dismissLoader()
                        handleAuthorizationFailed()
                    } else {
                        dismissLoader()
                        showAPIErrorDialog(ErrorUtils.parseError(it).message)
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Keeps only active partners. When at least one exists and the eCommerce feature flag is true,
     * the first active partner gets the purchase; otherwise the direct availability check runs
     * instead.
     */
    private fun checkConsultationPartners(partnersData: PartnersData?) {
        val partnersListPartners = mutableListOf<Partners>()
        if (partnersData != null && partnersData.partnersList.isNotEmpty()) {
            partnersData.partnersList.forEach {
                if (it.isActive) {
                    partnersListPartners.add(it)
                }
            }
        }
        if (partnersListPartners.isNotEmpty() && BaseFragment.featureData?.eCommerce == true) {
            val partnerId = partnersListPartners[0].id
            // children.id and clinicResponseModel.id must be non-null here, or the !! throws a
            // NullPointerException before any request is built.
            val appointment = TeleVideoAppointment(
                AppAndroidUtils.getUTCDateFromMMMDDYYYY(selectedDate),
                children.id!!,
                clinicResponseModel.id!!,
                doctor.doctor_id,
                "",
                "",
                "",
                consultationType,
                null,
                true,
                null
            )
            val payment = Payment()
            // The whole request is serialized to JSON with Gson so PartnersDetailsActivity
            // receives it as a string together with the partner id and the ONLINE mode.
            val buyConsultationRequest = ParentBuyConsultationRequest(
                "$appointmentCharges",
                appointment,
                payment,
                AppDetailsExtension.getAppId(this),
                SharedPreferenceManager.getPersonalClinicId(this),
                partnerId,
                true
            )
            startActivity(PartnersDetailsActivity.getIntent(this, partnerId, "ONLINE", Gson().toJson(buyConsultationRequest)))
            AppAndroidUtils.startFwdAnimation(this)
        } else {
            checkOnlineConsultationPossible()
        }
    }

    /**
     * Asks the server whether the doctor can take this consultation. On success the loader is left
     * showing on purpose, because createAppointmentBeforePayment continues with it and dismisses
     * it itself.
     */
    private fun checkOnlineConsultationPossible() {
        showLoader()
        val appointment = TeleVideoAppointment(
            AppAndroidUtils.getUTCDateFromMMMDDYYYY(selectedDate),
            children.id!!,
            clinicResponseModel.id!!,
            doctor.doctor_id,
            "",
            "",
            "",
            consultationType,
            null,
            true,
            null
        )
        val payment = Payment()
        // The payment is an empty Payment, since no order exists before the appointment is
        // created.
        val buyConsultationAvailableRequest = TeleVideoAppointmentRequest(
            amount = "${appointmentCharges}",
            appointment = appointment,
            payment = payment
        )

        disposableCheckAppointment =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .buyConsultationAvailable(buyConsultationAvailableRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isSuccessful) {
                        createAppointmentBeforePayment()
                    } else if (it.code() == 401) {
                        dismissLoader()
                        handleAuthorizationFailed()
                    } else {
                        dismissLoader()
                        // Any non-401 failure is shown as the doctor being unavailable for this
                        // clinic, whatever the server sent.
                        AppAndroidUtils.showNeturalAlertDialog(
                            this,
                            getString(R.string.hint_for_this_clinic_doctor_not_available)
                        )
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Shown after the order is ready. The dialog cannot be cancelled by back or outside taps, so
     * the user leaves it only with the close icon or by choosing to pay.
     */
    private fun showPaymentRedirectDialog() {
        val dialog = Dialog(this, R.style.AlertDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_redirect_payment)
        val btnPayment = dialog.findViewById<View>(R.id.buttonPayment) as Button
        (dialog.findViewById<View>(com.soldarel.connect.rxhpathy.R.id.imageViewClose) as ImageView).setOnClickListener {
            dialog.dismiss()
        }
        btnPayment.setOnClickListener {
            dialog.dismiss()
            processedToPayment()
        }
        dialog.show()
    }

    /**
     * Builds the checkout options from the fee, order id and the user's email and mobile as
     * prefill, then opens Razorpay; its result comes back through onPaymentSuccess or
     * onPaymentError.
     */
    private fun processedToPayment() {
        if (appointmentCharges.isNotEmpty()) {
            val checkout = Checkout()
            try {
                val options = JSONObject()
                options.put("name", getString(R.string.app_name))
                options.put("description", consultationType)
                options.put("currency", "INR")
                // Razorpay takes amounts in the smallest currency unit, so rupees are multiplied
                // by 100 and rounded: a fee of "499.5" becomes 49950 paise.
                options.put("amount", Math.round(appointmentCharges.toDouble() * 100))
                options.put("order_id", orderId)

                val prefill = JSONObject()
                prefill.put("email", userData.email)
                prefill.put("contact", userData.mobile)
                options.put("prefill", prefill)
                checkout.open(this, options)
            } catch (e: Exception) {
                dismissLoader()
                e.printStackTrace()
                showSnackBar()
            }
        } else {
            AppAndroidUtils.showNeturalAlertDialog(
                this,
                getString(R.string.hint_for_this_clinic_doctor_not_available)
            )
        }

    }

    /**
     * Confirms payment and appointment using the doctor's display name and the child's name; the
     * button clears the task and opens the dashboard.
     */
    private fun showPaymentSuccessDialog() {
        AppAndroidUtils.showPositiveAlertDialog(
            this,
            getString(R.string.payment_received),
            "We have received payment successfully and appointment confirmed with ${
                AppAndroidUtils.getDoctorNameWithDr(
                    doctor.doctor_name,
                    doctor.specialization
                )
            } for ${children.name}",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    openDashboardActivity()
                }
            })
    }

    /**
     * Both the payment error path and the server update failures use this; closing it also goes to
     * the dashboard, not back to this screen.
     */
    private fun showPaymentFailedDialog(message: String) {
        AppAndroidUtils.showNegativeAlertDialog(
            this,
            getString(R.string.appointment_failed),
            message,
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    openDashboardActivity()
                }
            })
    }

    /**
     * Reads Razorpay's error JSON into PaymentError and maps its reason, ignoring case. A cancel
     * only shows a snackbar so the user stays here and can pay again; network, invalid options and
     * TLS reasons get their own failure text. A missing or unmatched reason falls to the generic
     * message.
     */
    override fun onPaymentError(code: Int, response: String?, paymentData: PaymentData?) {
        var paymentErrorRes = Gson().fromJson(response, PaymentError::class.java)
        dismissLoader()
        when {
            paymentErrorRes?.error?.reason.equals(
                "PAYMENT_CANCELLED",
                ignoreCase = true
            ) -> {
                showSnackBar("Payment processing cancelled")
            }
            paymentErrorRes?.error?.reason.equals(
                "NETWORK_ERROR",
                ignoreCase = true
            ) -> {
                showPaymentFailedDialog("Due to unstable internet connection your payment has been not completed $failedMsg")
            }
            paymentErrorRes?.error?.reason.equals(
                "INVALID_OPTIONS",
                ignoreCase = true
            ) -> {
                showPaymentFailedDialog(failedMsg)
            }
            paymentErrorRes?.error?.reason.equals(
                "TLS_ERROR",
                ignoreCase = true
            ) -> {
                showPaymentFailedDialog("Device does not support, Please contact to support $failedMsg")
            }
            else -> {
                showPaymentFailedDialog(failedMsg)
            }
        }
    }

    /**
     * An empty payment id is treated as a failure; otherwise the id is recorded on the server
     * before success is shown.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        if (paymentId.isNullOrEmpty()) {
            showPaymentFailedDialog(failedMsg)
            dismissLoader()
        } else {
            showLoader()
            updatePaymentStatusInAppointment(paymentId)
        }
    }

    /**
     * Posts amount, Razorpay payment id and order id against the stored appointmentId, which is
     * why createAppointmentBeforePayment must have run first. A server error with a message shows
     * that message followed by the reassurance text; without a message the generic failure dialog
     * appears.
     */
    private fun updatePaymentStatusInAppointment(paymentId: String) {
        val request = PaymentRequest()
        val payment = Payment()
        payment.amount = appointmentCharges
        payment.id = paymentId
        payment.order_id = orderId
        request.payment = payment
        disposableCreateAppointment =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .updateAppointmentPaymentStatus(appointmentId, request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    dismissLoader()
                    if (it.isSuccessful) {
                        showPaymentSuccessDialog()
                    } else if (it.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        val apiError = ErrorUtils.parseError(it)
                        if (apiError.message.isNullOrEmpty()) {
                            showPaymentFailedDialog(failedMsg)
                        } else {
                            AppAndroidUtils.showNegativeAlertDialog(
                                this,
                                getString(R.string.appointment_failed),
                                "${apiError.message} ${getString(R.string.dont_worry_your_money_is_safe)}",
                                BuyOnlineConsultationActivityUpdatePaymentStatusInAppointmentClosure1x1(this)
                            )
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Creates the unpaid appointment, here with the personal clinic id unlike the availability
     * check, and receives the appointment and order ids. Both are stored in fields so a later
     * Continue and the payment update can use them.
     */
    private fun createAppointmentBeforePayment() {
        val appointment = TeleVideoAppointment(
            AppAndroidUtils.getUTCDateFromMMMDDYYYY(selectedDate),
            children.id!!,
            clinicResponseModel.id!!,
            doctor.doctor_id,
            "",
            "",
            "",
            consultationType,
            SharedPreferenceManager.getPersonalClinicId(this),
            true,
            null
        )
        // On the first attempt orderId is still empty, so the server gets an empty order id
        // together with the amount.
        val payment = Payment("${appointmentCharges}", orderId)

        val request = TeleVideoAppointmentRequest("${appointmentCharges}", appointment, payment)
        disposableCreateAppointment =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .createAppointmentBeforePayment(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isSuccessful) {
                        dismissLoader()
                        appointmentId = it.body()?.appointment?.id ?: 0
                        orderId = it.body()?.order?.id.toString()
                        // Checkout opens only when the response gave a positive appointment id;
                        // otherwise the user sees the failure dialog and no payment is taken.
                        if (orderId.isNotEmpty() && appointmentId > 0) {
                            showPaymentRedirectDialog()
                        } else {
                            showPaymentFailedDialog(failedMsg)
                        }
                    } else if (it.code() == 401) {
                        dismissLoader()
                        handleAuthorizationFailed()
                    } else {
                        dismissLoader()
                        val apiError = ErrorUtils.parseError(it)
                        if (apiError.message.isNullOrEmpty()) {
                            showPaymentFailedDialog(failedMsg)
                        } else {
                            AppAndroidUtils.showNegativeAlertDialog(
                                this,
                                getString(R.string.appointment_failed),
                                "${apiError.message} ${getString(R.string.dont_worry_your_money_is_safe)}",
                                BuyOnlineConsultationActivityCreateAppointmentBeforePaymentClosure1x1(this)
                            )
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * NEW_TASK with CLEAR_TASK drops this screen and everything under it, so back from the
     * dashboard cannot return to a finished purchase.
     */
    internal fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * Stopping cancels the check and partner calls and hides the loader; the create or
     * payment-update call is left running until onDestroy.
     */
    override fun onStop() {
        super.onStop()
        disposableCheckAppointment?.dispose()
        disposablePartners?.dispose()
        dismissLoader()
    }

    override fun onDestroy() {
        disposableCreateAppointment?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    companion object {
        const val ARG_CLINIC = "ARG_CLINIC"
        const val ARG_DOCTOR = "ARG_DOCTOR"
        const val ARG_CHILD = "ARG_CHILD"
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_DATE_TIME = "ARG_DATE_TIME"
        /**
         * Packs the five extras that setUpDataWithView reads. CLEAR_TOP means an existing instance
         * in the task is brought forward with the activities above it removed.
         */
        fun getIntent(
            activity: Activity,
            clinicResponseModel: GetClinicListResponse,
            doctor: ChildDoctor,
            children: Children,
            consultationType: String,
            dateTime: String

        ): Intent {
            val intent = Intent(activity, BuyOnlineConsultationActivity::class.java)
            intent.putExtra(ARG_CLINIC, clinicResponseModel)
            intent.putExtra(ARG_DOCTOR, doctor)
            intent.putExtra(ARG_CHILD, children)
            intent.putExtra(ARG_TYPE, consultationType)
            intent.putExtra(ARG_DATE_TIME, dateTime)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }
}
