/*
 * Shows a confirmation screen for a chosen appointment slot and books it, either directly or after
 * an online payment through Razorpay Checkout. Callers build the launch Intent with getIntent.
 * setUpDataWithView copies the extras into fields, decides which of the Create, Pay Now and Pay at
 * Clinic buttons are visible, and wires Pay Now and Pay at Clinic. In the paid path,
 * checkConsultationPartners either hands a serialized request to PartnersDetailsActivity, or
 * creates a pending appointment and order, opens a redirect dialog and starts Checkout. Checkout
 * then reports back through onPaymentSuccess or onPaymentError, and success ends in a
 * payment-status update. orderId and appointmentId are shared state: once both are set, later Pay
 * Now taps reuse them instead of creating another pending appointment.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.activity.partners.PartnersDetailsActivity
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.appointment.Appointment
import com.soldarel.connect.model.appointment.CreateAppointmentRequest
import com.soldarel.connect.model.appointment.Editappointment
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.ParentBuyConsultationRequest
import com.soldarel.connect.model.appointment.Payment
import com.soldarel.connect.model.appointment.PaymentError
import com.soldarel.connect.model.appointment.PaymentRequest
import com.soldarel.connect.model.appointment.Slot
import com.soldarel.connect.model.appointment.TeleVideoAppointment
import com.soldarel.connect.model.appointment.TeleVideoAppointmentRequest
import com.soldarel.connect.model.appointment.UpdateAppointmentRequest
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.partners.PartnerFilter
import com.soldarel.connect.model.partners.PartnersData
import com.soldarel.connect.model.partners.PartnersRequest
import com.soldarel.connect.model.partners.UserLocation
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import com.soldarel.connect.util.extension.AppDetailsExtension
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

/**
 * Implements PaymentResultWithDataListener, so the Checkout opened in startPayment reports its
 * outcome through this activity's onPaymentSuccess and onPaymentError.
 */
class AppointmentPreviewActivity : BaseActivity(),PaymentResultWithDataListener {
    /**
     * Shared by three calls: creating the pending appointment, creating a free appointment and
     * updating the payment status. Each assignment replaces the previous handle. Only onDestroy
     * disposes it, and onStop does not.
     */
    private lateinit var disposableCreateAppointment: Disposable
    private lateinit var disposableUpdateAppointmentTimeSlot: Disposable
    private lateinit var disposableVerifyBuyConsultationSlot: Disposable
    private lateinit var disposableGetRazorPayId: Disposable
    private lateinit var disposablePartners: Disposable


    /**
     * Slot picked on the previous screen. setUpDataWithView asserts that its start_time and
     * end_time are non-null, so a Slot without them stops the screen there.
     */
    private var selectedTimeSlot: Slot = Slot()

    private var doctor: ChildDoctor = ChildDoctor()

    private var childId: String = ""
    private var childName: String = ""
    private var selectedClinicId: String = ""
    private var selectedClinicName: String = ""
    /**
     * Date text as received from the caller. selectedDate is derived from it and is what every
     * request converts to a UTC date.
     */
    private var headerDate: String = ""
    private var selectedDate: String = ""
    /**
     * Filled only when isEdit is true; it is passed to the time-slot update call instead of
     * creating a new appointment.
     */
    private var selectedAppointmentId: String = ""
    private var isEdit: Boolean = false

    /**
     * Drives most of the branching. The values this class compares against are "service",
     * "OFFLINE" and "ONLINE".
     */
    private var typeOfClinic: String = ""
    private var videoFee : String = ""
    private var userData: Data = Data()
    /**
     * Set from the pending-appointment response, together with appointmentId. While orderId is
     * empty or appointmentId is not positive, Pay Now creates a new pending appointment. Otherwise
     * it reopens the payment dialog with these stored values.
     */
    private var orderId: String = ""
    private var appointmentId: Int = 0
    /**
     * Sent only in requests built for "service" clinics; other requests carry null.
     */
    private var clinicServiceId = 0
    /**
     * For service clinics, "pay_now", "pay_later" or "both" select the payment buttons. Any other
     * value leaves their layout visibility unchanged.
     */
    private var bookingType: String = ""
    private var purposeOfVisit: String = ""
    /**
     * True when purposeOfVisit matches none of the seven predefined hint strings. In that case the
     * raw text is also copied into otherPurposeOfVisit and sent with free bookings.
     */
    private var isOtherPurposeOfVisit = false
    private var otherPurposeOfVisit: String = ""
    /**
     * Assigned in onCreate before setUpDataWithView runs, so every failure dialog and snackbar
     * afterwards can read it.
     */
    private lateinit var failedMsg: String
    /**
     * current_status drives the payment options: minimum_amt_to_pay_before_appt enables paid
     * booking for non-service clinics, and pay_now and pay_at_clinic pick the buttons.
     */
    private var clinicResponse = GetClinicListResponse()


    companion object {
        // Packs every input of the screen into extras. ChildDoctor, Slot and GetClinicListResponse
        // go in as Parcelables. clinic_service_id and booking_type use literal keys, which must
        // stay identical to the reads in setUpDataWithView.
        fun getIntent(
            activity: Activity,
            doctor: ChildDoctor,
            childrenId: String,
            childName: String,
            headerDate: String,
            slot: Slot,
            selectedClinicId: String,
            selectedClinicName: String,
            isEdit: Boolean,
            appointmentId: String,
            clinicLogoUrl: String = "",
            typeOfClinic: String,
            videoFee:String = "",
            clinicServiceId: Int = 0,
            bookingType: String = "",
            purposeOfVisit: String = "",
            clinicResponse: GetClinicListResponse?
        ): Intent {
            val intent = Intent(activity, AppointmentPreviewActivity::class.java)
            intent.putExtra(ARG_DOCTOR, doctor)
            intent.putExtra(ARG_CHILD, childrenId)
            intent.putExtra(ARG_CHILD_NAME, childName)
            intent.putExtra(ARG_HEADER_DATE, headerDate)
            intent.putExtra(ARG_SLOT, slot)
            intent.putExtra(ARG_CLINIC, selectedClinicId)
            intent.putExtra(ARG_CLINIC_NAME, selectedClinicName)
            intent.putExtra(ARG_IS_EDIT, isEdit)
            intent.putExtra(ARG_APPOINTMENT_ID, appointmentId)
            intent.putExtra(ARG_CLINIC_LOGO, clinicLogoUrl)
            intent.putExtra(ARG_TYPE_CLINIC, typeOfClinic)
            intent.putExtra(ARG_VIDEO_FEE, videoFee)
            // Literal key; setUpDataWithView reads it back through intent.extras.getInt with the
            // same text.
            intent.putExtra("clinic_service_id", clinicServiceId)
            intent.putExtra("booking_type", bookingType)
            intent.putExtra(ARG_POV, purposeOfVisit)
            intent.putExtra(ARG_CLINIC_RESPONSE, clinicResponse)
            return intent
        }

        // Intent keys
        private const val ARG_DOCTOR = "ARG_DOCTOR"
        private const val ARG_CHILD = "ARG_CHILD"
        private const val ARG_CHILD_NAME = "ARG_CHILD_NAME"
        private const val ARG_HEADER_DATE = "ARG_HEADER_DATE"
        private const val ARG_SLOT = "ARG_SLOT"
        private const val ARG_CLINIC = "ARG_CLINIC"
        private const val ARG_CLINIC_NAME = "ARG_CLINIC_NAME"
        private const val ARG_CLINIC_LOGO = "ARG_CLINIC_LOGO"
        private const val ARG_IS_EDIT = "ARG_IS_EDIT"
        private const val ARG_APPOINTMENT_ID = "ARG_APPOINTMENT_ID"
        private const val ARG_TYPE_CLINIC = "ARG_TYPE_CLINIC"
        private const val ARG_VIDEO_FEE = "ARG_VIDEO_FEE"
        private const val ARG_POV = "ARG_POV"
        private const val ARG_CLINIC_RESPONSE = "ARG_CLINIC_RESPONSE"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_preview)
        setUpActivityToolBar(getString(R.string.confirm_appointment))
        // Preloading Checkout here lets it prepare before the user reaches startPayment.
        Checkout.preload(getApplicationContext());
        // Must run before setUpDataWithView. A lateinit read before this assignment would throw,
        // and failure messages throughout the class append this text.
        failedMsg = getString(R.string.dont_worry_your_money_is_safe);

        setUpDataWithView()

    }

    private fun setUpDataWithView() {
        startFwdAnimation(this)
        userData = SharedPreferenceManager.getUserInfo(this)

        // isEdit is read first because the appointment id is taken only for edits. Otherwise
        // selectedAppointmentId stays empty.
        isEdit = intent?.getBooleanExtra(ARG_IS_EDIT, false) ?: false
        if (isEdit)
            selectedAppointmentId = intent?.getStringExtra(ARG_APPOINTMENT_ID) ?: ""
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        childId = intent?.getStringExtra(ARG_CHILD) ?: ""
        childName = intent?.getStringExtra(ARG_CHILD_NAME) ?: ""
        headerDate = intent?.getStringExtra(ARG_HEADER_DATE) ?: ""
        selectedTimeSlot = intent?.getParcelableExtra<Slot>(ARG_SLOT) ?: Slot()
        selectedClinicId = intent?.getStringExtra(ARG_CLINIC) ?: ""
        selectedClinicName = intent?.getStringExtra(ARG_CLINIC_NAME) ?: ""
        typeOfClinic = intent?.getStringExtra(ARG_TYPE_CLINIC) ?: ""
        videoFee = intent?.getStringExtra(ARG_VIDEO_FEE) ?: ""
        // getInt yields 0 when the key is absent, matching the default in getIntent.
        clinicServiceId = intent?.extras?.getInt("clinic_service_id") ?: 0
        bookingType = intent?.extras?.getString("booking_type") ?: ""
        purposeOfVisit = intent?.extras?.getString(ARG_POV) ?: ""
        clinicResponse = intent?.getParcelableExtra<GetClinicListResponse>(ARG_CLINIC_RESPONSE) ?: GetClinicListResponse()

        // Purposes outside the fixed list count as "other". For example, a typed "Skin rash" gives
        // true and is copied below. An empty string also matches none of the hints, so it counts
        // as other too.
        isOtherPurposeOfVisit =
            !(purposeOfVisit == getString(R.string.hint_consultation)
                    || purposeOfVisit == getString(R.string.hint_vaccination)
                    || purposeOfVisit == getString(R.string.hint_follow_up)
                    || purposeOfVisit == getString(R.string.hint_show_reports)
                    || purposeOfVisit == getString(R.string.hint_certificate)
                    || purposeOfVisit == getString(R.string.hint_counselling)
                    || purposeOfVisit == getString(R.string.hint_video_consultation))
        if(isOtherPurposeOfVisit)
            otherPurposeOfVisit = purposeOfVisit

        // For service clinics in the build matched here, the two payment buttons get different
        // labels. Their visibility is decided further down.
        if(typeOfClinic == "service"){
            if(BuildConfig.app_id == BuildConfig.drRajBondreMDGoldMedalist){

                findViewById<Button>(R.id.buttonPayNow)?.text = "Online Consultation"
                findViewById<Button>(R.id.buttonPayAtClinic)?.text = "Walk-In Appointment"

            }
        }

        intent?.getStringExtra(ARG_CLINIC_LOGO)
        // Converts the header date into the dash-separated form that both getDateMMMddYYYYformat
        // and getUTCDateFromyyyyMMdd receive later.
        selectedDate = AppAndroidUtils.getDateWithDashSeparator(headerDate)
        findViewById<TextView>(R.id.textViewDate)?.text = headerDate
        findViewById<TextView>(R.id.textViewDate)?.text =
            AppAndroidUtils.getDateMMMddYYYYformat(selectedDate)
        findViewById<TextView>(R.id.textViewDate).setTextColor(
            ContextCompat.getColor(
                this,
                R.color.header_book_appointment_textcolor
            )
        )
        findViewById<TextView>(R.id.textViewDoctorsName)?.text =
            AppAndroidUtils.getDoctorNameWithDr(doctor?.doctor_name, doctor?.specialization)
        // Per-build tweaks: one build hides the specialization line, one shows a notice popup, and
        // one bolds the doctor's name.
        if(BuildConfig.app_id == BuildConfig.dentalHubb){
            findViewById<TextView>(R.id.textViewDoctorSpecialist).visibility = View.GONE
        } else if (BuildConfig.app_id == BuildConfig.drGaneshChildCare){
            val bodyContent = getString(R.string.please_note)
            AppAndroidUtils.messagePopUpDialog(this, "Please note:", bodyContent)
        }

        else if (BuildConfig.app_id == BuildConfig.drKaushalNeuroClinic){
            findViewById<TextView>(R.id.textViewDoctorsName).setTypeface(null, Typeface.BOLD)

        }
            // Sits outside the build chain, so the specialization text is set for every build,
            // even where the view was hidden just above.
            findViewById<TextView>(R.id.textViewDoctorSpecialist)?.text =
                DoctorDetailsUtils.getSpecialization(doctor?.doctor_name ?: "", doctor?.specialization ?: "")

        // Gender is compared ignoring case. Any value other than "male", including null, takes the
        // non-male image choice.
        loadDoctorImageGenderWise(doctor.doctor_profile_img, findViewById<CircleImageView>(R.id.imageViewDocPic), doctor?.doctor_gender.equals("male", ignoreCase = true))

        // Both UTC times are converted for display and joined with "-". A missing start or end
        // time throws here because of the non-null assertions.
        val timeSlot = AppAndroidUtils.getTimeFromUTC(selectedTimeSlot.start_time!!) + "-" + AppAndroidUtils.getTimeFromUTC(
            selectedTimeSlot.end_time!!
        )
        findViewById<TextView>(R.id.textViewTimeSlot)?.text = timeSlot
        // Service clinics never show Create. With "pay_now" and an empty videoFee, only Pay at
        // Clinic is shown instead of Pay Now.
        if (typeOfClinic == "service") {
            findViewById<Button>(R.id.buttonCreate)?.visibility = View.GONE
            when (bookingType) {
                "pay_now" -> {
                    if (videoFee.isNotEmpty()){
                        findViewById<Button>(R.id.buttonPayNow)?.visibility = View.VISIBLE
                        findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.GONE
                    } else {
                        findViewById<Button>(R.id.buttonPayNow)?.visibility = View.GONE
                        findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.VISIBLE
                    }
                }

                "pay_later" -> {
                    findViewById<Button>(R.id.buttonPayNow)?.visibility = View.GONE
                    findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.VISIBLE
                }

                "both" -> {
                    findViewById<Button>(R.id.buttonPayNow)?.visibility = View.VISIBLE
                    findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.VISIBLE
                }
            }
        } else {

            // Non-service clinics offer payment only when the minimum pre-payment is positive.
            // Flags true/true show both buttons, true/false shows Pay Now, and false/true shows
            // Pay at Clinic. Any other combination, including null flags, shows only Create, as
            // does a zero or null amount.
            if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0) {

                findViewById<Button>(R.id.buttonCreate)?.visibility = View.GONE
                if (clinicResponse.current_status?.pay_now == true && clinicResponse.current_status?.pay_at_clinic == true) {
                    findViewById<Button>(R.id.buttonPayNow)?.visibility = View.VISIBLE
                    findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.VISIBLE

                } else if (clinicResponse.current_status?.pay_now == true && clinicResponse.current_status?.pay_at_clinic == false) {
                    findViewById<Button>(R.id.buttonPayNow)?.visibility = View.VISIBLE
                    findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.GONE

                } else if (clinicResponse.current_status?.pay_now == false && clinicResponse.current_status?.pay_at_clinic == true) {
                    findViewById<Button>(R.id.buttonPayNow)?.visibility = View.GONE
                    findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.VISIBLE

                } else {
                    findViewById<Button>(R.id.buttonCreate)?.visibility = View.VISIBLE
                    findViewById<Button>(R.id.buttonPayNow)?.visibility = View.GONE
                    findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.GONE
                }


            } else {

                findViewById<Button>(R.id.buttonCreate)?.visibility = View.VISIBLE
                findViewById<Button>(R.id.buttonPayNow)?.visibility = View.GONE
                findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.GONE
            }
        }

        // Runs after every branch above, so a video consultation always ends with Pay Now as the
        // only visible button, whatever the clinic type or flags.
        if(purposeOfVisit == getString(R.string.hint_video_consultation)){

            findViewById<Button>(R.id.buttonPayNow)?.visibility = View.VISIBLE
            findViewById<Button>(R.id.buttonCreate)?.visibility = View.GONE
            findViewById<Button>(R.id.buttonPayAtClinic)?.visibility = View.GONE
        }

        // Pay Now does nothing when there is no network; no message is shown from here. In the
        // build matched below, the partner fetch is skipped and null is passed, which
        // checkConsultationPartners treats as no partners.
        findViewById<Button>(R.id.buttonPayNow)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            if (AppAndroidUtils.isNetWorkAvailable()) {
                if (BuildConfig.app_id == BuildConfig.soldarelConnect) {
                    checkConsultationPartners(null, "PAY_NOW")
                } else {
                    fetchConsultationPartners("PAY_NOW")
                }
            }
        }
        // Books without payment through callCreateAppointmentApi whatever typeOfClinic is. The
        // edit flag is not consulted on this button.
        findViewById<Button>(R.id.buttonPayAtClinic)?.setOnClickListener {
            val date = AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
            callCreateAppointmentApi(
                date,
                childId,
                selectedClinicId,
                doctor?.doctor_id ?: "",
                selectedTimeSlot.end_time,
                selectedTimeSlot.schedule,
                selectedTimeSlot.start_time
            )
        }

        if(BuildConfig.app_id == BuildConfig.maneMultispecialityHospital)
        {
            findViewById<TextView>(R.id.textViewAppointmentMessage).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textViewAppointmentMessage).visibility = View.GONE
        }

        if(BuildConfig.app_id == BuildConfig.arogyamTherapy)
        {
            findViewById<TextView>(R.id.textViewAppointmentMessage).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewAppointmentMessage).setText("Disclaimer: The online payment for clinic appointment will be considered and deducted from the total consultation / Treatment charges. If you do not arrive at clinic on appointment date / time, same will be forfeited.")
        }
        else if(BuildConfig.app_id == BuildConfig.thungaHospital)
        {
            findViewById<TextView>(R.id.textViewAppointmentMessage).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewAppointmentMessage).setText("Patient will be attended on First Come First Serve Basis")
        }
        else if(BuildConfig.app_id == BuildConfig.drChaitanyaBuvasHormocare && purposeOfVisit != getString(R.string.hint_video_consultation))
        {
                findViewById<TextView>(R.id.textViewAppointmentMessage).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewAppointmentWarning).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textViewAppointmentMessage)
                    .setText("The above mentioned amount is just the appointment booking amount. The remaining balance amount from actual consulting fees needs to be paid in the clinic when you come for the consultation")

        } else if(BuildConfig.app_id == BuildConfig.dakshHeartCare)
        {
            findViewById<TextView>(R.id.textViewAppointmentMessage).visibility = View.VISIBLE
            findViewById<TextView>(R.id.textViewAppointmentMessage).textSize = 18f
            findViewById<TextView>(R.id.textViewAppointmentMessage).text = "To Reschedule or cancel appointment after confirmation, please call on "
            findViewById<TextView>(R.id.textViewAppointmentMessage).append(clickableContactNumber("5550100001"))
            findViewById<TextView>(R.id.textViewAppointmentMessage).append(" or ")
            findViewById<TextView>(R.id.textViewAppointmentMessage).append(clickableContactNumber("5550100002"))
            // LinkMovementMethod is what lets a ClickableSpan in the appended text react to taps.
            findViewById<TextView>(R.id.textViewAppointmentMessage).movementMethod = LinkMovementMethod.getInstance()

        }else if(BuildConfig.app_id == BuildConfig.petswoof)
        {
            // This build only relabels Pay at Clinic. The message view keeps whatever visibility
            // was set before the chain.
            findViewById<Button>(R.id.buttonPayAtClinic).setText(getString(R.string.pay_after_service))

        }else
        {
            findViewById<TextView>(R.id.textViewAppointmentMessage).visibility = View.GONE
        }


    }

    /**
     * The view argument is unused. OFFLINE edits only move the time slot. New OFFLINE bookings and
     * all ONLINE bookings enter the partner path with "CONFIRM". Any other typeOfClinic, such as
     * "service", where Create is hidden, does nothing.
     */
    fun onCreateButtonClick(view: View) {
        if (typeOfClinic == "OFFLINE") {
            if (isEdit) {
                callUpdateAppointmentTimeSlotApi(
                    selectedAppointmentId,
                    selectedTimeSlot.start_time,
                    selectedTimeSlot.end_time,
                    selectedTimeSlot.schedule
                )
            } else {
                if (BuildConfig.app_id == BuildConfig.soldarelConnect) {
                    checkConsultationPartners(null, "CONFIRM")
                } else {
                    fetchConsultationPartners("CONFIRM")
                }
            }
        } else if (typeOfClinic == "ONLINE") {
            if (BuildConfig.app_id == BuildConfig.soldarelConnect) {
                checkConsultationPartners(null, "CONFIRM")
            } else {
                fetchConsultationPartners("CONFIRM")
            }
        }
    }

    /**
     * Asks the server for consultation partners near the user, then passes the result to
     * checkConsultationPartners with the same payType. The pin code is sent every time;
     * coordinates are added only when available.
     */
    private fun fetchConsultationPartners(payType: String) {
        showLoader()
        val userLat = SharedPreferenceManager.getUserLatitude()
        val userLon = SharedPreferenceManager.getUserLongitude()
        val userPinCode = SharedPreferenceManager.getUserPinCode()

        var userLocation: UserLocation? = null
        // Coordinates count only when both are non-null and non-zero. For example, a latitude of
        // 0.0 drops the location, so only the pin code filters.
        if (userLat != null && userLon != null && userLat != 0.0 && userLon != 0.0) {
            userLocation = UserLocation(userLat, userLon)
        }


        // The field list in the request below names the partner columns to return;
        // checkConsultationPartners reads only isActive and id from them.
        val filter = PartnerFilter(userLocation, userPinCode, "consultation")
        val partnersRequest = PartnersRequest(
            filter,
            AppDetailsExtension.getAppId(this),
            "id,name,primary_mobile_number,area,address,distance,discount_percentage,cashback_percentage,is_internal,is_active", 1
        )
        // subscribeOn(io) runs the call off the main thread. observeOn(main) lets the callbacks
        // touch views and dialogs.
        disposablePartners = RetrofitApiClient.createService(ApiInterface::class.java).postPartners(
            partnersRequest
        ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        dismissLoader()
                        // body() can be null; checkConsultationPartners then treats it as an empty
                        // partner list.
                        checkConsultationPartners(response.body(), payType)
                    } else if (response.code() == 401) {
                        dismissLoader()
                        // A 401 goes to handleAuthorizationFailed instead of the error dialog.
                        handleAuthorizationFailed()
                    } else {
                        dismissLoader()
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                },
                {
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Chooses the booking path for both Pay Now and Create. With active partners, eCommerce
     * enabled, and either pay_now true or purpose "Video-consultation", the request goes to the
     * partner screen. In every other case the fallback logic runs; it is repeated identically in
     * both else branches.
     */
    private fun checkConsultationPartners(body: PartnersData?, payType: String) {
        // Inactive partners are dropped. A null body or a null list gives an empty list, which
        // leads to the last else branch.
        val partners = body?.partnersList?.filter { it.isActive } ?: arrayListOf()
        if (partners.isNotEmpty()) {
            if (BaseFragment.featureData?.eCommerce == true) {
                // The purpose is compared here with the literal "Video-consultation", while the
                // other checks in this class compare with the string resource.
                if (clinicResponse.current_status?.pay_now == true || purposeOfVisit == "Video-consultation") {

                    // The first active partner, in server order, receives the booking.
                    val partnerId = partners[0].id
                    val request: ParentBuyConsultationRequest;
                    // Picks the amount and label: a service uses videoFee with clinicServiceId; a
                    // video consultation uses videoFee. A positive pre-payment uses that amount as
                    // text, e.g. 150.0f becomes "150.0", with the typed purpose and false.
                    // Otherwise videoFee is labelled as a video consultation. orderId is whatever
                    // earlier flows stored, "" if none.
                    if (typeOfClinic == "service") {

                        request = ParentBuyConsultationRequest(videoFee,

                            TeleVideoAppointment(
                                AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                                childId,
                                selectedClinicId,
                                doctor?.doctor_id,
                                selectedTimeSlot.end_time,
                                selectedTimeSlot.start_time,
                                selectedTimeSlot.schedule,
                                "Service",
                                SharedPreferenceManager.getPersonalClinicId(this),
                                true,
                                clinicServiceId
                            ),
                            Payment(videoFee, orderId),
                            AppDetailsExtension.getAppId(this),
                            selectedClinicId,
                            partnerId,
                            true
                        )
                    } else {
                        if (purposeOfVisit == getString(R.string.hint_video_consultation)) {
                            request = ParentBuyConsultationRequest(videoFee,

                                TeleVideoAppointment(
                                    AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                                    childId,
                                    selectedClinicId,
                                    doctor?.doctor_id,
                                    selectedTimeSlot.end_time,
                                    selectedTimeSlot.start_time,
                                    selectedTimeSlot.schedule,
                                    "Video-consultation",
                                    SharedPreferenceManager.getPersonalClinicId(this),
                                    true,
                                    null
                                ),
                                Payment(videoFee, orderId),
                                AppDetailsExtension.getAppId(this),
                                selectedClinicId,
                                partnerId,
                                true
                            )
                        }else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0) {
                            request = ParentBuyConsultationRequest(clinicResponse.current_status?.minimum_amt_to_pay_before_appt.toString(),

                            TeleVideoAppointment(
                                AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                                childId,
                                selectedClinicId,
                                doctor?.doctor_id,
                                selectedTimeSlot.end_time,
                                selectedTimeSlot.start_time,
                                selectedTimeSlot.schedule,
                                purposeOfVisit,
                                SharedPreferenceManager.getPersonalClinicId(this),
                                false,
                                null
                            ),
                            Payment(clinicResponse.current_status?.minimum_amt_to_pay_before_appt.toString(), orderId),
                            AppDetailsExtension.getAppId(this),
                            selectedClinicId,
                            partnerId,
                            true
                        )
                        } else {

                            request = ParentBuyConsultationRequest(videoFee,

                                TeleVideoAppointment(
                                    AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                                    childId,
                                    selectedClinicId,
                                    doctor?.doctor_id,
                                    selectedTimeSlot.end_time,
                                    selectedTimeSlot.start_time,
                                    selectedTimeSlot.schedule,
                                    "Video-consultation",
                                    SharedPreferenceManager.getPersonalClinicId(this),
                                    true,
                                    null
                                ),
                                Payment(videoFee, orderId),
                                AppDetailsExtension.getAppId(this),
                                selectedClinicId,
                                partnerId,
                                true
                            )
                        }
                    }


                    // The request travels as Gson JSON together with the partner id and "ONLINE".
                    // This screen stays on the back stack.
                    startActivity(
                        PartnersDetailsActivity.getIntent(
                            this,
                            partnerId,
                            "ONLINE",
                            Gson().toJson(request)
                        )
                    )
                    AppAndroidUtils.startFwdAnimation(this)
                } else {
                    // PAY_NOW without a pending appointment creates one, and its success opens the
                    // redirect dialog. With one already present, the dialog reopens directly,
                    // labelled "Service", the typed purpose when a pre-payment applies, or
                    // "Video-consultation".
                    if (payType == "PAY_NOW") {
                        if (orderId.isEmpty() || appointmentId <= 0) {
                            createAppointmentBeforePayment()
                        } else {
                            if(typeOfClinic == "service")
                                showPaymentRedirectDialog("Service")
                            else
                                if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0)
                            showPaymentRedirectDialog(purposeOfVisit)
                                else
                                    showPaymentRedirectDialog("Video-consultation")
                        }
                    } else if (typeOfClinic == "OFFLINE") {
                        if (!isEdit) {
                            val date = AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
                            callCreateAppointmentApi(
                                date,
                                childId,
                                selectedClinicId,
                                doctor?.doctor_id ?: "",
                                selectedTimeSlot.end_time,
                                selectedTimeSlot.schedule,
                                selectedTimeSlot.start_time
                            )
                        }
                    } else if (typeOfClinic == "ONLINE") {
                        if (AppAndroidUtils.isNetWorkAvailable()) {
                            if (orderId.isEmpty() || appointmentId <= 0) {
                                val date = AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
                                callApiVerifyBuyConsultationSlot(
                                    date,
                                    childId,
                                    selectedClinicId,
                                    doctor?.doctor_id ?: "",
                                    selectedTimeSlot.end_time,
                                    selectedTimeSlot.schedule,
                                    selectedTimeSlot.start_time
                                )
                            } else {
                                if(typeOfClinic == "service")
                                    showPaymentRedirectDialog("Service")
                                else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0)
                                showPaymentRedirectDialog(purposeOfVisit)
                                else
                                    showPaymentRedirectDialog("Video-consultation")
                            }
                        }
                    }
                }
            } else {
                if (payType == "PAY_NOW") {
                    if (orderId.isEmpty() || appointmentId <= 0) {
                        createAppointmentBeforePayment()
                    } else {
                        if(typeOfClinic == "service")
                        showPaymentRedirectDialog("Service")
                        else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0)
                        showPaymentRedirectDialog(purposeOfVisit)
                    else
                        showPaymentRedirectDialog("Video-consultation")
                    }
                } else if (typeOfClinic == "OFFLINE") {
                    if (!isEdit) {
                        val date = AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
                        callCreateAppointmentApi(
                            date,
                            childId,
                            selectedClinicId,
                            doctor?.doctor_id ?: "",
                            selectedTimeSlot.end_time,
                            selectedTimeSlot.schedule,
                            selectedTimeSlot.start_time
                        )
                    }
                } else if (typeOfClinic == "ONLINE") {
                    if (AppAndroidUtils.isNetWorkAvailable()) {
                        if (orderId.isEmpty() || appointmentId <= 0) {
                            val date = AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
                            callApiVerifyBuyConsultationSlot(
                                date,
                                childId,
                                selectedClinicId,
                                doctor?.doctor_id ?: "",
                                selectedTimeSlot.end_time,
                                selectedTimeSlot.schedule,
                                selectedTimeSlot.start_time
                            )
                        } else {
                            if(typeOfClinic == "service")
                                showPaymentRedirectDialog("Service")
                            else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0)
                            showPaymentRedirectDialog(purposeOfVisit)
                        else
                            showPaymentRedirectDialog("Video-consultation")
                        }
                    }
                }
            }
        } else {
            if (payType == "PAY_NOW") {
                if (orderId.isEmpty() || appointmentId <= 0) {
                    createAppointmentBeforePayment()
                } else {
                    if(typeOfClinic == "service")
                        showPaymentRedirectDialog("Service")
                    else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0)
                    showPaymentRedirectDialog(purposeOfVisit)
                else
                    showPaymentRedirectDialog("Video-consultation")
                }
            } else if (typeOfClinic == "OFFLINE") {
                if (!isEdit) {
                    val date = AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
                    callCreateAppointmentApi(
                        date,
                        childId,
                        selectedClinicId,
                        doctor?.doctor_id ?: "",
                        selectedTimeSlot.end_time,
                        selectedTimeSlot.schedule,
                        selectedTimeSlot.start_time
                    )
                }
            } else if (typeOfClinic == "ONLINE") {
                if (AppAndroidUtils.isNetWorkAvailable()) {
                    if (orderId.isEmpty() || appointmentId <= 0) {
                        val date = AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate)
                        callApiVerifyBuyConsultationSlot(
                            date,
                            childId,
                            selectedClinicId,
                            doctor?.doctor_id ?: "",
                            selectedTimeSlot.end_time,
                            selectedTimeSlot.schedule,
                            selectedTimeSlot.start_time
                        )
                    } else {
                        if(typeOfClinic == "service")
                            showPaymentRedirectDialog("Service")
                        else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0)
                        showPaymentRedirectDialog(purposeOfVisit)
                    else
                        showPaymentRedirectDialog("Video-consultation")
                    }
                }
            }
        }   }


    /**
     * Posts the slot as an Appointment together with videoFee to callVerifyBuyConsultationSlot.
     * Only a successful response continues to createAppointmentBeforePayment. Errors show the
     * parsed server message in a snackbar.
     */
    private fun callApiVerifyBuyConsultationSlot(
        selectedDate: String,
        childId: String,
        selectedClinicId: String,
        doctor_id: String,
        end_time: String?,
        schedule: String?,
        start_time: String?
    ) {
        if (NetworkUtilities.isInternet(this)) {
            showLoader()
            val appointment = Appointment(
                selectedDate,
                childId,
                selectedClinicId,
                doctor_id,
                end_time,
                schedule,
                start_time,
                null,
                null,
                null,
                true
            )
            val request = CreateAppointmentRequest(appointment, videoFee)
            disposableVerifyBuyConsultationSlot = RetrofitApiClient.createService(
                ApiInterface::class.java
            ).callVerifyBuyConsultationSlot(request).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            // The loader is left up here. createAppointmentBeforePayment shows it
                            // again and dismisses it when its own call finishes.
                            createAppointmentBeforePayment()
                        } else if (response.code() == 401) {
                            dismissLoader()
                            handleAuthorizationFailed()
                        } else {
                            dismissLoader()
                            showSnackBar(ErrorUtils.parseError(response).message)
                        }
                    },
                    {
                        dismissLoader()
                        showServerError()
                    })
        } else {
            showSnackBar(getString(R.string.hint_you_don_t_seem_to_be_connected))
        }
    }

    /**
     * Creates the pending appointment and payment order on the server. The amount and label follow
     * the same four cases as the partner request. The label stored in purpose_of_visit becomes the
     * dialog argument and, later, the Checkout description.
     */
    private fun createAppointmentBeforePayment() {
        showLoader()
        val request: TeleVideoAppointmentRequest
        val purpose_of_visit: String
        if (typeOfClinic == "service") {
            request = TeleVideoAppointmentRequest(videoFee,
                TeleVideoAppointment(
                    AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                    childId,
                    selectedClinicId,
                    doctor?.doctor_id,
                    selectedTimeSlot.end_time,
                    selectedTimeSlot.start_time,
                    selectedTimeSlot.schedule,
                    "Service",
                    SharedPreferenceManager.getPersonalClinicId(this),
                    true,
                    clinicServiceId
                ),
                Payment(videoFee, orderId)
            )
            purpose_of_visit = "Service"
        } else {
            if (purposeOfVisit == getString(R.string.hint_video_consultation)) {
                request = TeleVideoAppointmentRequest(videoFee,
                    TeleVideoAppointment(
                        AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                        childId,
                        selectedClinicId,
                        doctor?.doctor_id,
                        selectedTimeSlot.end_time,
                        selectedTimeSlot.start_time,
                        selectedTimeSlot.schedule,
                        "Video-consultation",
                        SharedPreferenceManager.getPersonalClinicId(this),
                        true,
                        null
                    ),
                    Payment(videoFee, orderId)
                )
                purpose_of_visit = "Video-consultation"
            } else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0) {
                // The pre-payment amount is sent as float text in both the request and the
                // Payment, e.g. 250.0f gives "250.0".
                request = TeleVideoAppointmentRequest(clinicResponse.current_status?.minimum_amt_to_pay_before_appt.toString(),
                    TeleVideoAppointment(
                        AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                        childId,
                        selectedClinicId,
                        doctor?.doctor_id,
                        selectedTimeSlot.end_time,
                        selectedTimeSlot.start_time,
                        selectedTimeSlot.schedule,
                        purposeOfVisit,
                        SharedPreferenceManager.getPersonalClinicId(this),
                        false,
                        null
                    ),
                    Payment(clinicResponse.current_status?.minimum_amt_to_pay_before_appt.toString(), orderId)
                )
                purpose_of_visit = purposeOfVisit
            } else{

                request = TeleVideoAppointmentRequest(videoFee,
                    TeleVideoAppointment(
                        AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate),
                        childId,
                        selectedClinicId,
                        doctor?.doctor_id,
                        selectedTimeSlot.end_time,
                        selectedTimeSlot.start_time,
                        selectedTimeSlot.schedule,
                        "Video-consultation",
                        SharedPreferenceManager.getPersonalClinicId(this),
                        true,
                        null
                    ),
                    Payment(videoFee, orderId)
                )
                purpose_of_visit = "Video-consultation"
            }
        }

        disposableCreateAppointment =
            RetrofitApiClient.createService(ApiInterface::class.java).createAppointmentBeforePayment(request).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.io()
            ).subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    // Both ids are stored on the activity for later Pay Now taps, startPayment and
                    // the status update. A missing appointment id becomes 0, which fails the check
                    // below and shows the failure dialog.
                    appointmentId = response.body()?.appointment?.id ?: 0
                    orderId = response.body()?.order?.id.toString()
                    if (orderId.isNotEmpty() && appointmentId > 0) {
                        showPaymentRedirectDialog(purpose_of_visit)
                    } else {
                        showPaymentFailedDialog(failedMsg)
                    }
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(response)
                    if (error.message.isNullOrEmpty()) {
                        showSnackBar(failedMsg)
                    } else {
                        // The server message is shown with failedMsg appended. The button callback
                        // is empty, so the user stays on this screen and can retry.
                        AppAndroidUtils.showNegativeAlertDialog(
                            this,
                            getString(R.string.appointment_failed),
                           error.message +" "+ failedMsg,
                            object : AppAndroidUtils.OnAlertDialogSelectListener {
                                override fun onPositiveButtonClick() {

                                }
                            })
                    }
                }
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Non-cancelable dialog whose button starts Checkout. Closing it only dismisses it and keeps
     * orderId and appointmentId, so the next Pay Now reopens this dialog without creating another
     * appointment. The fee view is made visible for one build, but its text is not set here.
     */
    private fun showPaymentRedirectDialog(purposeOfVisit: String){
        val dialog = Dialog(this, R.style.AlertDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_redirect_payment)
        val tv_fee = dialog.findViewById(R.id.tv_fee) as TextView
        val buttonPayment = dialog.findViewById(R.id.buttonPayment) as Button
        val imageViewClose = dialog.findViewById(R.id.imageViewClose) as ImageView




        if(BuildConfig.app_id.equals(BuildConfig.docmedx)){
            tv_fee.visibility = View.VISIBLE
        }

        imageViewClose.setOnClickListener {
            dialog.dismiss()
        }

        buttonPayment.setOnClickListener {
            dialog.dismiss()
            // The parameter, not the field, is passed on and becomes the Checkout description.
            startPayment(purposeOfVisit)
        }


        dialog.show()

    }

    /**
     * Opens Checkout for the stored order. Without a valid orderId and appointmentId, it shows a
     * failure and returns to the dashboard on confirmation instead.
     */
    private fun startPayment(finalPurposeOfVisit: String) {
        if (orderId.isEmpty() || appointmentId <= 0) {
            dismissLoader()
            AppAndroidUtils.showNegativeAlertDialog(
                this,
                getString(R.string.appointment_failed),
                getString(R.string.hint_for_this_clinic_doctor_not_available),
                object : AppAndroidUtils.OnAlertDialogSelectListener {
                    override fun onPositiveButtonClick() {
                        openDashboardActivity()
                    }
                })
        } else {
            val activity: Activity = this
            val co = Checkout()
            try {
                val options = JSONObject()
                options.put("name", this.getString(R.string.app_name))
                options.put("description", finalPurposeOfVisit)
                options.put("currency", "INR")
                // This condition reads the field purposeOfVisit, not the parameter. Example: a
                // pre-payment of 199.5f gives Math.round(19950.0), which is 19950 paise, while a
                // videoFee of "500" gives 50000. An empty or non-numeric videoFee throws
                // NumberFormatException, which the catch below turns into a snackbar.
                if (typeOfClinic != "service" && purposeOfVisit != getString(R.string.hint_video_consultation) && (clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0)
                // The non-null assertion is reached only after the condition has confirmed a
                // non-null, positive amount.
                options.put("amount", Math.round(clinicResponse.current_status?.minimum_amt_to_pay_before_appt!!.toDouble()*100))
                else
                options.put("amount", Math.round(videoFee.toDouble()*100)) // rupees to paise
                // Ties the checkout to the order created by createAppointmentBeforePayment, whose
                // id is sent again in the status update.
                options.put("order_id", orderId)


                val prefill = JSONObject()
                // Prefill values come from the user info cached in SharedPreferenceManager when
                // the screen was set up.
                prefill.put("email", userData.email)
                prefill.put("contact", userData.mobile)

                options.put("prefill", prefill)
                // The outcome arrives later through onPaymentSuccess or onPaymentError.
                co.open(activity, options)
            } catch (e: Exception) {
                dismissLoader()
                e.printStackTrace()
                showSnackBar()
            }
        }
    }

    /**
     * The second argument is parsed with Gson into PaymentError. Its reason is matched, ignoring
     * case, against four codes, each with its own message. A null parse result or any other reason
     * gets the generic failure dialog. code and paymentData are not read.
     */
    override fun onPaymentError(code: Int, razorpayPaymentId: String?, paymentData: PaymentData?) {
        val paymentError = Gson().fromJson(razorpayPaymentId, PaymentError::class.java)
        dismissLoader()
        if(paymentError!=null && paymentError.error?.reason.equals("PAYMENT_CANCELLED", ignoreCase = true)) {
            showSnackBar("Payment processing cancelled")
        } else if(paymentError!=null && paymentError.error?.reason.equals("NETWORK_ERROR", ignoreCase = true)){
            showPaymentFailedDialog("Due to unstable internet connection your payment has been not completed "+failedMsg);
        } else if(paymentError!=null && paymentError.error?.reason.equals("INVALID_OPTIONS", ignoreCase = true)){
            showPaymentFailedDialog(failedMsg);
        } else if(paymentError!=null && paymentError.error?.reason.equals("TLS_ERROR", ignoreCase = true)){
            showPaymentFailedDialog("Device does not support, Please contact to support "+failedMsg);
        }  else {
            showPaymentFailedDialog(failedMsg)
        }
    }

    /**
     * A missing payment id is treated as a failure. Otherwise the loader stays up until the status
     * update returns.
     */
    override fun onPaymentSuccess(paymentId: String?, paymentData: PaymentData?) {
        if(paymentId.isNullOrEmpty()) {
            dismissLoader()
            showPaymentFailedDialog(failedMsg)
        }else{
            showLoader()
            updatePaymentStatusInAppointment(paymentId)
        }
    }

    /**
     * Books an appointment with no payment. Service clinics send "Service", the clinic service id
     * and the personal clinic id. For other clinics, the build matched below sends a null personal
     * clinic id, while every other build sends the stored one along with the purpose and the
     * other-purpose text.
     */
    private fun callCreateAppointmentApi(
        selectedDate: String,
        childId: String,
        selectedClinicId: String,
        doctor_id: String,
        end_time: String?,
        schedule: String?,
        start_time: String?
    ) {
        if (NetworkUtilities.isInternet(this)) {
            val appointment: CreateAppointmentRequest
            if (typeOfClinic == "service") {
                appointment = CreateAppointmentRequest(Appointment(
                    selectedDate,
                    childId,
                    selectedClinicId,
                    doctor_id,
                    end_time,
                    schedule,
                    start_time,
                    "Service",
                    null,
                    SharedPreferenceManager.getPersonalClinicId(this),
                    false,
                    clinicServiceId
                ))
            } else {
                if(BuildConfig.app_id == BuildConfig.soldarelConnect){
                    appointment = CreateAppointmentRequest(Appointment(
                        selectedDate,
                        childId,
                        selectedClinicId,
                        doctor_id,
                        end_time,
                        schedule,
                        start_time,
                        purposeOfVisit,
                        otherPurposeOfVisit,
                        null,
                        false,
                        null
                    ))
                }else{
                    appointment = CreateAppointmentRequest(Appointment(
                        selectedDate,
                        childId,
                        selectedClinicId,
                        doctor_id,
                        end_time,
                        schedule,
                        start_time,
                        purposeOfVisit,
                        otherPurposeOfVisit,
                        SharedPreferenceManager.getPersonalClinicId(this),
                        false,
                        null
                    ))
                }

            }

            showLoader()

            disposableCreateAppointment = RetrofitApiClient.createService(
                ApiInterface::class.java
            ).callCreateAppointment(appointment).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        if (response.isSuccessful) {
                            // dismissLoader runs after this branch, so the loader stays up until a
                            // result dialog or auth handling has started.
                            AppAndroidUtils.showPositiveAlertDialog(
                                this,
                                getString(R.string.appointment_created),
                                "You have successfully booked an appointment with " + AppAndroidUtils.getDoctorNameWithDr(
                                    doctor.doctor_name,
                                    doctor.specialization
                                ) + " for " + childName,
                                AppointmentPreviewActivityCallCreateAppointmentApiClosure1x1(
                                    this
                                )
                            )
                        } else if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAPIErrorDialog(ErrorUtils.parseError(response).message)
                        }
                        dismissLoader()
                    },
                    {
                        dismissLoader()
                        showServerError()
                    })
        } else {
            showSnackBar(getString(R.string.hint_you_don_t_seem_to_be_connected))
        }
    }

    /**
     * Reports the Checkout payment id and order to the server for appointmentId. The amount
     * follows startPayment's choice: videoFee for services, the pre-payment text when it is
     * positive, otherwise videoFee.
     */
    private fun updatePaymentStatusInAppointment(paymentId:String) {
        val paymentRequest = PaymentRequest()
        val payment = Payment()
        if (typeOfClinic == "service" ){
            payment.amount = videoFee
        }else if ((clinicResponse.current_status?.minimum_amt_to_pay_before_appt ?: 0.0f) > 0) {
            payment.amount = clinicResponse.current_status?.minimum_amt_to_pay_before_appt.toString()
        }else {
            payment.amount = videoFee
        }
        // Video consultations override the amount last. For example, a pre-payment of 100.0f with
        // a video consultation still sends videoFee, matching the amount Checkout charged.
        if(purposeOfVisit == getString(R.string.hint_video_consultation)){
            payment.amount = videoFee
        }
        payment.id = paymentId
        payment.order_id = orderId
        paymentRequest.payment = payment
        // Stored in the shared create handle, so the call is not cancelled by onStop, only by
        // onDestroy.
        disposableCreateAppointment =
            RetrofitApiClient.createService(ApiInterface::class.java).updateAppointmentPaymentStatus(
                appointmentId,
                paymentRequest
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(
                Schedulers.io()
            ).subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    showPaymentSuccessDialog()
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(response)
                    if (error.message.isNullOrEmpty()) {
                        showPaymentFailedDialog(failedMsg)
                    } else {
                        // The failure message combines the server text with failedMsg.
                        AppAndroidUtils.showNegativeAlertDialog(
                            this,
                            getString(R.string.appointment_failed),
                            error.message +" "+ failedMsg,
                            AppointmentPreviewActivityUpdatePaymentStatusInAppointmentClosure1x1(this)
                        )
                    }
                }
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Sends only the new start time, end time and schedule for the existing appointment id. The
     * request carries no other appointment details.
     */
    private fun callUpdateAppointmentTimeSlotApi(
        appointmentId: String, start_time: String?, end_time: String?, schedule: String?
    ) {
        if (NetworkUtilities.isInternet(this)) {
            showLoader()
            val request =
                UpdateAppointmentRequest(Editappointment(start_time, end_time, schedule))


            disposableUpdateAppointmentTimeSlot = RetrofitApiClient.createService(
                ApiInterface::class.java
            ).callUpdateAppointmentTimeslot(appointmentId, request).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io()).subscribe(
                { response ->
                    if (response.isSuccessful) {
                        AppAndroidUtils.showPositiveAlertDialog(
                            this,
                            getString(R.string.appointment_updated),
                            "You have successfully update the appointment",
                            AppointmentPreviewActivityCallUpdateAppointmentTimeSlotApiClosure1x1(
                                this
                            )
                        )
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                    dismissLoader()
                },
                {
                    dismissLoader()
                    showServerError()
                })

        } else {
            showSnackBar(getString(R.string.hint_you_don_t_seem_to_be_connected))
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the back stack, so Back from the dashboard cannot
     * return to this confirmation screen.
     */
    internal fun openDashboardActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * Shown after the status update succeeds. Confirming goes to the dashboard.
     */
    private fun showPaymentSuccessDialog() {
        AppAndroidUtils.showPositiveAlertDialog(
            this,
            getString(R.string.payment_received),
            "We have received payment successfully and appointment confirmed with " +
                    AppAndroidUtils.getDoctorNameWithDr(
                        doctor.doctor_name,
                        doctor.specialization
                    ) + " for " + childName,
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    openDashboardActivity()
                }
            })
    }

    private fun showPaymentFailedDialog(message: String) {
        AppAndroidUtils.showNegativeAlertDialog(
            this,
            getString(R.string.appointment_failed),
            message,
            AppointmentPreviewActivityShowPaymentFailedDialogClosure()
        )
    }

    /**
     * Disposes four handles and hides the loader. disposableCreateAppointment is left to
     * onDestroy, so pending-appointment and payment-status calls keep running while the activity
     * is merely stopped.
     */
    override fun onStop() {
        super.onStop()
        if (this::disposableUpdateAppointmentTimeSlot.isInitialized) disposableUpdateAppointmentTimeSlot.dispose()
        if (this::disposableVerifyBuyConsultationSlot.isInitialized) disposableVerifyBuyConsultationSlot.dispose()
        if (this::disposableGetRazorPayId.isInitialized) disposableGetRazorPayId.dispose()
        if (this::disposablePartners.isInitialized) disposablePartners.dispose()
        dismissLoader()

    }

    override fun onDestroy() {
        // Disposes the shared create handle before super.onDestroy. Only its most recent
        // subscription is covered.
        if (this::disposableCreateAppointment.isInitialized) disposableCreateAppointment.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The reverse transition runs after super.onBackPressed has started finishing the
        // activity.
        super.onBackPressed()
        startBackAnimation(this)
    }

}
