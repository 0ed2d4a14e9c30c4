/*
 * Shows the purpose-of-visit step of booking an appointment. It unpacks the booking details from
 * its launch Intent, shows the doctor, date and time, fetches the clinic's purpose list from the
 * server and lets the user pick one before forwarding everything to AppointmentPreviewActivity.
 * Callers build the launch Intent with getIntent, whose extra keys must match the reads in
 * setUpDataWithView. onCreate inflates the layout and calls setUpDataWithView, which fills the
 * fields, binds the header views and starts getPurposeOfVisitList. That request's result builds
 * povAdapter, which openAppointmentPreviewActivity later reads for the chosen purpose, together
 * with the date text already shown on screen.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.adapters.appointment.PurposeOfVisitAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.PurposeOfVisit
import com.soldarel.connect.model.appointment.Slot
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import com.soldarel.connect.util.SharedPreferenceManager
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

class AppointmentPOVActivity : BaseActivity() {

    /**
     * Extra keys shared by getIntent and setUpDataWithView. Three more extras use the literal keys
     * "clinic_service_id", "booking_type" and "MODEL_LIST", which the writing and reading sides
     * must spell identically.
     */
    companion object {
        private const val ARG_DOCTOR = "ARG_DOCTOR"
        private const val ARG_CHILD = "ARG_CHILD"
        private const val ARG_CHILD_NAME = "ARG_CHILD_NAME"
        private const val ARG_HEADER_DATE = "ARG_HEADER_DATE"
        private const val ARG_SLOT = "ARG_SLOT"
        private const val ARG_CLINIC = "ARG_CLINIC"
        private const val ARG_CLINIC_NAME = "ARG_CLINIC_NAME"
        private const val ARG_IS_EDIT = "ARG_IS_EDIT"
        private const val ARG_APPOINTMENT_ID = "ARG_APPOINTMENT_ID"
        private const val ARG_CLINIC_LOGO = "ARG_CLINIC_LOGO"
        private const val ARG_TYPE_CLINIC = "ARG_TYPE_CLINIC"
        private const val ARG_VIDEO_FEE = "ARG_VIDEO_FEE"
        private const val ARG_CLINIC_RESPONSE = "ARG_CLINIC_RESPONSE"

        /**
         * Packs every booking value into an Intent for this screen. Parameters with defaults (logo
         * URL, video fee, service id 0, booking type) can be omitted. clinicResponse may be null,
         * in which case the reader falls back to an empty GetClinicListResponse.
         */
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
            videoFee: String = "",
            clinicServiceId: Int = 0,
            bookingType: String = "",
            customPOV: ArrayList<PurposeOfVisit>,
            clinicResponse: GetClinicListResponse?
        ): Intent {
            return Intent(activity, AppointmentPOVActivity::class.java).apply {
                putExtra(ARG_DOCTOR, doctor)
                putExtra(ARG_CHILD, childrenId)
                putExtra(ARG_CHILD_NAME, childName)
                putExtra(ARG_HEADER_DATE, headerDate)
                putExtra(ARG_SLOT, slot)
                putExtra(ARG_CLINIC, selectedClinicId)
                putExtra(ARG_CLINIC_NAME, selectedClinicName)
                putExtra(ARG_IS_EDIT, isEdit)
                putExtra(ARG_APPOINTMENT_ID, appointmentId)
                putExtra(ARG_CLINIC_LOGO, clinicLogoUrl)
                putExtra(ARG_TYPE_CLINIC, typeOfClinic)
                putExtra(ARG_VIDEO_FEE, videoFee)
                putExtra("clinic_service_id", clinicServiceId)
                putExtra("booking_type", bookingType)
                putExtra("MODEL_LIST", customPOV)
                putExtra(ARG_CLINIC_RESPONSE, clinicResponse)
            }
        }
    }

    /**
     * Created only once the purpose list arrives. Until then it stays null, and
     * openAppointmentPreviewActivity treats the selection as empty.
     */
    private var povAdapter: PurposeOfVisitAdapter? = null
    /**
     * Holds the subscription returned by the purpose-of-visit request.
     */
    private var disposablePurposeOfVisit: Disposable? = null
    private var selectedTimeSlot = Slot()
    private var doctor = ChildDoctor()
    private var childId: String = ""
    private var childName: String = ""
    private var selectedClinicId: String = ""
    private var selectedClinicName: String = ""
    private var headerDate: String = ""
    /**
     * Dash-separated form of headerDate, computed in setUpDataWithView and used only to format the
     * displayed date.
     */
    private var selectedDate: String = ""
    private var isEdit: Boolean = false
    private var clinicServiceId: Int = 0
    private var selectedAppointmentId = ""
    private var typeOfClinic: String = ""
    private var videoFee: String = ""
    private var userData: Data = Data()
    private var bookingType: String = ""
    private var clinicLogoUrl: String = ""
    private var povList: ArrayList<PurposeOfVisit> = arrayListOf()
    private var clinicResponse = GetClinicListResponse()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_pov)
        setUpActivityToolBar(getString(R.string.appointment_purpose))
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        startFwdAnimation(this)
        userData = SharedPreferenceManager.getUserInfo(this@AppointmentPOVActivity)
        // The appointment id is read only in edit mode; a new booking keeps it as an empty string.
        isEdit = intent?.getBooleanExtra(ARG_IS_EDIT, false) ?: false
        if (isEdit) {
            selectedAppointmentId = intent?.getStringExtra(ARG_APPOINTMENT_ID) ?: ""
        }
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        childId = intent?.getStringExtra(ARG_CHILD).orEmpty()
        childName = intent?.getStringExtra(ARG_CHILD_NAME).orEmpty()
        headerDate = intent?.getStringExtra(ARG_HEADER_DATE).orEmpty()
        selectedTimeSlot = intent?.getParcelableExtra(ARG_SLOT) ?: Slot()
        selectedClinicId = intent?.getStringExtra(ARG_CLINIC).orEmpty()
        selectedClinicName = intent?.getStringExtra(ARG_CLINIC_NAME).orEmpty()
        typeOfClinic = intent?.getStringExtra(ARG_TYPE_CLINIC).orEmpty()
        videoFee = intent?.getStringExtra(ARG_VIDEO_FEE).orEmpty()
        // Bundle.getInt yields 0 when the key is absent, which matches the default in getIntent.
        clinicServiceId = intent?.extras?.getInt("clinic_service_id") ?: 0
        bookingType = intent?.extras?.getString("booking_type") ?: ""
        povList = intent.getParcelableArrayListExtra("MODEL_LIST") ?: arrayListOf()
        clinicResponse = intent?.getParcelableExtra(ARG_CLINIC_RESPONSE) ?: GetClinicListResponse()

        selectedDate = AppAndroidUtils.getDateWithDashSeparator(headerDate)

        findViewById<TextView>(R.id.textViewDate)?.text = headerDate
        // The date view ends up showing the formatted date followed by the slot start time
        // converted from UTC. openAppointmentPreviewActivity later reads this exact text as the
        // date it forwards.
        findViewById<TextView>(R.id.textViewDate)?.text =
            AppAndroidUtils.getDateMMMddYYYYformat(selectedDate) + " " + AppAndroidUtils.getTimeFromUTC(selectedTimeSlot.start_time!!)
        findViewById<TextView>(R.id.textViewDoctorsName)?.text =
            AppAndroidUtils.getDoctorNameWithDr(doctor.doctor_name, doctor.specialization)

        if ("rxHpathy" == "dentalHubb") {
            findViewById<TextView>(R.id.textViewDoctorSpecialist).visibility = View.GONE
        } else if ("rxHpathy" == "drKaushalNeuroClinic") {
            findViewById<TextView>(R.id.textViewDoctorsName).setTypeface(null, Typeface.BOLD)
        }

        findViewById<TextView>(R.id.textViewDoctorSpecialist)?.text = DoctorDetailsUtils.getSpecialization(
            (doctor.doctor_name
                ?: ""),
            doctor.specialization ?: ""
        )

        // Load doctor image
        loadDoctorImageGenderWise(doctor.doctor_profile_img, findViewById<CircleImageView>(R.id.imageViewDocPic), doctor.doctor_gender.equals("male", true))

        // Next hides the keyboard before checking the choice and moving on.
        findViewById<Button>(R.id.buttonNext)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            openAppointmentPreviewActivity()
        }
        // The list request starts only after all header views are bound.
        getPurposeOfVisitList()
    }

    /**
     * Fetches the custom purposes for the selected clinic and builds the list from them. The
     * request runs on the io scheduler and results are observed on the main thread, so both
     * callbacks can touch views.
     */
    private fun getPurposeOfVisitList() {
        // An empty clinic id becomes 0. A non-empty id must be a decimal integer, because toInt
        // throws NumberFormatException otherwise.
        val clinicId = if (selectedClinicId.isNotEmpty()) {
            selectedClinicId.toInt()
        } else {
            0
        }

        disposablePurposeOfVisit = RetrofitApiClient.createService(ApiInterface::class.java)
            .getPurposeOfVisit(custom = true, clinicId = clinicId)
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                if (it.isSuccessful) {
                    val purposeOfVisits = it.body()
                    // A missing or empty list leaves povAdapter unset, so pressing Next then
                    // reports that no purpose was chosen.
                    if (!purposeOfVisits?.purpose_of_visits.isNullOrEmpty()) {
                        // Get purpose of visit name list using model
                        val listPOV = purposeOfVisits?.purpose_of_visits ?: arrayListOf()

                        // Set-up recycler view using list
                        setUpRecyclerViewPOV(listPOV)
                    }
                } else if (it.code() == 401) {
                    // HTTP 401 is handled as lost authorization instead of being shown as a
                    // message.
                    handleAuthorizationFailed()
                } else {
                    // Other unsuccessful codes show the message parsed from the error body.
                    val errorResponse = ErrorUtils.parseError(it)
                    val errorMessage = errorResponse.message!!
                    showToast(errorMessage)
                }
            }, {
                // Network or conversion failures reach this callback instead of the response
                // branches.
                showServerError()
            })
    }

    /**
     * Wraps each purpose name in a PurposeOfVisit whose third argument is true only for the exact,
     * case-sensitive name "Consultation". For example, ["Consultation", "Follow up"] gives true
     * and then false.
     */
    private fun setUpRecyclerViewPOV(purposeOfVisits: List<String>) {
        val list = arrayListOf<PurposeOfVisit>()
        purposeOfVisits.forEach { purpose ->
            if (purpose == "Consultation") {
                list.add(PurposeOfVisit(0, purpose, true))
            } else {
                list.add(PurposeOfVisit(0, purpose, false))
            }
        }

        povAdapter = PurposeOfVisitAdapter(list)

        findViewById<RecyclerView>(R.id.recyclerViewPOV)?.adapter = povAdapter
        findViewById<RecyclerView>(R.id.recyclerViewPOV)?.isNestedScrollingEnabled = false
        // Caching as many views as there are rows lets RecyclerView keep a view for every row
        // instead of recycling them while scrolling.
        findViewById<RecyclerView>(R.id.recyclerViewPOV)?.setItemViewCacheSize(list.size)
    }

    /**
     * Reads the chosen purpose from the adapter and starts the preview screen. It shows an error
     * dialog instead when nothing is chosen or the list never loaded.
     */
    private fun openAppointmentPreviewActivity() {
        // Get selected purpose from recycler view adapter
        val purposeOfVisit = povAdapter?.selectedItem

        if (purposeOfVisit.isNullOrEmpty()) {
            showAPIErrorDialog("Select purpose of visit for booking an appointment")
        } else {
            // Open Preview Activity through Intent
            if (purposeOfVisit == getString(R.string.hint_video_consultation)) {
                val date = findViewById<TextView>(R.id.textViewDate).text.toString()
                startActivity(
                    AppointmentPreviewActivity.getIntent(
                        this@AppointmentPOVActivity,
                        doctor,
                        childId,
                        childName,
                        date,
                        selectedTimeSlot,
                        selectedClinicId,
                        selectedClinicName,
                        isEdit,
                        selectedAppointmentId,
                        clinicLogoUrl,
                        "ONLINE",
                        clinicResponse.current_status?.video_consultation_fee.toString(),
                        clinicServiceId, purposeOfVisit, purposeOfVisit, clinicResponse
                    )
                )
                AppAndroidUtils.startFwdAnimation(this@AppointmentPOVActivity)
            } else {
                // Any other purpose forwards the typeOfClinic, videoFee and bookingType received
                // from the caller unchanged.
                startActivity(
                    AppointmentPreviewActivity.getIntent(
                        this@AppointmentPOVActivity,
                        doctor,
                        childId,
                        childName,
                        findViewById<TextView>(R.id.textViewDate).text.toString(),
                        selectedTimeSlot,
                        selectedClinicId,
                        selectedClinicName,
                        isEdit,
                        selectedAppointmentId,
                        clinicLogoUrl,
                        typeOfClinic, videoFee,
                        clinicServiceId, bookingType, purposeOfVisit, clinicResponse
                    )
                )
                AppAndroidUtils.startFwdAnimation(this@AppointmentPOVActivity)
            }
        }
    }

    /**
     * Plays the reverse transition after the default back handling runs.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
