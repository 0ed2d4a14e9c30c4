/*
 * Shows the booking screen for one child's appointment with one doctor at one clinic on a chosen
 * date. getBundleData reads the doctor, child, clinic and date from the launching Intent, and
 * setUpDataWithView then fills in the doctor card, the clinic details, the morning and evening
 * session panels and a list of the clinic's other active doctors. Picking a new date or tapping
 * another doctor fetches that doctor's clinic list for the date, keeps the entry whose id matches
 * the current clinic and binds the whole screen again. The book-now buttons pass the shared
 * doctor, child, clinic and date state to AppointmentTimeSlotActivity, and onStop disposes any
 * request still in flight.
 */
package com.soldarel.connect.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.ClinicDoctorsListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.interfaces.SimpleCallbackListener
import com.soldarel.connect.model.appointment.ConsultationTime
import com.soldarel.connect.model.appointment.DoctorCurrentStatus
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_book_an_appointment.*
import java.util.Calendar

/**
 * The click callback is typed Any? so the other-doctors adapter can report a list position through
 * it; the Int overload further down does the actual work.
 */
class BookAnAppointmentActivity : BaseActivity(), OnListItemClickListener<Any?> {
    /**
     * These default to empty objects so the fields are never null, even before getBundleData
     * replaces them or when an extra is missing.
     */
    private var doctor: ChildDoctor = ChildDoctor()
    private var children: Children = Children()
    private var clinic: GetClinicListResponse = GetClinicListResponse()
    /**
     * Holds the date as received in the Intent; setHeaderDateAndCallApi later replaces it with the
     * dash-separated form built from the picker.
     */
    private var selectedDate = ""
    /**
     * Only when this is true are bookingType, serviceFee and clinicServiceId read from the Intent
     * and sent on to the time-slot screen.
     */
    private var isFromServices = false
    /**
     * Invoked by onListItemClick with a doctor built from an other-doctors entry. It fetches
     * clinics for the date currently shown, after turning the displayed text back into the dash
     * format the request expects.
     */
    private var listener: SimpleCallbackListener<ChildDoctor>? = object : SimpleCallbackListener<ChildDoctor> {
        override fun setData(data: ChildDoctor) {
            // The doctor field changes at once, but the card is only redrawn if the fetch succeeds
            // and its result contains the current clinic id.
            doctor = data
            callGetClinicList(data.doctor_id ?: "", AppAndroidUtils.getDateWithDashSeparator(textViewDate.text.toString()))
        }
    }

    /**
     * Hold the last computed working-days text for each session; both are recomputed on every
     * bind.
     */
    private var workingDaysMorning: String = ""
    private var workingDaysEvening: String = ""
    private var bookingType = ""
    private var serviceFee = ""
    private var clinicServiceId = 0

    /**
     * Kept so onStop can cancel a clinic-list request that is still running.
     */
    private var disposableGetClinicList: Disposable? = null

    companion object {
        const val ARG_DOCTOR = "ARG_DOCTOR"
        const val ARG_CHILD = "ARG_CHILD"
        const val ARG_CLINIC = "ARG_CLINIC"
        const val ARG_SELECTED_DATE = "ARG_SELECTED_DATE"

        /**
         * Only the first five arguments are needed outside the services flow; the defaults match
         * the fallbacks getBundleData uses when the service extras are absent.
         */
        fun getIntent(activity: Activity?, doctor: ChildDoctor?,
                      children: Children?,
                      clinic: GetClinicListResponse?,
                      selectedDate: String?,
                      bookingType : String = "",
                      serviceFee :String = "",
                      clinicServiceId : Int = 0,
                      isFromServices : Boolean = false): Intent {

            val intent = Intent(activity, BookAnAppointmentActivity::class.java)
            intent.putExtra(ARG_DOCTOR, doctor)
            intent.putExtra(ARG_CHILD, children)
            intent.putExtra(ARG_CLINIC, clinic)
            intent.putExtra(ARG_SELECTED_DATE, selectedDate)

            // These keys are plain strings and must match the literals read back in getBundleData.
            intent.putExtra("booking_type",bookingType)
            intent.putExtra("service_fee",serviceFee)
            intent.putExtra("clinic_service_id",clinicServiceId)
            intent.putExtra("is_from_service",isFromServices)

            // With CLEAR_TOP, if this screen is already in the task, the activities above it are
            // cleared when it is launched again.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    override fun onListItemClick(obj: Any?) {
        // Expects the adapter to pass a Number position; it is narrowed to Int and handed to the
        // overload that builds the selected doctor.
        onListItemClick((obj as Number).toInt())
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_book_an_appointment)
        // Must run before setUpDataWithView, because binding reads the doctor, children, clinic
        // and date fields that this call fills in.
        getBundleData()
        setUpDataWithView()
    }

    private fun getBundleData() {
        startFwdAnimation(this)
        intent?.apply {
            doctor = getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
            children = getParcelableExtra(ARG_CHILD) ?: Children()
            clinic = getParcelableExtra(ARG_CLINIC) ?: GetClinicListResponse()
            selectedDate = intent?.getStringExtra(ARG_SELECTED_DATE) ?: ""

            // A missing flag reads as false, so the service extras below are then skipped and keep
            // their empty defaults.
            isFromServices = intent?.extras?.getBoolean("is_from_service")?:false
            if (isFromServices) {

                bookingType = intent?.extras?.getString("booking_type")?:""
                serviceFee = intent?.extras?.getString("service_fee")?:""
                // getInt gives 0 when the key is absent, the same as the field's default.
                clinicServiceId = intent?.extras?.getInt("clinic_service_id")?:0

            }
        }
        // The received date is shown as is. Later the displayed text, not selectedDate, is what
        // gets sent to the time-slot screen and the clinic request.
        textViewDate?.setText(selectedDate)
    }

    /**
     * Runs from onCreate and again after each successful clinic fetch, so every view, listener and
     * adapter is set again from the current field values.
     */
    fun setUpDataWithView() {
        //set up toolbar
        setUpActivityToolBar(getString(R.string.book_an_appointment_for))

        // Stores the chosen child's name and id in shared preferences, using empty strings when
        // either is null.
        SharedPreferenceManager.setSelectedChildName(children.name ?: "", children.id ?: "")

        // bind data with view's
        setDoctorCardData(doctor)
        // set clinic data
        if (!clinic.logo.isNullOrEmpty()) {
            Glide.with(this).load(clinic.logo).into(imageViewClinicPic)
        } else {

            // When the clinic has no logo, the bundled logo is used as a fallback, except in
            // builds whose CLIENT matches this value.
            if(BuildConfig.CLIENT != "soldarelConnect") {
                Glide.with(this).load(R.drawable.logo).into(imageViewClinicPic)
            }

        }
        textViewClinicName?.text = clinic.name
        clinicLandline?.text = clinic.landline
        clinicMobile?.text = clinic.mobile

        //bind morning time slot data on view
        clinicDataSetForMorning(clinic.consultation_time ?: ConsultationTime(), clinic.current_status ?: DoctorCurrentStatus())

        //bind evening time slot data on view
        clinicDataSetForEvening(clinic.consultation_time ?: ConsultationTime(), clinic.current_status ?: DoctorCurrentStatus())

        //if the clinic has other doctors, show the active ones
        if (clinic.other_doctors.isNullOrEmpty()) {
            layoutOtherDoctors?.visibility = View.GONE
        } else {
            // Only active doctors are listed. onListItemClick applies the same filter, so an
            // adapter position points to the same doctor in both places.
            val doctorsWithStatus = clinic.other_doctors!!.filter { it.is_active == true }.toMutableList()
            recyclerViewDoctors?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            val adapter = ClinicDoctorsListAdapter(doctorsWithStatus, this, this)
            recyclerViewDoctors?.adapter = adapter
            layoutOtherDoctors?.visibility = View.VISIBLE
        }

        // The tap only opens the time-slot screen when the network check passes.
        textViewBookNowMorningSlot?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            if (AppAndroidUtils.isNetWorkAvailable()) {
                openTimeSlotActivity("Morning")
            }
        }

        textViewBookNowEveningSlot?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            if (AppAndroidUtils.isNetWorkAvailable()) {
                openTimeSlotActivity("Evening")
            }
        }

        textViewDate?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // The picker opens on today each time, because these locals are recreated on every
            // tap; the values the callback assigns to them are not used again.
            val calendar = Calendar.getInstance()
            var currentYear = calendar[Calendar.YEAR]
            var month = calendar[Calendar.MONTH]
            var day = calendar[Calendar.DATE]
            val datePickerDialog = DatePickerDialog(this, { _, year, monthOfYear, dayOfMonth ->
                setHeaderDateAndCallApi(dayOfMonth, monthOfYear + 1, year)
                currentYear = year
                month = monthOfYear
                day = dayOfMonth
            }, currentYear, month, day)
            // Setting minDate to the current moment means no past day can be picked.
            datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
            datePickerDialog.show()
        }

        doctorLayout?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            startActivity(DoctorProfileActivity.getIntent(this, doctor, children))
        }
        // Adds the underline flag while keeping any paint flags the view already has.
        textViewClinicName?.paintFlags = textViewClinicName.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        clinicLayout?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            startActivity(ClinicProfileActivity.getIntent(this, clinic,doctor))
            AppAndroidUtils.startFwdAnimation(this)
        }

        // These per-client tweaks run after the other-doctors block, so the last branch hides that
        // section even when it has doctors.
        if(BuildConfig.CLIENT == "healthAvenue"){
            label?.text = "Other services at the centre"
        }else if(BuildConfig.CLIENT == "zipclinik"){
            label?.text = "Other doctors"
        }else if(BuildConfig.CLIENT == "aasthaDental"){
            layoutOtherDoctors?.visibility = View.GONE
        }
    }


    @SuppressLint("SetTextI18n")
    private fun clinicDataSetForMorning(consultation_time: ConsultationTime, current_status: DoctorCurrentStatus) {
        try {
            // Both branches format a start and end time. The parameter is the clinic's own
            // consultation_time, or an empty ConsultationTime if that is null.
            if (clinic.consultation_time?.is_active_morning != false) {
                textViewMorningClinicTime?.text = AppAndroidUtils.getStartAndEndTime(clinic.consultation_time?.morning_start_time, clinic.consultation_time?.morning_end_time)
            } else {
                textViewMorningClinicTime?.text = AppAndroidUtils.getStartAndEndTime(consultation_time.morning_start_time, consultation_time.morning_end_time)
            }
            // A null availability flag counts as available, so Book Now shows and both detail
            // lines are hidden.
            if (clinic.current_status?.is_available_in_morning != false) {
                textViewBookNowMorningSlot?.visibility = View.VISIBLE
                textViewMorningClinicDetails?.visibility = View.GONE
                textViewMorningClinicDetails1?.visibility = View.GONE

            } else {
                // INVISIBLE rather than GONE, so the button still takes up its space in the
                // layout.
                textViewBookNowMorningSlot?.visibility = View.INVISIBLE
                val msg = current_status.morning_availibility_msg ?: ""
                // The message is split at its first dot only. For example, "On leave. Back soon"
                // gives "On leave" and " Back soon", while a message with no dot, or an empty one,
                // gives one element that is shown whole.
                val availabilityMsgArray = msg.split(".", limit = 2)
                // For this client build, a fixed string resource replaces the server message and
                // the second line is hidden.
                if(BuildConfig.CLIENT == "rainbowKidsClinic"){
                    textViewMorningClinicDetails?.text =  getString(R.string.contact_reception_for_appointment)
                    textViewMorningClinicDetails1?.visibility = View.GONE
                }else {
                    if (availabilityMsgArray.isEmpty()) {
                        textViewMorningClinicDetails?.visibility = View.GONE
                        textViewMorningClinicDetails1?.visibility = View.GONE

                    } else if (availabilityMsgArray.size == 1) {
                        textViewMorningClinicDetails?.visibility = View.VISIBLE
                        textViewMorningClinicDetails1?.visibility = View.GONE
                        textViewMorningClinicDetails?.text = msg

                    } else {
                        textViewMorningClinicDetails?.visibility = View.VISIBLE
                        textViewMorningClinicDetails?.text = availabilityMsgArray[0]
                        // A message ending in a single dot, such as "Closed.", splits into
                        // "Closed" and an empty string, so the second line is hidden.
                        if (TextUtils.isEmpty(availabilityMsgArray[1])) {
                            textViewMorningClinicDetails1?.visibility = View.GONE
                        } else {
                            textViewMorningClinicDetails1?.visibility = View.VISIBLE
                            textViewMorningClinicDetails1?.text = availabilityMsgArray[1]
                        }

                    }
                }
            }

            //add available at
            val availableAt = clinic.current_status?.morning_eta
            // TextUtils.isEmpty is true for both null and "", so with no ETA the next-time line is
            // hidden.
            if (TextUtils.isEmpty(availableAt)) {
                textViewMorningClinicNextTime?.visibility = View.GONE
            } else {
                textViewMorningClinicNextTime?.visibility = View.VISIBLE
                val totalAppointment = clinic.current_status?.morning_total_appointment

                val currentAppointment = clinic.current_status?.morning_completed_appointment

                // Waiting count is total minus completed. For example, 12 total and 9 completed
                // gives "(3 patients waiting)". If either count is null, the result is 0 and only
                // the time is shown.
                val waitingPatient = if (totalAppointment != null && currentAppointment != null)
                    totalAppointment - currentAppointment
                else 0

                if (waitingPatient > 0)
                    textViewMorningClinicNextTime?.text = AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.morning_eta) + " (" + waitingPatient + " patients waiting)"
                else
                    textViewMorningClinicNextTime?.text = AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.morning_eta)
            }

            // Showing this session hides the combined layout. It only reappears when both sessions
            // are explicitly inactive, which is checked below.
            if (clinic.consultation_time?.is_active_morning == true) {
                layoutMorningSlot?.visibility = View.VISIBLE
                layoutBothSlot?.visibility = View.GONE
            } else {
                layoutMorningSlot?.visibility = View.GONE
            }

            if (clinic.consultation_time?.is_active_morning == false && clinic.consultation_time?.is_active_evening == false) {
                layoutMorningSlot?.visibility = View.GONE
                layoutEveningSlot?.visibility = View.GONE
                layoutBothSlot?.visibility = View.VISIBLE
            }

            //show working days
            workingDaysMorning = AppAndroidUtils.getClinicWorkingDays(clinic.clinic_working_day ?: ArrayList(), false)
            if (workingDaysMorning.isEmpty()) {
                llWorkingDaysSlotMorning?.visibility = View.GONE
            } else {
                textViewWorkingDaysMorning?.text = workingDaysMorning

                llWorkingDaysSlotMorning?.visibility = View.VISIBLE
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun clinicDataSetForEvening(consultation_time: ConsultationTime, current_status: DoctorCurrentStatus) {
        try {
            if (clinic.consultation_time?.is_active_evening != false) {
                textViewEveningClinicTime?.text = AppAndroidUtils.getStartAndEndTime(clinic.consultation_time?.evening_start_time, clinic.consultation_time?.evening_end_time)
            } else {
                textViewEveningClinicTime?.text = AppAndroidUtils.getStartAndEndTime(consultation_time.evening_start_time, consultation_time.evening_end_time)
            }

            if (clinic.current_status?.is_available_in_evening != false) {
                textViewBookNowEveningSlot?.visibility = View.VISIBLE
                textViewEveningClinicDetails?.visibility = View.GONE
                textViewEveningClinicDetails1?.visibility = View.GONE
            } else {
                // As in the morning panel, the button stays in the layout while hidden.
                textViewBookNowEveningSlot?.visibility = View.INVISIBLE
                val msg = current_status.evening_availibility_msg ?: ""
                // The same split at the first dot as for mornings, giving a heading line and an
                // optional second line.
                val availabilityMsgArray = msg.split(".", limit = 2)
                if(BuildConfig.CLIENT == "rainbowKidsClinic"){
                    textViewEveningClinicDetails?.text =  getString(R.string.contact_reception_for_appointment)
                    textViewEveningClinicDetails1?.visibility = View.GONE
                }else {
                    if (availabilityMsgArray.isEmpty()) {
                        textViewEveningClinicDetails?.visibility = View.GONE
                        textViewEveningClinicDetails1?.visibility = View.GONE
                    } else if (availabilityMsgArray.size == 1) {
                        textViewEveningClinicDetails?.visibility = View.VISIBLE
                        textViewEveningClinicDetails1?.visibility = View.GONE
                        textViewEveningClinicDetails?.text = msg

                    } else {
                        textViewEveningClinicDetails?.visibility = View.VISIBLE
                        textViewEveningClinicDetails?.text = availabilityMsgArray[0]
                        if (TextUtils.isEmpty(availabilityMsgArray[1])) {
                            textViewEveningClinicDetails1?.visibility = View.GONE
                        } else {
                            textViewEveningClinicDetails1?.visibility = View.VISIBLE
                            textViewEveningClinicDetails1?.text = availabilityMsgArray[1]
                        }
                    }
                }
            }
            //add available at
            val availableAt = clinic.current_status?.evening_eta
            if (TextUtils.isEmpty(availableAt)) {
                textViewEveningClinicNextTime?.visibility = View.GONE
            } else {
                textViewEveningClinicNextTime?.visibility = View.VISIBLE

                val totalAppointment = clinic.current_status?.evening_total_appointment

                val currentAppointment = clinic.current_status?.evening_completed_appointment

                // The same subtraction as for mornings: 10 total and 10 completed gives 0, so only
                // the ETA time is shown.
                val waitingPatient = if (totalAppointment != null && currentAppointment != null)
                    totalAppointment - currentAppointment
                else 0

                if (waitingPatient > 0)
                    textViewEveningClinicNextTime?.text = AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.evening_eta) + " (" + waitingPatient + " patients waiting)"
                else
                    textViewEveningClinicNextTime?.text = AppAndroidUtils.convertDateInToHHMMA(clinic.current_status?.evening_eta)
            }

            if (clinic.consultation_time?.is_active_evening == true) {
                layoutEveningSlot?.visibility = View.VISIBLE
                layoutBothSlot?.visibility = View.GONE
            } else {
                layoutEveningSlot?.visibility = View.GONE
            }

            //show working days
            workingDaysEvening = AppAndroidUtils.getClinicWorkingDays(clinic.clinic_working_day ?: ArrayList(), true)
            if (workingDaysEvening.isEmpty()) {
                llWorkingDaysSlotEvening?.visibility = View.GONE
            } else {

                // Both branches set the text and show the row; this client build also hides the
                // evening label.
                if(BuildConfig.CLIENT == "drReddysClinic"){

                    textViewWorkingDaysEvening?.text = workingDaysEvening

                    llWorkingDaysSlotEvening?.visibility = View.VISIBLE

                    textViewEvening?.visibility = View.GONE

                }else{
                    textViewWorkingDaysEvening?.text = workingDaysEvening

                    llWorkingDaysSlotEvening?.visibility = View.VISIBLE
                }

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Schedule is "Morning" or "Evening", from the button that was tapped. The date sent is the
     * displayed text. The services flow sends booking type "service" with the fee, service id and
     * bookingType; the normal flow sends "OFFLINE" with an empty fee.
     */
    private fun openTimeSlotActivity(schedule: String) {
        try {
            if(isFromServices){
                startActivity(
                    AppointmentTimeSlotActivity.getIntent(
                        this,
                        doctor,
                        children.id ?: "",
                        children.name ?: "",
                        textViewDate.text.toString(),
                        clinic.id ?: "",
                        "service",
                        serviceFee,
                        schedule,
                        clinic.name ?: "",
                        false,
                        clinic,
                        clinicServiceId,bookingType))
                AppAndroidUtils.startFwdAnimation(this)
            }else{
                startActivity(
                    AppointmentTimeSlotActivity.getIntent(
                        this,
                        doctor,
                        children.id ?: "",
                        children.name ?: "",
                        textViewDate.text.toString(),
                        clinic.id ?: "",
                        "OFFLINE",
                        "",
                        schedule,
                        clinic.name ?: "",
                        false,
                        clinic))
                AppAndroidUtils.startFwdAnimation(this)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binds the doctor card. The gender check ignores case, and a null gender picks the non-male
     * image because Kotlin's nullable equals returns false. Only the first matching client branch
     * applies.
     */
    private fun setDoctorCardData(doctor: ChildDoctor) {
        loadDoctorImageGenderWise(doctor.doctor_profile_img, imageViewDocPic, doctor.doctor_gender.equals("male", true))
        textViewDoctorName.text = AppAndroidUtils.getDoctorNameWithDr(doctor.doctor_name, doctor.specialization)
        if (BuildConfig.CLIENT == "drReddysClinic") {
            textViewDoctorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
        } else if (BuildConfig.CLIENT == "dentalHubb") {
            textViewDoctorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17F)
        } else if (BuildConfig.CLIENT == "healthAvenue") {
            textViewLabel.visibility = View.GONE
        } else if (BuildConfig.CLIENT == "withLoveWeCare") {
            textViewLabel.visibility = View.GONE
        } else if (BuildConfig.CLIENT == "dentalHubb") {
            textViewDocType.visibility = View.GONE
            textViewDocDegree.visibility = View.GONE
        }else if (BuildConfig.CLIENT == "drKaushalNeuroClinic") {
            textViewDoctorName.setTypeface(null, Typeface.BOLD)
        }
        // Specialization and degree text come from DoctorDetailsUtils. The education list is first
        // joined into a comma-separated string.
        textViewDocType.text = DoctorDetailsUtils.getSpecialization(doctor.doctor_name
                ?: "", doctor.specialization ?: "")
        textViewDocDegree.text = DoctorDetailsUtils.getDegree(doctor.doctor_name
                ?: "", AppAndroidUtils.convertStringArrayListToCommaSeparatedString(doctor.education_ary))
        imageViewDocPic.setBackgroundColor(ContextCompat.getColor(this@BookAnAppointmentActivity, android.R.color.white))
    }

    /**
     * Builds the dash date from the picked day and turns it into display form. The request only
     * runs when that text differs from what is shown, so picking the date already shown does
     * nothing.
     */
    private fun setHeaderDateAndCallApi(dayOfMonth: Int, monthOfYear: Int, year: Int) {
        selectedDate = AppAndroidUtils.getDateWithDashSeparator(dayOfMonth, monthOfYear, year)
        val date = AppAndroidUtils.getDateMMMddYYYYformat(selectedDate)
        if (textViewDate?.text?.trim() != date.trim()) {
            textViewDate?.text = date
            callGetClinicList(doctor.doctor_id ?: "", selectedDate)
        }
    }

    /**
     * Without internet a dialog is shown and no request is made. Otherwise the dash date goes out
     * as UTC, the work runs on the io scheduler and results come back on the main thread. A
     * matching clinic id triggers a full rebind, no match leaves the screen as it was, a 401 goes
     * to handleAuthorizationFailed, and the loader is dismissed on every path.
     */
    private fun callGetClinicList(doctorId: String, selectedDate: String) {
        if (!NetworkUtilities.isInternet(this)) {
            showNoInternetDialog()
            return
        }
        showLoader()
        disposableGetClinicList = RetrofitApiClient.createService(ApiInterface::class.java)
                .callGetClinicList(doctorId, AppAndroidUtils.getUTCDateFromyyyyMMdd(selectedDate))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ result ->
                    if (result.isSuccessful) {
                        if (result.body()?.isEmpty()!!) {
                            showAPIErrorDialog(getString(R.string.no_data_available))
                        } else {
                            val data = result.body()
                            if (!data.isNullOrEmpty()) {
                                // Matches by id against the clinic this screen was opened with,
                                // since the response may list several clinics for the doctor.
                                val selectedClinic = data.firstOrNull { it.id == clinic.id }
                                if (selectedClinic != null) {
                                    clinic = selectedClinic
                                    setUpDataWithView()
                                }
                            }
                        }
                    } else if (result.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(result).message)
                    }
                    // Runs after every response branch, including the no-data and error dialogs.
                    dismissLoader()

                }
                ) { _ ->
                    dismissLoader()
                    showServerError()
                }
    }

     /**
      * The position indexes the active-only list, the same one the adapter displays. A ChildDoctor
      * is built from that entry, with an empty doctor_id when its resource is missing, and passed
      * to listener, which updates the doctor field and fetches again. An out-of-range position
      * throws inside the try and is only printed.
      */
     fun onListItemClick(position: Int) {
        try {
                // This local shadows the doctor field; the field only changes inside
                // listener.setData.
                var doctor = ChildDoctor()
                if (clinic.other_doctors!= null) {
                    val other = clinic.other_doctors!!.filter { it.is_active == true }[position]
                    doctor.doctor_id = other?.resource?.id ?:""
                    doctor.doctor_name = other?.name
                    doctor.doctor_gender = other?.gender
                    doctor.doctor_profile_img = other?.profile_image
                    doctor.specialization = other?.resource?.specialization
                    doctor.education_ary = other?.resource?.qualifications
                    listener?.setData(doctor)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Disposing stops the response from reaching views after the screen stops. The result is
     * simply dropped and is not fetched again when the screen comes back.
     */
    override fun onStop() {
        super.onStop()
        disposableGetClinicList?.dispose()
        dismissLoader()
    }
}
