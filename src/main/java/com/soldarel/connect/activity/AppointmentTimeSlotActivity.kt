/*
 * Shows the bookable time slots for one doctor, clinic and day, lets the user move to another day
 * with a date picker or a weekday strip, and hands the chosen slot to the next booking screen.
 * Launch data arrives in the Intent built by getIntent, and setUpDataWithView reads it, fills the
 * header and requests slots through callAppointmentTimeSlotApi according to the clinic type. Each
 * response passes through setData and validateTimeSlotData into setTimeSlotData, which puts the
 * first server slot on a separate button and the rest into the RecyclerView through the shared
 * timeSlotsList. The button's tag and the adapter's lastSelectedPosition together record the
 * user's choice, and onNextButtonClick reads both to take the slot from timeSlotsListFromServer or
 * timeSlotsList. In edit mode, while the original date stays selected, the appointment's confirmed
 * slot takes the button's place.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.DatePicker
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.AppointmentTimeSlotListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.ConsentFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.appointment.AppointmentTimeSlotResponse
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.Slot
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboardNotifications.AppointmentTimeslot
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.android.synthetic.main.activity_appointment_time_slot.*
import retrofit2.Response

/**
 * Implements OnListItemClickListener<Int> so the slot adapter can report taps back here; the
 * adapter is built with this activity as its listener.
 */
class AppointmentTimeSlotActivity : BaseActivity(), OnListItemClickListener<Int> {

    /**
     * Created in setUpDataWithView before any slot request is made, so every response handler can
     * use it without a check.
     */
    private lateinit var appointmentTimeSlotListAdapter: AppointmentTimeSlotListAdapter
    /**
     * Holds only the most recent slot request so onStop can dispose it and no response lands on a
     * stopped screen.
     */
    private var disposableTimeSlots: Disposable? = null
    /**
     * Read once from the Intent; it changes how the first slot is shown and is also sent to the
     * server with every slot request.
     */
    private var isEdit = false
    /**
     * The same ArrayList instance handed to the adapter, so it is cleared and refilled in place
     * and followed by notifyDataSetChanged; the adapter's lastSelectedPosition indexes into this
     * list, not into the server list.
     */
    private var timeSlotsList = ArrayList<Slot>()
    /**
     * Every slot of the latest response in server order; index 0 is the slot shown on
     * buttonAvailableNextSlot, and an empty list makes onNextButtonClick stop with a message.
     */
    private var timeSlotsListFromServer = ArrayList<Slot>()
    /**
     * In edit mode it starts as the appointment's existing slot; onNextButtonClick overwrites it
     * with the user's choice before either next screen opens.
     */
    private var selectedTimeSlot = Slot()
    private var doctor = ChildDoctor()
    /**
     * Only filled in edit mode, from ARG_APPO_TIMESLOT; its start and end times feed the
     * confirmed-slot button.
     */
    private var appointmentTimeSlot = AppointmentTimeslot()
    private var childId = ""
    private var childName = ""
    private var selectedClinicId = ""
    private var selectedClinicName = ""
    /**
     * Display form of the day as passed in the Intent and shown in textViewDate.
     */
    private var headerDate = ""
    /**
     * Dash-separated form of the day currently on screen; it is converted to UTC for each slot
     * request and refreshed on every date or weekday change.
     */
    private var selectedDate = ""
    /**
     * Set once to the launch date and never changed, so comparing it with selectedDate tells
     * whether the user is still on the edited appointment's original day.
     */
    private var currentSelectedDate = ""
    /**
     * "OFFLINE" and "service" request slots for one schedule, "ONLINE" requests morning and
     * evening slots together; any other value sends no request and the slot views stay hidden.
     */
    private var typeOfClinic = ""
    /**
     * A non-empty fee sends the user to the preview screen instead of the purpose-of-visit screen.
     */
    private var videoFee = ""
    /**
     * "Morning" or "Evening" picks which availability flag and consultation window apply; online
     * requests send an empty schedule instead of this value.
     */
    private var schedule = ""
    private var selectedAppointmentId = ""
    private var clinicLogoUrl = ""
    private var clinicResponse = GetClinicListResponse()
    private var bookingType = ""
    /**
     * Comes from the "clinic_service_id" extra; getInt yields 0 when the extra is missing.
     */
    private var clinicServiceId = 0
    /**
     * Only set for ONLINE clinics and passed on to the preview screen.
     */
    private var purposeOfVisit = ""
    /**
     * Loaded in onCreate before setUpDataWithView, which reads its consent_form_agree flag.
     */
    private lateinit var userData: Data

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_appointment_time_slot)
        // Must stay ahead of setUpDataWithView because the consent check at its end reads
        // userData, and a lateinit read before assignment throws.
        userData = SharedPreferenceManager.getUserInfo(this)
        setUpActivityToolBar(getString(R.string.appointment_time_slot))
        setUpDataWithView()
    }

    /**
     * Runs the whole start-up sequence: read extras, build the list, fill the header, request
     * slots, style the weekday strip, wire date and weekday taps, and finally show the consent
     * dialog when needed.
     */
    private fun setUpDataWithView() {
        startFwdAnimation(this)
        isEdit = intent?.getBooleanExtra(ARG_IS_EDIT, false) ?: false
        typeOfClinic = intent?.getStringExtra(ARG_TYPE_OF_CLINIC) ?: ""
        videoFee = intent?.getStringExtra(ARG_VIDEO_FEE) ?: ""
        // Falls back to an empty response so later reads of working days and consultation times
        // see nulls rather than crash.
        clinicResponse = intent?.getParcelableExtra(ARG_CLINIC_RESPONSE) ?: GetClinicListResponse()
        // Slot views stay hidden until a response with slots arrives, so the screen never shows an
        // empty list and a Next button with nothing to pick.
        setViewVisibilityBasedOnData(View.GONE)
        recyclerViewTimeSlots.layoutManager = LinearLayoutManager(this)
        // The adapter receives timeSlotsList itself, which is why that list is only ever mutated
        // and never replaced.
        appointmentTimeSlotListAdapter =
            AppointmentTimeSlotListAdapter(timeSlotsList, typeOfClinic, this)
        recyclerViewTimeSlots.adapter = appointmentTimeSlotListAdapter

        selectedClinicName = intent?.getStringExtra(ARG_CLINIC_NAME) ?: ""
        childId = intent?.getStringExtra(ARG_CHILD) ?: ""
        childName = intent?.getStringExtra(ARG_CHILD_NAME) ?: ""
        selectedClinicId = intent?.getStringExtra(ARG_CLINIC) ?: ""
        // The extras guard is needed because the two keys below are literal strings rather than
        // ARG_ constants; they must match the literals used in getIntent.
        clinicServiceId = if (intent != null && intent.extras != null)
            intent.extras!!.getInt("clinic_service_id") else 0
        bookingType = if (intent != null && intent.extras != null)
            intent.extras!!.getString("booking_type")?:"" else ""
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        // Name and specialization may be null here; AppAndroidUtils builds the displayed doctor
        // line from them.
        textViewDoctorsName?.text = AppAndroidUtils.getDoctorNameWithDr(
            doctor.doctor_name,
            doctor.specialization
        )
        if ("clientAlpha" == "clientBravo") {
            textViewDoctorSpecialist.visibility = View.GONE
        } else if ("clientAlpha" == "clientCharlie") {
            textViewDoctorInfo.visibility = View.VISIBLE
        } else if ("clientAlpha" == "clientDelta") {
            textViewDoctorInfo.visibility = View.VISIBLE
            textViewDoctorInfo.text = "The cost of consultation is computed for every 30 minutes."
        } else if ("clientAlpha" == "clientEcho") {
            textViewDoctorsName.setTypeface(null, Typeface.BOLD)
            buttonNext.setTypeface(null, Typeface.BOLD)
        } else if ("clientAlpha" == "clientFoxtrot") {
            AppAndroidUtils.messagePopUpDialog(
                this,
                getString(R.string.hint_disclaimer),
                getString(R.string.disclaimer_dhanya_chamber)
            )
        }
        // Null name or specialization is turned into an empty string before DoctorDetailsUtils
        // builds the specialist line.
        textViewDoctorSpecialist?.text = DoctorDetailsUtils.getSpecialization(
            doctor.doctor_name?:"",
            doctor.specialization?:""
        )
        // The gender check ignores case, so "Male" and "MALE" both count as male; any other or
        // null value picks the non-male image path.
        loadDoctorImageGenderWise(
            doctor.doctor_profile_img,
            imageViewDocPic,
            doctor.doctor_gender.equals("male", true)
        )

        schedule = intent?.getStringExtra(ARG_SCHEDULE) ?: ""
        headerDate = intent?.getStringExtra(ARG_HEADER_DATE) ?: ""
        textViewDate.text = headerDate
        // The header date from the Intent is converted to the dash-separated form that the API
        // call and the date picker expect.
        selectedDate = AppAndroidUtils.getDateWithDashSeparator(headerDate)
        // Remembers the launch date so edit mode can tell later whether the user has moved off the
        // appointment's original day.
        currentSelectedDate = selectedDate

        // Edit mode prefills the selection from the appointment being changed and keeps its id for
        // the next screen.
        if (isEdit) {
            appointmentTimeSlot = intent?.getParcelableExtra(ARG_APPO_TIMESLOT)
                ?: AppointmentTimeslot()
            // Rebuilt from the appointment's end time, schedule and start time; setTimeSlotData
            // rebuilds it the same way whenever the original day is shown again.
            selectedTimeSlot = Slot(
                true,
                appointmentTimeSlot.end_time,
                appointmentTimeSlot.schedule,
                appointmentTimeSlot.start_time
            )
            selectedAppointmentId = intent?.getStringExtra(ARG_APPOINTMENT_ID) ?: ""
        }
        // The same clinic-type dispatch appears in setHeaderDateAndCallApi and setWeekDaysCallApi,
        // so a new clinic type has to be added in all three places.
        when (typeOfClinic) {
            "OFFLINE", "service" -> {
                callAppointmentTimeSlotApi(doctor.doctor_id?:"", selectedClinicId, selectedDate, schedule)
            }
            "ONLINE" -> {
                // Online requests pass an empty schedule because the response carries morning and
                // evening slots together.
                purposeOfVisit = "Video-consultation"
                callAppointmentTimeSlotApi(doctor.doctor_id?:"", selectedClinicId, selectedDate, "")
            }
            else -> {
                //No need to call TimeSlot Api
            }
        }
        if ("clientAlpha" == "clientGolf"){
            var startTime = ""
            var endTime = ""
            if (schedule == "Morning"){
                startTime = clinicResponse.consultation_time?.morning_start_time?:""
                endTime = clinicResponse.consultation_time?.morning_end_time?:""
            } else if (schedule == "Evening"){
                startTime = clinicResponse.consultation_time?.evening_start_time?:""
                endTime = clinicResponse.consultation_time?.evening_end_time?:""
            }
            val time = opdTimings(startTime, endTime)
            textViewTime.isVisible = true
            textViewDate.setTypeface(null, Typeface.BOLD)
            textViewTime.setTypeface(null, Typeface.BOLD)
            textViewTime.text = time[0] + " - " + time[1]

        }

        // Order matters: applyClinicWorkingWeekDay resets every weekday to its plain look, then
        // applySelectedWeekDay highlights the shown day; reversing them would wipe the highlight.
        applyClinicWorkingWeekDay()
        applySelectedWeekDay()

        // Seeds the date picker with the currently selected day; the three variables are captured
        // by the click lambda and updated after each pick, so the picker reopens on the last
        // chosen day.
        val c = Calendar.getInstance()
        c.time = AppAndroidUtils.getDateObjFromYYYYmmDDFormat(selectedDate)
        var mYear = c.get(Calendar.YEAR)
        var mMonth = c.get(Calendar.MONTH)
        var mDay = c.get(Calendar.DAY_OF_MONTH)

        // DatePickerDialog reports a zero-based month, so one is added before building the date
        // while the raw month is kept for reopening; picking March gives month 2, passed on as 3
        // and stored as 2.
        textViewDate.setOnClickListener {
            val datePickerDialog =
                DatePickerDialog(this,
                    DatePickerDialog.OnDateSetListener { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                        setHeaderDateAndCallApi(dayOfMonth, month + 1, year)
                        mYear = year
                        mMonth = month
                        mDay = dayOfMonth
                    }, mYear, mMonth, mDay
                )
            // Days before now are disabled in the picker, so the user cannot choose a past date
            // this way.
            datePickerDialog.datePicker.minDate = Calendar.getInstance().timeInMillis
            datePickerDialog.show()
        }

        // Each weekday label passes its full English name, which clickOnWeekDays compares with the
        // weekday of the shown date.
        textViewMon?.setOnClickListener { clickOnWeekDays("Monday") }
        textViewTue?.setOnClickListener { clickOnWeekDays("Tuesday") }
        textViewWes?.setOnClickListener { clickOnWeekDays("Wednesday") }
        textViewThu?.setOnClickListener { clickOnWeekDays("Thursday") }
        textViewFri?.setOnClickListener { clickOnWeekDays("Friday") }
        textViewSat?.setOnClickListener { clickOnWeekDays("Saturday") }
        textViewSun?.setOnClickListener { clickOnWeekDays("Sunday") }

        if("clientAlpha" == "clientHotel"){
            textViewDate.isClickable = false
            textViewMon.isClickable = false
            textViewTue.isClickable = false
            textViewWes.isClickable = false
            textViewThu.isClickable = false
            textViewFri.isClickable = false
            textViewSat.isClickable = false
            textViewSun.isClickable = false
        }

        // Run after the first request is sent so the far-date message can replace the slot views
        // straight away when its check holds.
        checkSelectedDateIsMoreFiveDays()
        // The consent dialog only opens when the flag is exactly false; a null consent value does
        // not trigger it.
        if (bookingType == "Video-consultation" && userData.consent_form_agree == false){
            ConsentFragment.display(supportFragmentManager, doctor.doctor_id)
        }
    }

    /**
     * Builds the picked date, shows it in the header and refetches slots, but only when the header
     * text actually changes.
     */
    private fun setHeaderDateAndCallApi(dayOfMonth: Int, monthOfYear: Int, year: Int) {
        // selectedDate is updated even when the same day is picked again, which leaves it
        // unchanged.
        selectedDate = AppAndroidUtils.getDateWithDashSeparator(dayOfMonth, monthOfYear, year)
        // This local headerDate shadows the field, which keeps the launch value.
        val headerDate = AppAndroidUtils.getDateMMMddYYYYformat(selectedDate)

        // Comparing trimmed text prevents a second request when the user picks the day already
        // shown.
        if (textViewDate?.text?.trim() != headerDate.trim()) {
            textViewDate?.text = headerDate
            when (typeOfClinic) {
                "OFFLINE", "service" -> {
                    callAppointmentTimeSlotApi(doctor.doctor_id?:"", selectedClinicId, selectedDate, schedule)
                }
                "ONLINE" -> {
                    callAppointmentTimeSlotApi(doctor.doctor_id?:"", selectedClinicId, selectedDate, "")
                }
                else -> {

                }
            }
        }
        // Runs even when no request was made, so the far-date message still reflects the picked
        // day.
        checkSelectedDateIsMoreFiveDays()
    }

    // Moves the header date to the tapped day within the shown date's week
    private fun clickOnWeekDays(selectedWeekDay: String) {
        // Offsets assume a Monday-to-Sunday week: from a Thursday, tapping Monday subtracts 3 days
        // and tapping Sunday adds 3. An empty weekday, when the header text cannot be read, leaves
        // the date and slots untouched.
        val todayWeekDay = AppAndroidUtils.getTodayWeekDay(textViewDate.text.toString())
        if (todayWeekDay.isNotEmpty()) {
            if (todayWeekDay == "Monday") {
                if (selectedWeekDay == "Monday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        0
                    )
                if (selectedWeekDay == "Tuesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Wednesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Thursday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        3
                    )
                if (selectedWeekDay == "Friday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        4
                    )
                if (selectedWeekDay == "Saturday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        5
                    )
                if (selectedWeekDay == "Sunday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        6
                    )
            }
            if (todayWeekDay == "Tuesday") {
                if (selectedWeekDay == "Monday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Tuesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        0
                    )
                if (selectedWeekDay == "Wednesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Thursday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Friday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        3
                    )
                if (selectedWeekDay == "Saturday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        4
                    )
                if (selectedWeekDay == "Sunday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        5
                    )
            }
            if (todayWeekDay == "Wednesday") {
                if (selectedWeekDay == "Monday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Tuesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Wednesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        0
                    )
                if (selectedWeekDay == "Thursday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Friday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Saturday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        3
                    )
                if (selectedWeekDay == "Sunday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        4
                    )
            }
            if (todayWeekDay == "Thursday") {
                if (selectedWeekDay == "Monday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        3
                    )
                if (selectedWeekDay == "Tuesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Wednesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Thursday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        0
                    )
                if (selectedWeekDay == "Friday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Saturday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Sunday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        3
                    )
            }
            if (todayWeekDay == "Friday") {
                if (selectedWeekDay == "Monday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        4
                    )
                if (selectedWeekDay == "Tuesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        3
                    )
                if (selectedWeekDay == "Wednesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Thursday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Friday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        0
                    )
                if (selectedWeekDay == "Saturday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Sunday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        2
                    )
            }
            if (todayWeekDay == "Saturday") {
                if (selectedWeekDay == "Monday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        5
                    )
                if (selectedWeekDay == "Tuesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        4
                    )
                if (selectedWeekDay == "Wednesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        3
                    )
                if (selectedWeekDay == "Thursday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Friday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Saturday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        0
                    )
                if (selectedWeekDay == "Sunday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        1
                    )
            }
            if (todayWeekDay == "Sunday") {
                if (selectedWeekDay == "Monday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        6
                    )
                if (selectedWeekDay == "Tuesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        5
                    )
                if (selectedWeekDay == "Wednesday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        4
                    )
                if (selectedWeekDay == "Thursday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        3
                    )
                if (selectedWeekDay == "Friday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        2
                    )
                if (selectedWeekDay == "Saturday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByMinusDays(
                        textViewDate.text.toString(),
                        1
                    )
                if (selectedWeekDay == "Sunday")
                    textViewDate?.text = AppAndroidUtils.getWeekDayDatesByAddDays(
                        textViewDate.text.toString(),
                        0
                    )
            }
            // Called whenever a weekday was resolved, including a tap on the day already shown, so
            // that case still refetches slots.
            setWeekDaysCallApi()
        }
    }

    /**
     * Reads the new day back from the header text, so the text set by clickOnWeekDays must stay in
     * the format getDateWithDashSeparator can parse.
     */
    private fun setWeekDaysCallApi() {
        val headerDate = AppAndroidUtils.getDateWithDashSeparator(textViewDate?.text.toString())
        // Keeping selectedDate in step here is what lets setTimeSlotData and onNextSlotButtonClick
        // detect whether the edit-mode original day is on screen.
        selectedDate = headerDate
        when (typeOfClinic) {
            "OFFLINE", "service" -> {
                callAppointmentTimeSlotApi(doctor.doctor_id?:"", selectedClinicId, headerDate, schedule)
            }
            "ONLINE" -> {
                callAppointmentTimeSlotApi(doctor.doctor_id?:"", selectedClinicId, headerDate, "")
            }
            else -> {

            }
        }
    }

    /**
     * Styles the weekday strip from the clinic's working days: working days get black text and are
     * enabled, others get gray text and are disabled; all get the transparent circle, which clears
     * any earlier highlight.
     */
    private fun applyClinicWorkingWeekDay() {
        // With no working-day data the whole strip is hidden, and only the date picker can change
        // the day.
        if (clinicResponse.clinic_working_day.isNullOrEmpty()) {
            llWeekDays?.visibility = View.GONE
        } else {
            llWeekDays?.visibility = View.VISIBLE
            // AppAndroidUtils turns the raw working-day list into one flag per weekday; a null
            // flag counts as not working because of the == true checks.
            val clinicWorkingDaysAll =
                AppAndroidUtils.getClinicWorkingDaysAll(
                    clinicResponse.clinic_working_day ?: arrayListOf()
                )
            if (clinicWorkingDaysAll.monday == true) {
                textViewMon?.setTextColor(ContextCompat.getColor(this, R.color.black))
                textViewMon?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                // Disabling a non-working day also means taps on it are not passed to its click
                // listener, so the user cannot jump to a day the clinic is closed.
                textViewMon?.isEnabled = true
            } else {
                textViewMon?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                textViewMon?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewMon?.isEnabled = false
            }
            if (clinicWorkingDaysAll.tuesday == true) {
                textViewTue?.setTextColor(ContextCompat.getColor(this, R.color.black))
                textViewTue?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewTue?.isEnabled = true
            } else {
                textViewTue?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                textViewTue?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewTue?.isEnabled = false
            }
            if (clinicWorkingDaysAll.wednesday == true) {
                textViewWes?.setTextColor(ContextCompat.getColor(this, R.color.black))
                textViewWes?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewWes?.isEnabled = true
            } else {
                textViewWes?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                textViewWes?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewWes?.isEnabled = false
            }
            if (clinicWorkingDaysAll.thursday == true) {
                textViewThu?.setTextColor(ContextCompat.getColor(this, R.color.black))
                textViewThu?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewThu?.isEnabled = true
            } else {
                textViewThu?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                textViewThu?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewThu?.isEnabled = false
            }
            if (clinicWorkingDaysAll.friday == true) {
                textViewFri?.setTextColor(ContextCompat.getColor(this, R.color.black))
                textViewFri?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewFri?.isEnabled = true
            } else {
                textViewFri?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                textViewFri?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewFri?.isEnabled = false
            }
            if (clinicWorkingDaysAll.saturday == true) {
                textViewSat?.setTextColor(ContextCompat.getColor(this, R.color.black))
                textViewSat?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewSat?.isEnabled = true
            } else {
                textViewSat?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                textViewSat?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewSat?.isEnabled = false
            }
            if (clinicWorkingDaysAll.sunday == true) {
                textViewSun?.setTextColor(ContextCompat.getColor(this, R.color.black))
                textViewSun?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewSun?.isEnabled = true
            } else {
                textViewSun?.setTextColor(ContextCompat.getColor(this, R.color.gray))
                textViewSun?.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    0,
                    R.drawable.bg_circle_transparent
                )
                textViewSun?.isEnabled = false
            }
        }
    }

    /**
     * Highlights the weekday of the header date with the blue color and blue circle; it only adds
     * styling, so applyClinicWorkingWeekDay must run first to clear the previous day.
     */
    private fun applySelectedWeekDay() {
        val todayWeekDay = AppAndroidUtils.getTodayWeekDay(textViewDate.text.toString())
        // An empty weekday, when the header text cannot be parsed, leaves the strip as it is.
        if (todayWeekDay.isNotEmpty()) {
            when (todayWeekDay) {
                "Monday" -> {
                    textViewMon?.setTextColor(ContextCompat.getColor(this, R.color.blue_header_color))
                    textViewMon?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.bg_circle_blue_10dp
                    )
                }
                "Tuesday" -> {
                    textViewTue?.setTextColor(ContextCompat.getColor(this, R.color.blue_header_color))
                    textViewTue?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.bg_circle_blue_10dp
                    )
                }
                "Wednesday" -> {
                    textViewWes?.setTextColor(ContextCompat.getColor(this, R.color.blue_header_color))
                    textViewWes?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.bg_circle_blue_10dp
                    )
                }
                "Thursday" -> {
                    textViewThu?.setTextColor(ContextCompat.getColor(this, R.color.blue_header_color))
                    textViewThu?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.bg_circle_blue_10dp
                    )
                }
                "Friday" -> {
                    textViewFri?.setTextColor(ContextCompat.getColor(this, R.color.blue_header_color))
                    textViewFri?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.bg_circle_blue_10dp
                    )
                }
                "Saturday" -> {
                    textViewSat?.setTextColor(ContextCompat.getColor(this, R.color.blue_header_color))
                    textViewSat?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.bg_circle_blue_10dp
                    )
                }
                "Sunday" -> {
                    textViewSun?.setTextColor(ContextCompat.getColor(this, R.color.blue_header_color))
                    textViewSun?.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        R.drawable.bg_circle_blue_10dp
                    )
                }
            }
        }
    }

    /**
     * When the flag check and isDateMoreThanFiveDaysAway both hold, the slot views are replaced by
     * the book-five-days-prior message; it is called after every date change and at the end of
     * setTimeSlotData so it overrides slots just shown.
     */
    private fun checkSelectedDateIsMoreFiveDays() {
        if ("clientAlpha" == "clientJuliet" && AppDateTimeUtils.isDateMoreThanFiveDaysAway(
                selectedDate
            )
        ) {
            textViewNoData.text = getString(R.string.book_five_days_prior)
            layoutNoInternet.visibility = View.VISIBLE
            setViewVisibilityBasedOnData(View.GONE)
        }
    }

    /**
     * Fetches slots for one doctor, clinic and day; results go to setData on the main thread, a
     * 401 goes to handleAuthorizationFailed, and other failures show an error dialog.
     */
    private fun callAppointmentTimeSlotApi(
        doctorId: String,
        clinicId: String,
        appointmentDate: String,
        schedule: String
    ) {
        // Without a connection nothing is requested; the no-internet text replaces the slot views
        // and the loader is never shown.
        if (!NetworkUtilities.isInternet(this)) {
            textViewNoData.text = getString(R.string.no_internet_connection)
            setViewVisibilityBasedOnData(View.GONE)
            layoutNoInternet.visibility = View.VISIBLE
            return
        }
        showLoader()
        val apiService = RetrofitApiClient.createService(ApiInterface::class.java)
        // The date is sent as a UTC value built from the dash-separated day, and isEdit is passed
        // along with it.
        disposableTimeSlots = apiService.callGetAppointmentTimeSlots(
            doctorId, clinicId,
            AppAndroidUtils.getUTCDateFromyyyyMMdd(appointmentDate), schedule, isEdit
        )
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe(
                { response: Response<AppointmentTimeSlotResponse?> ->
                    if (response.isSuccessful) {
                        setData(response.body(), schedule)
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    // The loader is dismissed after each non-throwing response branch, success or
                    // not.
                    dismissLoader()
                },
                {
                    // A transport or parsing failure reaches this handler instead, which also
                    // dismisses the loader before showing the generic server error.
                    dismissLoader()
                    showServerError()
                }
            )
    }


    /**
     * Routes a response by clinic type: offline and service clinics first check the schedule's
     * availability flag, online clinics go straight to validation; then the slot label and
     * next-slot button are hidden when there are no slots, and the weekday strip is restyled.
     */
    private fun setData(appointmentTimeSlotResponse: AppointmentTimeSlotResponse?, schedule: String) {
        // Cleared first so slots from the previous day never survive into a response that has
        // none.
        timeSlotsListFromServer.clear()
        when (typeOfClinic) {
            "OFFLINE", "service" -> {
                // The schedule comparison ignores case, so "morning" and "Morning" both match.
                if (schedule.isNotEmpty() && schedule.equals("Morning", true)) {
                    // A null availability flag is treated as available, because only an explicit
                    // false takes the unavailable path.
                    if (appointmentTimeSlotResponse?.clinic?.current_status?.is_available_in_morning != false) {
                        validateTimeSlotData(appointmentTimeSlotResponse)
                    } else {
                        // When the clinic is unavailable, its message from the server is shown in
                        // place of the list; a null message shows empty text.
                        setViewsForClinicStatus()
                        textViewErrorClinicStatus.text =
                            appointmentTimeSlotResponse.clinic?.current_status?.morning_availibility_msg
                                ?: ""
                    }
                } else if (schedule.isNotEmpty() && schedule.equals("Evening", true)) {
                    if (appointmentTimeSlotResponse?.clinic?.current_status?.is_available_in_evening != false) {
                        validateTimeSlotData(appointmentTimeSlotResponse)
                    } else {
                        setViewsForClinicStatus()
                        textViewErrorClinicStatus.text =
                            appointmentTimeSlotResponse.clinic?.current_status?.evening_availibility_msg
                                ?: ""
                    }
                }
            }
            "ONLINE" -> {
                validateTimeSlotData(appointmentTimeSlotResponse)
            }
        }
        // The unavailable path leaves the label and next-slot button untouched, so this check
        // hides them whenever the response holds no slots.
        if (typeOfClinic == "OFFLINE" || typeOfClinic == "service"){
            if (appointmentTimeSlotResponse?.appointment_slots?.slots.isNullOrEmpty()){
                textViewSlotLabel.isVisible = false
                buttonAvailableNextSlot.isVisible = false
            }
        }else if (typeOfClinic == "ONLINE"){
            // Morning slots are added before evening slots, the same order validateTimeSlotData
            // uses, so the emptiness check here agrees with it.
            val list = ArrayList<Slot>()
            list.addAll(appointmentTimeSlotResponse?.online_appointment_slots?.morning_slot?.slots ?: arrayListOf())
            list.addAll(appointmentTimeSlotResponse?.online_appointment_slots?.evening_slot?.slots ?: arrayListOf())
            if (list.isEmpty()){
                textViewSlotLabel.isVisible = false
                buttonAvailableNextSlot.isVisible = false
            }
        }
        // Restyles the strip after each response because a weekday tap changes the header date but
        // does not highlight the new day itself.
        applyClinicWorkingWeekDay()
        applySelectedWeekDay()
    }

    /**
     * Fills timeSlotsListFromServer from the response, or shows the no-slots message and hides the
     * slot views when there is nothing to book.
     */
    private fun validateTimeSlotData(appointmentTimeSlotResponse: AppointmentTimeSlotResponse?) {
        when (typeOfClinic) {
            "OFFLINE", "service" -> {
                // A null response counts as empty here, so a successful call with no body shows
                // the no-slots message.
                if (appointmentTimeSlotResponse?.appointment_slots?.slots.isNullOrEmpty()) {
                    if ("clientAlpha" == "clientKilo") {
                        textViewNoData.text = "${getString(R.string.appointments_full)} "
                        textViewNoData.append(clickableContactNumber("5550100123"))
                        textViewNoData.textSize = 18F
                        textViewNoData.setTypeface(Typeface.DEFAULT_BOLD)
                        textViewNoData.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        textViewNoData.text = getString(R.string.no_time_slots_available)
                    }
                    layoutNoInternet.visibility = View.VISIBLE
                    setViewVisibilityBasedOnData(View.GONE)
                } else {
                    // The list selection is reset before new data arrives so lastSelectedPosition
                    // never points into the previous day's list.
                    appointmentTimeSlotListAdapter.lastSelectedPosition = -1
                    // The non-null assertion relies on the isNullOrEmpty check just above having
                    // ruled out null.
                    timeSlotsListFromServer.addAll(appointmentTimeSlotResponse?.appointment_slots?.slots!!)
                    layoutNoInternet.visibility = View.GONE
                    setTimeSlotData()
                }

            }
            "ONLINE" -> {
                // Online slots merge morning then evening into one list, so index 0 is the first
                // morning slot when there is one.
                val list = ArrayList<Slot>()
                list.addAll(appointmentTimeSlotResponse?.online_appointment_slots?.morning_slot?.slots ?: arrayListOf())
                list.addAll(appointmentTimeSlotResponse?.online_appointment_slots?.evening_slot?.slots ?: arrayListOf())
                if (list.isEmpty()){
                    if ("clientAlpha" == "clientKilo") {
                        textViewNoData.text = "${getString(R.string.appointments_full)} "
                        textViewNoData.append(clickableContactNumber("5550100123"))
                        textViewNoData.textSize = 18F
                        textViewNoData.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        textViewNoData.text = getString(R.string.no_time_slots_available)
                    }
                    layoutNoInternet.visibility = View.VISIBLE
                    setViewVisibilityBasedOnData(View.GONE)
                }else{
                    appointmentTimeSlotListAdapter.lastSelectedPosition = -1
                    timeSlotsListFromServer.addAll(list)
                    layoutNoInternet.visibility = View.GONE
                    setTimeSlotData()
                }

            }
        }

    }

    /**
     * Puts slot 0 of the server list on buttonAvailableNextSlot and fills the RecyclerView, then
     * simulates a tap on that button so it starts out as the chosen slot.
     */
    private fun setTimeSlotData() {
        // Cleared before refilling because the adapter shares this list instance.
        timeSlotsList.clear()
        textViewSlotLabel.visibility = View.VISIBLE
        buttonAvailableNextSlot.visibility = View.VISIBLE
        if (typeOfClinic == "ONLINE")
            buttonAvailableNextSlot?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_videocam_blue_24dp,
                0
            )
        // Resets the selection state to "NotSelected"; onNextButtonClick relies on this tag to
        // decide where the chosen slot comes from.
        buttonAvailableNextSlot.tag = "NotSelected"
        buttonAvailableNextSlot.setTextColor(ContextCompat.getColor(this, R.color.blue_text_color))
        buttonAvailableNextSlot.setBackgroundResource(R.drawable.rounded_blue_border)
        // While editing and still on the original day, the button shows the appointment's
        // confirmed slot instead of server slot 0.
        if (isEdit && currentSelectedDate == selectedDate) {
            selectedTimeSlot = Slot(
                true,
                appointmentTimeSlot.end_time,
                appointmentTimeSlot.schedule,
                appointmentTimeSlot.start_time
            )
            // Next stays hidden until the user taps a list slot, because the confirmed slot needs
            // no new booking.
            buttonNext.visibility = View.INVISIBLE
            textViewSlotLabel.text = getString(R.string.confirmed_slot)
            textViewMoreSlot.text = getString(R.string.change_the_slot)
            // Requires the edited appointment to carry both start and end times; the !! assertions
            // throw otherwise.
            var timeSlot = AppAndroidUtils.getTimeFromUTC(selectedTimeSlot.start_time!!) +
                    "-" + AppAndroidUtils.getTimeFromUTC(selectedTimeSlot.end_time!!)
            buttonAvailableNextSlot?.text = timeSlot
            print(schedule)
            // Here every server slot goes into the list, since the button shows the confirmed slot
            // rather than server slot 0; with one slot or fewer the list is left empty.
            if (timeSlotsListFromServer.size > 1) {
                timeSlotsList.addAll(timeSlotsListFromServer)
                setViewVisibilityBasedOnData(View.VISIBLE)
                textViewErrorClinicStatus.visibility = View.GONE
            }
            appointmentTimeSlotListAdapter.notifyDataSetChanged()
            // Runs the button's click handling so the confirmed slot is shown as selected.
            buttonAvailableNextSlot.callOnClick()
        }
        else {
            // Outside edit mode the button offers server slot 0 and the list shows the rest.
            buttonNext.visibility = View.VISIBLE
            textViewSlotLabel.text = getString(R.string.next_available_slot)
            textViewMoreSlot.text = getString(R.string.search_for_more_slots)
            // Index 0 is safe because validateTimeSlotData only calls this method after adding at
            // least one slot.
            val timeSlot =
                AppAndroidUtils.getTimeFromUTC(timeSlotsListFromServer[0].start_time!!) +
                        "-" + AppAndroidUtils.getTimeFromUTC(timeSlotsListFromServer[0].end_time!!)
            buttonAvailableNextSlot.text = timeSlot

            if ("clientAlpha" == "clientJuliet")
                updateDrGaneshAppTimeSlots()
            else {
                print(schedule)
                // Dropping slot 0 keeps the button and list from showing the same slot; with 5
                // server slots A to E, the button shows A and the list shows B to E, so list
                // position 2 means D.
                if (timeSlotsListFromServer.size > 1) {
                    timeSlotsList.addAll(timeSlotsListFromServer)
                    timeSlotsList.removeAt(0)
                    setViewVisibilityBasedOnData(View.VISIBLE)
                    textViewErrorClinicStatus.visibility = View.GONE
                }
                appointmentTimeSlotListAdapter.notifyDataSetChanged()
            }
            textViewSlotLabel.text = getString(R.string.next_available_slot)
            textViewMoreSlot.text = getString(R.string.search_for_more_slots)
        }
        // Runs in both branches; the new slot ends up selected on the button and the list
        // selection cleared.
        buttonAvailableNextSlot.callOnClick()
        // Checked last so that, when its condition holds, the far-date message hides slots that
        // were just made visible.
        checkSelectedDateIsMoreFiveDays()
    }

    /**
     * Fills the list from server slots with slot 0 dropped, like the general branch; before the
     * consultation window opens, 30 server slots give slot 0 on the button and 19 list rows, since
     * only the first 20 are taken before the first is removed.
     */
    private fun updateDrGaneshAppTimeSlots() {
        // until the OPD has started only the first 20 time slots are listed
        if (timeSlotsListFromServer.size > 1) {
            if (isOPDHasStarted()) {
                timeSlotsList.addAll(timeSlotsListFromServer)
                timeSlotsList.removeAt(0)
                setViewVisibilityBasedOnData(View.VISIBLE)
                textViewErrorClinicStatus.visibility = View.GONE
            } else {
                // The notice is skipped when the far-date message is already showing, so the user
                // does not get two messages at once.
                if (textViewNoData.text != getString(R.string.book_five_days_prior)) {
                    AppAndroidUtils.messagePopUpDialog(
                        this,
                        getString(R.string.hint_notice),
                        getString(R.string.twenty_slots_availabel)
                    )
                }
                timeSlotsList.addAll(timeSlotsListFromServer.take(20))
                timeSlotsList.removeAt(0)
                setViewVisibilityBasedOnData(View.VISIBLE)
                textViewErrorClinicStatus.visibility = View.GONE
            }
        }
        appointmentTimeSlotListAdapter.notifyDataSetChanged()
    }

    /**
     * True only when the current time falls inside the clinic's consultation window for the
     * current schedule; any schedule other than Morning or Evening counts as not started.
     */
    private fun isOPDHasStarted(): Boolean {
        return if (schedule == "Morning") {
            AppDateTimeUtils.isCurrentTimeInTwoDateRange(
                clinicResponse.consultation_time?.morning_start_time,
                clinicResponse.consultation_time?.morning_end_time
            )
        } else if (schedule == "Evening") {
            AppDateTimeUtils.isCurrentTimeInTwoDateRange(
                clinicResponse.consultation_time?.evening_start_time,
                clinicResponse.consultation_time?.evening_end_time
            )
        } else
            false
    }

    /**
     * Shows or hides the seven slot-related views together, so they are always in the same state.
     */
    private fun setViewVisibilityBasedOnData(visibilityType: Int) {
        textViewSlotLabel.visibility = visibilityType
        buttonAvailableNextSlot.visibility = visibilityType
        textViewMoreSlot.visibility = visibilityType
        iconArrowUp.visibility = visibilityType
        recyclerViewTimeSlots.visibility = visibilityType
        iconArrowDown.visibility = visibilityType
        buttonNext.visibility = visibilityType
    }

    /**
     * Used when the clinic is unavailable for the schedule: hides the list and its controls and
     * shows the status message; the slot label and next-slot button are left for setData to hide.
     */
    private fun setViewsForClinicStatus() {
        textViewMoreSlot?.visibility = View.GONE
        iconArrowUp?.visibility = View.GONE
        recyclerViewTimeSlots?.visibility = View.GONE
        iconArrowDown?.visibility = View.GONE
        buttonNext?.visibility = View.GONE
        textViewErrorClinicStatus?.visibility = View.VISIBLE
    }

    /**
     * Called by the adapter when a list slot is tapped; the item value is not read, because the
     * chosen position is taken from lastSelectedPosition in onNextButtonClick.
     */
    override fun onListItemClick(item: Int) {
        buttonNext.visibility = View.VISIBLE
        // Clearing the button's selection keeps only one choice active, so onNextButtonClick takes
        // the slot from the list.
        if (buttonAvailableNextSlot.tag == "selected") {
            buttonAvailableNextSlot.tag = "NotSelected"
            buttonAvailableNextSlot.setTextColor(ContextCompat.getColor(this, R.color.blue_text_color))
            buttonAvailableNextSlot.setBackgroundResource(R.drawable.rounded_blue_border)
        }
    }

    /**
     * Public and taking a View, as a layout click handler would; it marks the first-slot button as
     * chosen and clears any list selection, the reverse of onListItemClick.
     */
    fun onNextSlotButtonClick(view: View) {
        // On the edit-mode original day the button holds the already confirmed slot, so Next stays
        // hidden.
        if (isEdit && currentSelectedDate == selectedDate) {
            buttonNext.visibility = View.INVISIBLE
        }
        buttonAvailableNextSlot.tag = "selected"
        buttonAvailableNextSlot.setTextColor(ContextCompat.getColor(this, R.color.white))
        buttonAvailableNextSlot.setBackgroundResource(R.drawable.selected_time_slot)
        // Resetting the adapter's position makes the button the only selection, which
        // onNextButtonClick relies on.
        appointmentTimeSlotListAdapter.lastSelectedPosition = -1
        appointmentTimeSlotListAdapter.notifyDataSetChanged()
    }

    /**
     * Validates the choice, stores it in selectedTimeSlot and opens the next booking screen.
     */
    fun onNextButtonClick(view: View) {
        // Stops early when there are no slots, which also keeps the index lookups below from
        // running on an empty list.
        if (timeSlotsListFromServer.isEmpty()) {
            if ("clientAlpha" == "clientKilo") {
                showValidationDialog("${getString(R.string.appointments_full)} 5550100123")
            } else {
                showValidationDialog(getString(R.string.no_time_slots_available))
            }
            return
        }
        // With the button unselected, a list position of -1 means nothing is chosen and a
        // validation dialog is shown instead.
        if (buttonAvailableNextSlot.tag == "NotSelected") {
            if (appointmentTimeSlotListAdapter.lastSelectedPosition == -1) {
                showValidationDialog(getString(R.string.error_select_timeslot))
                return
            }
        }
        // The button always maps to server slot 0; a list position maps into timeSlotsList, which
        // is offset by one from the server list outside edit mode.
        selectedTimeSlot = if (buttonAvailableNextSlot.tag == "selected")
            timeSlotsListFromServer[0]
        else
            timeSlotsList[appointmentTimeSlotListAdapter.lastSelectedPosition]
        // Edits and paid video bookings go to the preview screen; other bookings go to the
        // purpose-of-visit screen first.
        if (isEdit || "clientAlpha" == "clientJuliet" || videoFee.isNotEmpty()) {
            openAppointmentPreviewActivity()
        } else {
            openAppointmentPOVActivity()
        }
    }

    /**
     * Passes the whole booking context, with the header text as the appointment date, to the
     * preview screen.
     */
    private fun openAppointmentPreviewActivity() {
        startActivity(
            AppointmentPreviewActivity.getIntent(
                this,
                doctor,
                childId,
                childName,
                textViewDate.text.toString(),
                selectedTimeSlot,
                selectedClinicId,
                selectedClinicName,
                isEdit,
                selectedAppointmentId,
                clinicLogoUrl,
                typeOfClinic,
                videoFee,
                clinicServiceId,
                bookingType,
                purposeOfVisit,
                clinicResponse = clinicResponse
            )
        )
        AppAndroidUtils.startFwdAnimation(this)
    }

    /**
     * Same data as the preview screen, plus the clinic's custom purposes of visit, or an empty
     * list when the clinic has none.
     */
    private fun openAppointmentPOVActivity() {
        startActivity(
            AppointmentPOVActivity.getIntent(
                this,
                doctor,
                childId,
                childName,
                textViewDate.text.toString(),
                selectedTimeSlot,
                selectedClinicId,
                selectedClinicName,
                isEdit,
                selectedAppointmentId,
                clinicLogoUrl,
                typeOfClinic,
                videoFee,
                clinicServiceId,
                bookingType,
                 clinicResponse.custom_purpose_of_visits ?: arrayListOf(),
                clinicResponse = clinicResponse
            )
        )
        AppAndroidUtils.startFwdAnimation(this)
    }

    /**
     * Disposes the pending slot request so its callbacks do not run once the screen is stopped,
     * and removes a loader that might still be showing.
     */
    override fun onStop() {
        super.onStop()
        disposableTimeSlots?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    /**
     * Extra keys shared by getIntent and setUpDataWithView; each key must be written and read
     * under the same name.
     */
    companion object {

        private const val ARG_DOCTOR = "ARG_DOCTOR"
        private const val ARG_CHILD = "ARG_CHILD"
        private const val ARG_CHILD_NAME = "ARG_CHILD_NAME"
        private const val ARG_HEADER_DATE = "ARG_HEADER_DATE"
        private const val ARG_CLINIC = "ARG_CLINIC"
        private const val ARG_TYPE_OF_CLINIC = "ARG_TYPE_OF_CLINIC"
        private const val ARG_VIDEO_FEE = "ARG_VIDEO_FEE"
        private const val ARG_SCHEDULE = "ARG_SCHEDULE"
        private const val ARG_APPO_TIMESLOT = "ARG_APPO_TIMESLOT"
        private const val ARG_CLINIC_NAME = "ARG_CLINIC_NAME"
        private const val ARG_IS_EDIT = "ARG_IS_EDIT"
        private const val ARG_CLINIC_RESPONSE = "ARG_CLINIC_RESPONSE"
        private const val ARG_APPOINTMENT_ID = "ARG_APPOINTMENT_ID"

        /**
         * Builds the launch Intent; the trailing arguments have defaults, so a new booking can
         * omit the edit-only slot and appointment id and gets an empty AppointmentTimeslot and id.
         */
        fun getIntent(
            activity: Activity,
            doctor: ChildDoctor,
            childId: String,
            childName: String,
            headerDate: String,
            selectedClinicId: String,
            typeOfClinic: String,
            videoFee: String,
            schedule: String,
            selectedClinicName: String,
            isEdit: Boolean,
            clinicResponse: GetClinicListResponse,
            clinicServiceId: Int=0,
            bookingType: String="",
            appointmentTimeSlot: AppointmentTimeslot = AppointmentTimeslot(),
            appointmentId: String = ""
        ): Intent {
            val intent = Intent(activity, AppointmentTimeSlotActivity::class.java).apply {
                putExtra(ARG_DOCTOR, doctor)
                putExtra(ARG_CHILD, childId)
                putExtra(ARG_CHILD_NAME, childName)
                putExtra(ARG_HEADER_DATE, headerDate)
                putExtra(ARG_CLINIC, selectedClinicId)
                putExtra(ARG_TYPE_OF_CLINIC, typeOfClinic)
                putExtra(ARG_VIDEO_FEE, videoFee)
                putExtra(ARG_SCHEDULE, schedule)
                putExtra(ARG_APPO_TIMESLOT, appointmentTimeSlot)
                putExtra(ARG_CLINIC_NAME, selectedClinicName)
                putExtra(ARG_IS_EDIT, isEdit)
                putExtra(ARG_CLINIC_RESPONSE, clinicResponse)
                // Written under literal keys that setUpDataWithView reads back with the same
                // literals.
                putExtra("clinic_service_id", clinicServiceId)
                putExtra("booking_type", bookingType)
                putExtra(ARG_APPOINTMENT_ID, appointmentId)
            }
            return intent
        }
    }
    /**
     * Turns two ISO-8601 timestamps with a zone offset into "hh:mm a" strings in the device's time
     * zone; a start at 14:30 local time becomes "02:30 PM".
     */
    fun opdTimings(startTime: String?, endTime: String?): Array<String> {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault())
            val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())
            // A null argument becomes the text "null", which fails to parse and lands in the catch
            // block.
            val startDate = inputFormat.parse(startTime.toString())
            val endDate = inputFormat.parse(endTime.toString())
            return arrayOf(
                outputFormat.format(startDate ?: Date()),
                outputFormat.format(endDate ?: Date())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Any parse failure returns two empty strings, so a caller joining them with " - "
            // shows just the separator.
            return arrayOf("", "") // fallback
        }
    }
}
