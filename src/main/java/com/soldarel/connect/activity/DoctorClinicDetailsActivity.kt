/*
 * Books an appointment with one doctor: it reads the doctor, child and booking details from the
 * launching Intent, fills a doctor card, and loads the clinics open on a chosen date.
 * setUpDataWithView starts with today's date and calls setHeaderDateAndCallApi. That method
 * formats the date, skips the request when the same date is already shown and loaded, and
 * otherwise runs callGetClinicList. A non-empty successful response goes to updateClinicList,
 * which builds one pager page per clinic. Empty, offline and failed loads show a message layout
 * instead. The isClinicListLoaded flag and selectedDate are shared across these steps, and the
 * pending request is disposed in onStop.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DoctorPagerAdapter
import com.soldarel.connect.animation.ZoomOutPageTransformer
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.DoctorClinicDetailsFragment
import com.soldarel.connect.interfaces.SimpleCallbackListener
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
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

class DoctorClinicDetailsActivity : BaseActivity(), SimpleCallbackListener<ChildDoctor> {

    companion object {

        const val ARG_DOCTOR = "ARG_DOCTOR"
        const val ARG_CHILD = "ARG_CHILD"

        /**
         * Puts the doctor, child and booking values under the same keys that setUpDataWithView
         * reads back. FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing instance of
         * this screen in the task.
         */
        fun getIntent(
            activity: Activity?, doctor: ChildDoctor, children: Children,
            bookingType: String?, serviceFee: String?, clinicServiceId: Int?
        ): Intent {
            val intent = Intent(activity, DoctorClinicDetailsActivity::class.java)
            intent.putExtra(ARG_DOCTOR, doctor)
            intent.putExtra(ARG_CHILD, children)
            intent.putExtra("booking_type", bookingType)
            intent.putExtra("service_fee", serviceFee)
            intent.putExtra("clinic_service_id", clinicServiceId)

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    private var disposableGetClinicList: Disposable? = null
    private var doctor = ChildDoctor()
    private var children = Children()
    private var selectedDate = ""
    private var bookingType = ""
    private var serviceFee = ""
    private var clinicServiceId = 0
    /**
     * Set to true only after a successful response and reset at the start of each request. An
     * offline, failed or cancelled load therefore lets the same date be requested again.
     */
    private var isClinicListLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_clinic_details)
        val title = getString(R.string.book_appointment)
        setUpActivityToolBar(title)
        setUpDataWithView()
    }

    fun setUpDataWithView() {

        startFwdAnimation(this)
        // Missing extras fall back to empty objects, empty strings or 0, so later property reads
        // never start from null.
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        children = intent?.getParcelableExtra(ARG_CHILD) ?: Children()
        bookingType = intent?.extras?.getString("booking_type") ?: ""
        serviceFee = intent?.extras?.getString("service_fee") ?: ""
        clinicServiceId = intent?.extras?.getInt("clinic_service_id") ?: 0

        // Stores the selected child's name and id in shared preferences, using empty strings when
        // either is null.
        SharedPreferenceManager.setSelectedChildName(children.name ?: "", children.id ?: "")

        setDoctorCardData(doctor)
        val calendar = Calendar.getInstance()
        // These locals are captured by the picker's click listener, so the dialog reopens on the
        // last picked day. Their month is zero-based like Calendar's.
        var selectedYear = calendar.get(Calendar.YEAR)
        var selectedMonth = calendar.get(Calendar.MONTH)
        var selectedDay = calendar.get(Calendar.DATE)
        // Calendar months start at 0, so one is added before formatting. For example, 5 March
        // arrives as month 2 and is passed on as 3.
        setHeaderDateAndCallApi(
            calendar.get(Calendar.DATE),
            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR)
        )

        findViewById<TextView>(R.id.textViewDate)?.visibility = View.GONE

        findViewById<TextView>(R.id.textViewAppointmentDate)?.setOnClickListener {
            DatePickerDialog(
                this,
                { _, year, month, dayOfMonth ->
                    setHeaderDateAndCallApi(dayOfMonth, month + 1, year)
                    selectedYear = year
                    selectedMonth = month
                    selectedDay = dayOfMonth
                }, selectedYear, selectedMonth, selectedDay
            ).apply {
                // Uses the current time as the minimum date, so days before today cannot be
                // chosen.
                datePicker.minDate = Calendar.getInstance().timeInMillis
                show()
            }
        }

        findViewById<View>(R.id.doctorLayout)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            startActivity(DoctorProfileActivity.getIntent(this, doctor, children))
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    private fun setDoctorCardData(doctor: ChildDoctor) {
        val profileUrl = doctor.doctor_profile_img
        // The gender check ignores case. Any other value, including null, is treated as not male.
        loadDoctorImageGenderWise(
            profileUrl, findViewById(R.id.imageViewDocPic),
            doctor.doctor_gender.equals("male", true)
        )
        findViewById<TextView>(R.id.textViewDoctorName).text =
            AppAndroidUtils.getDoctorNameWithDr(doctor.doctor_name, doctor.specialization)
        // Each build flavor gets its own tweak: a 17sp name, a hidden label, or a bold name. Other
        // flavors keep the layout defaults.
        if (BuildConfig.FLAVOR == "drReddysClinic") {
            findViewById<TextView>(R.id.textViewDoctorName).setTextSize(
                TypedValue.COMPLEX_UNIT_SP, 17f
            )
        } else if (BuildConfig.FLAVOR == "healthAvenue") {
            findViewById<TextView>(R.id.textViewLabel).visibility = View.GONE
        } else if (BuildConfig.FLAVOR == "drKaushalNeuroClinic") {
            findViewById<TextView>(R.id.textViewDoctorName).setTypeface(
                null, Typeface.BOLD
            )
        }
        findViewById<TextView>(R.id.textViewDocType)?.text =
            DoctorDetailsUtils.getSpecialization(
                doctor.doctor_name ?: "", doctor.specialization ?: ""
            )
        findViewById<TextView>(R.id.textViewDocDegree)?.text =
            DoctorDetailsUtils.getDegree(
                doctor.doctor_name ?: "",
                AppAndroidUtils.convertStringArrayListToCommaSeparatedString(doctor.education_ary)
            )
    }

    /**
     * Turns the day, month and year into the dash-separated selectedDate used by the API call. It
     * then shows the same date in MMM dd yyyy form in the header.
     */
    private fun setHeaderDateAndCallApi(day: Int, month: Int, year: Int) {
        selectedDate = AppAndroidUtils.getDateWithDashSeparator(day, month, year)
        val formattedDate = AppAndroidUtils.getDateMMMddYYYYformat(selectedDate)
        // The request is skipped only when the header already shows this date and the last load
        // succeeded. Re-picking a date after a failure still reloads.
        if (findViewById<TextView>(R.id.textViewAppointmentDate)?.text?.trim() != formattedDate.trim()
            || !isClinicListLoaded
        ) {
            findViewById<TextView>(R.id.textViewAppointmentDate)?.text = formattedDate
            callGetClinicList(doctor.doctor_id ?: "", selectedDate)
        }
    }

    private fun callGetClinicList(doctorId: String, day: String) {
        // Cleared first, so the flag stays false on every path that does not reach a successful
        // response.
        isClinicListLoaded = false
        // When offline, the no-data layout is reused with a no-internet message and the pager is
        // hidden. No loader is shown.
        if (!NetworkUtilities.isInternet(this)) {
            //show no internet or retry option
            findViewById<TextView>(R.id.textViewNoData).text =
                getString(R.string.no_internet_connection)
            findViewById<View>(R.id.layoutNoInternet).visibility = View.VISIBLE
            findViewById<ViewPager>(R.id.viewPager).visibility = View.GONE
            return
        }
        showLoader()
        // The request is made on the io scheduler and handled on the main thread. The date is
        // converted by getUTCDateFromyyyyMMdd before it is sent.
        disposableGetClinicList = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetClinicList(
                doctorId,
                AppAndroidUtils.getUTCDateFromyyyyMMdd(day)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                if (it.isSuccessful) {
                    isClinicListLoaded = true
                    val response = it.body()
                    // A successful but empty list shows the no-data message in place of the pager.
                    if (response!!.isEmpty()) {
                        findViewById<TextView>(R.id.textViewNoData)?.text =
                            getString(R.string.no_data_available)
                        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
                        findViewById<ViewPager>(R.id.viewPager)?.visibility = View.GONE
                    } else {
                        findViewById<View>(R.id.layoutNoInternet).visibility = View.GONE
                        findViewById<ViewPager>(R.id.viewPager)?.visibility = View.VISIBLE
                        updateClinicList(response)
                    }
                } else if (it.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showAPIErrorDialog(ErrorUtils.parseError(it).message)
                }
                // The loader is dismissed after every HTTP response. A thrown error dismisses it
                // and shows the generic server error instead.
                dismissLoader()
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /**
     * Each clinic gets its own fragment with the clinic plus the shared doctor, child and booking
     * arguments. selected_date is the formatted header text, not selectedDate. Each call replaces
     * the pager's adapter and rebinds the tab indicator.
     */
    private fun updateClinicList(response: List<GetClinicListResponse>?) {
        if (!response.isNullOrEmpty()) {
            val fragmentList: ArrayList<Fragment> = ArrayList()
            for (clinic in response) {
                val bundle = Bundle()
                val fragment = DoctorClinicDetailsFragment()
                bundle.putParcelable("clinic", clinic)
                bundle.putParcelable("child_doctor", doctor)
                bundle.putParcelable("selected_child", children)
                bundle.putString(
                    "selected_date",
                    findViewById<TextView>(R.id.textViewAppointmentDate).text.toString()
                )
                bundle.putInt("clinic_service_id", clinicServiceId)
                bundle.putString("booking_type", bookingType)
                bundle.putString("service_fee", serviceFee)
                fragment.arguments = bundle
                fragmentList.add(fragment)
            }
            val pagerAdapter = DoctorPagerAdapter(supportFragmentManager, fragmentList)
            findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
            findViewById<ViewPager>(R.id.viewPager).setPageTransformer(true, ZoomOutPageTransformer())
            findViewById<TabLayout>(R.id.tabIndicator).setupWithViewPager(
                findViewById<ViewPager>(R.id.viewPager)
            )
            // With only one clinic there is nothing to swipe, so the page indicator is hidden.
            if(fragmentList.size == 1)
            {
                findViewById<TabLayout>(R.id.tabIndicator).visibility = View.GONE
            }

        }
    }

    override fun onStop() {
        super.onStop()
        // Cancels an in-flight request so its callbacks cannot touch views after the screen stops.
        // The loader is dismissed here too, because the cancelled callback never will.
        disposableGetClinicList?.dispose()
        dismissLoader()
    }

    /**
     * Called through SimpleCallbackListener when another doctor is chosen. The screen is rebuilt
     * for that doctor.
     */
    override fun setData(data: ChildDoctor) {
        updateDoctor(data)
    }

    private fun updateDoctor(doctorObj: ChildDoctor) {
        doctor = doctorObj
        // Finishes this instance and starts a fresh one with the new doctor and the same child and
        // booking extras, so onCreate re-reads everything from the Intent.
        finish()
        startActivity(
            getIntent(
                this,
                doctor,
                children,
                bookingType,
                serviceFee,
                clinicServiceId
            )
        )
    }
}
