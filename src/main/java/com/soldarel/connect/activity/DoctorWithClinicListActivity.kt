/*
 * Shows a doctor's card and a swipeable pager with one page per clinic where the doctor sees
 * patients on a chosen date. The clinic list first comes from the launching intent; picking
 * another date refetches it, and a doctor handed back through setData refetches it for today and
 * relaunches the screen. Each fetch ends in setClinicResponseToView, which either shows the
 * no-data layout or builds the pager through updateClinicList. The selected page index and clinic
 * name sit in companion fields, so a rebuilt pager reopens on the same clinic; onDestroy clears
 * them.
 */
package com.soldarel.connect.activity

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DoctorPagerAdapter
import com.soldarel.connect.animation.ZoomOutPageTransformer
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.fragments.DoctorWithClinicsFragment
import com.soldarel.connect.interfaces.SimpleCallbackListener
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.OtherDoctor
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

import kotlinx.android.synthetic.main.activity_doctor_clinic_details.*

import retrofit2.Response

import java.util.ArrayList
import java.util.Calendar

class DoctorWithClinicListActivity : BaseActivity(), SimpleCallbackListener<ChildDoctor> {

    /**
     * Both fetch methods store their request here, so a newer request replaces the reference to an
     * older one; onStop disposes whichever is current.
     */
    private var disposableGetClinicList: Disposable? = null
    /**
     * Starts empty but becomes null when the intent carries no list; setClinicResponseToView
     * treats null like an empty list.
     */
    private var clinicList: ArrayList<GetClinicListResponse>? = ArrayList<GetClinicListResponse>()
    private var doctor: ChildDoctor = ChildDoctor()
    private var children: Children = Children()
    /**
     * Holds the date as built by getDateWithDashSeparator from day, 1-based month and year, then
     * passed to getUTCDateFromyyyyMMdd for the request.
     */
    private var selectedDate = ""
    /**
     * Only when true are bookingType, serviceFee and clinicServiceId read from the intent;
     * otherwise they keep their defaults and are passed on unchanged when the screen relaunches
     * itself.
     */
    private var isFromServices = false
    private var clinicServiceId: Int = 0
    private var bookingType = ""
    private var serviceFee = ""
    /**
     * Kept so the previous listener can be removed before a new one is added on each list refresh.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    /**
     * Asks for the audio, storage and camera permissions together under request code 1; any
     * exception from the request is caught and not reported.
     */
    private fun checkUserPermission() {
        try {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.MODIFY_AUDIO_SETTINGS,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                ), 1
            )
        } catch (e: Exception) {
            e.toString()
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_clinic_details)
        // The toolbar title depends on the build flavour: one flavour uses the date-selection
        // title, all others the booking title.
        if (BuildConfig.product_flavour == "dermatocare") {
            setUpActivityToolBar(getString(R.string.selet_appointment_date))
        } else {
            setUpActivityToolBar(getString(R.string.book_appointment))

        }
        setUpDataWithView()
    }

    companion object {
        const val ARG_DOCTOR = "ARG_DOCTOR"
        const val ARG_CHILD = "ARG_CHILD"
        /**
         * Companion fields are shared by every instance of this screen, so they survive the
         * finish-and-relaunch in getOtherDoctorDetails.
         */
        var position: Int = 0
        var currentClinic: String? = null


        fun getIntent(
            activity: Activity?,
            doctor: ChildDoctor?,
            children: Children?,
            position: Int?,
            clinicList: ArrayList<GetClinicListResponse>?,
            bookingType: String = "",
            serviceFee: String = "",
            clinicServiceId: Int = 0,
            isFromServices: Boolean = false
        ): Intent {
            val intent = Intent(activity, DoctorWithClinicListActivity::class.java)
            intent.putExtra(ARG_DOCTOR, doctor)
            intent.putExtra(ARG_CHILD, children)
            intent.putExtra("position", position)
            intent.putExtra("MODEL_LIST", clinicList)
            intent.putExtra("booking_type", bookingType)
            intent.putExtra("service_fee", serviceFee)
            intent.putExtra("clinic_service_id", clinicServiceId)
            intent.putExtra("is_from_service", isFromServices)
            // With CLEAR_TOP, an instance already in the task is brought forward and the
            // activities above it are removed instead of stacking a second copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }
    }

    fun setUpDataWithView() {
        startFwdAnimation(this)
        // Missing doctor or child extras fall back to empty objects, so later field reads give
        // nulls rather than crashing.
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        children = intent?.getParcelableExtra(ARG_CHILD) ?: Children()
        position = intent?.getIntExtra("position", 0) ?: 0
        clinicList = intent.getParcelableArrayListExtra("MODEL_LIST")

        // The booking extras are only read when the launch says it came from services; getIntent
        // always writes them, with empty or zero defaults.
        isFromServices = intent?.extras?.getBoolean("is_from_service") ?: false
        if (isFromServices) {
            bookingType = intent?.extras?.getString("booking_type") ?: ""
            serviceFee = intent?.extras?.getString("service_fee") ?: ""
            clinicServiceId = intent?.extras?.getInt("clinic_service_id") ?: 0
        }

        // Stores the selected child's name and id, using empty strings when either is null.
        SharedPreferenceManager.setSelectedChildName(
            children.name ?: "",
            children.id ?: ""
        )

        setDoctorCardData(doctor)

        // Set header date
        val calendar = Calendar.getInstance()
        // These are vars captured by the click listener below, so the picker reopens on the last
        // date the user chose instead of today.
        var mYear = calendar.get(Calendar.YEAR)
        var mMonth = calendar.get(Calendar.MONTH)
        var mDay = calendar.get(Calendar.DAY_OF_MONTH)
        // Calendar months are 0-based, so one is added; a date in March gives month 2 from
        // Calendar and 3 here.
        selectedDate = AppAndroidUtils.getDateWithDashSeparator(
            calendar.get(Calendar.DAY_OF_MONTH), calendar.get(
                Calendar.MONTH
            ) + 1, calendar.get(Calendar.YEAR)
        )

        findViewById<TextView>(R.id.textViewDate)?.visibility = View.GONE

        val date = AppAndroidUtils.getDateMMMddYYYYformat(selectedDate)
        textViewAppointmentDate?.text = date

        textViewAppointmentDate?.setOnClickListener {

            // Create a Date Picker Dialog
            val datePickerDialog = DatePickerDialog(
                this,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    setHeaderDateAndCallApi(dayOfMonth, (monthOfYear + 1), year)
                    mYear = year
                    mMonth = monthOfYear
                    mDay = dayOfMonth
                }, mYear, mMonth, mDay
            )

            val calendar = Calendar.getInstance()
            // Setting minDate to now keeps past dates from being chosen.
            datePickerDialog.datePicker.minDate = calendar.timeInMillis

            // Show the Date Picker Dialog
            datePickerDialog.show()
        }

        // Tapping the doctor card opens the profile for the same doctor and child.
        doctorLayout?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            val intent = DoctorProfileActivity.getIntent(this, doctor, children)
            startActivity(intent)
            AppAndroidUtils.startFwdAnimation(this)
        }

        checkUserPermission()
        // The first display uses the list from the intent with no network call; later lists come
        // from callGetClinicList or a relaunch.
        setClinicResponseToView(clinicList)
    }

    private fun setDoctorCardData(doctor: ChildDoctor) {
        val imageURL = doctor.doctor_profile_img
        // The last argument is true only when the gender equals "male", ignoring case.
        loadDoctorImageGenderWise(
            imageURL,
            imageViewDocPic,
            doctor.doctor_gender.equals("male", true)
        )

        val doctorName = doctor.doctor_name
        textViewDoctorName?.text = AppAndroidUtils.getDoctorNameWithDr(
            doctor.doctor_name,
            doctor.specialization
        )
        // Flavour checks adjust the card: larger name text, hidden label, or bold name, depending
        // on the build.
        if (BuildConfig.product_flavour == "drReddysClinic" || BuildConfig.product_flavour == "dentalHubb") {
            textViewDoctorName.setTextSize(COMPLEX_UNIT_SP, 17f)
        } else if (BuildConfig.product_flavour == "healthAvenue" || BuildConfig.product_flavour == "withLoveWeCare") {
            textViewLabel.visibility = View.GONE
        } else if (BuildConfig.product_flavour == "dentalHubb") {
            textViewDocType.visibility = View.GONE
            textViewDocDegree.visibility = View.GONE
        } else if (BuildConfig.product_flavour == "drKaushalNeuroClinic") {
            textViewDoctorName.setTypeface(null, Typeface.BOLD)
        }

        textViewDocType?.text =
            DoctorDetailsUtils.getSpecialization(doctorName ?: "", doctor.specialization ?: "")

        textViewDocDegree?.text = DoctorDetailsUtils.getDegree(
            doctor.doctor_name ?: "",
            AppAndroidUtils.convertStringArrayListToCommaSeparatedString(doctor.education_ary)
        )

        // Sets a white background on the doctor picture view.
        imageViewDocPic?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
    }

    private fun setHeaderDateAndCallApi(dayOfMonth: Int, monthOfYear: Int, year: Int) {
        // The picker's month arrives 0-based and is already increased by one before this call, so
        // the stored date uses a 1-based month.
        selectedDate = AppAndroidUtils.getDateWithDashSeparator(dayOfMonth, monthOfYear, year)
        val date = AppAndroidUtils.getDateMMMddYYYYformat(selectedDate)
        val serviceText = findViewById<TextView>(R.id.textViewAppointmentDate)?.text?.trim()
        // The fetch runs only when the new formatted date differs from the header text, so picking
        // the date already shown makes no request.
        if (serviceText != date.trim()) {
            // Set Header Date
            findViewById<TextView>(R.id.textViewAppointmentDate)?.text = date
            // Call get clinic list api for another date
            callGetClinicList(doctor.doctor_id ?: "", selectedDate)
        }
    }

    /**
     * Offline, the no-data layout shows the no-internet message, the pager is hidden and no
     * request is made.
     */
    private fun callGetClinicList(doctorId: String, date: String) {
        if (!NetworkUtilities.isInternet(this)) {
            textViewNoData?.text = getString(R.string.no_internet_connection)
            layoutNoInternet?.visibility = View.VISIBLE
            viewPager?.visibility = View.GONE
            return
        }
        showLoader()
        // The request runs on the IO scheduler and its result is handled on the main thread, so
        // the view updates below are made on the UI thread.
        val getClinicListResponse = RetrofitApiClient.createService(ApiInterface::class.java)
        disposableGetClinicList =
            getClinicListResponse.callGetClinicList(
                doctorId,
                AppAndroidUtils.getUTCDateFromyyyyMMdd(
                    date
                )
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(
                Schedulers.io()
            ).subscribe({ response: Response<ArrayList<GetClinicListResponse>> ->
                dismissLoader()
                if (response.isSuccessful) {
                    // The new list replaces the stored one before the pager is rebuilt from the
                    // same body.
                    clinicList = response.body()!!
                    setClinicResponseToView(response.body())
                } else if (response.code() == 401) {
                    // A 401 goes to the authorization-failed handler instead of the error dialog;
                    // other failures show the parsed error message.
                    handleAuthorizationFailed()
                } else {
                    showAPIErrorDialog(ErrorUtils.parseError(response).message)
                }
            }) { t: Throwable ->
                dismissLoader()
                // Network or parsing failures reach this block rather than the response branch.
                showServerError()
            }
    }

    private fun setClinicResponseToView(list_clinic: List<GetClinicListResponse>?) {
        // Null and empty lists both show the no-data message and hide the pager, and no pages are
        // built.
        if (list_clinic == null || list_clinic.isEmpty()) {
            textViewNoData?.text = getString(R.string.no_data_available)
            layoutNoInternet?.visibility = View.VISIBLE
            viewPager?.visibility = View.GONE

        } else {
            // Hide No Data layout
            layoutNoInternet?.visibility = View.GONE
            viewPager?.visibility = View.VISIBLE
            // update clinic list
            updateClinicList(list_clinic)
        }
        // Removing the old listener first keeps listeners from piling up when the list is
        // refreshed several times.
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Stores the selected page's clinic name and index in the companion fields so the next
            // rebuild can return to it.
            override fun onPageSelected(position: Int) {
                // Remember the selected clinic page
                currentClinic = list_clinic?.get(position)?.name
                DoctorWithClinicListActivity.position = position
            }
        }
        viewPager?.addOnPageChangeListener(pageChangeListener!!)
    }

    /**
     * Picks the starting page by clinic name, not only by index: with position 1, no saved name
     * and clinics A, B, C, index 1 saves name B and position stays 1; if C was saved earlier,
     * position becomes 2 when C is reached, even if the list order changed.
     */
    private fun updateClinicList(list_clinic: List<GetClinicListResponse>?) {
        if (list_clinic != null && list_clinic.isNotEmpty()) {
            val dList = ArrayList<Fragment>()
            var index = 0
            for (item: GetClinicListResponse in list_clinic) {
                if (position == index && currentClinic.isNullOrEmpty()) {
                    currentClinic = item.name
                }
                if (!TextUtils.isEmpty(currentClinic)) {
                    if (currentClinic == item.name) {
                        position = index
                    }
                }
                val homeFragment = DoctorWithClinicsFragment()
                val bundle = Bundle()
                bundle.putParcelable("clinic", item)
                bundle.putParcelable("child_doctor", doctor)
                bundle.putParcelable("selected_child", children)
                // Each page gets the header text, which is the formatted display date, not
                // selectedDate.
                bundle.putString(
                    "selected_date",
                    findViewById<TextView>(R.id.textViewAppointmentDate).text.toString()
                )
                // A clinic without other doctors gets an empty list, so the fragment never
                // receives a missing value for this key.
                bundle.putParcelableArrayList(
                    "MODEL_LIST",
                    item.other_doctors ?: ArrayList<OtherDoctor>()
                )
                homeFragment.arguments = bundle
                dList.add(homeFragment)
                index += 1
            }
            // A new adapter and fresh fragments are built on every refresh; the tab indicator is
            // rebound to the same pager.
            val adapter = DoctorPagerAdapter(supportFragmentManager, dList)
            findViewById<ViewPager>(R.id.viewPager)?.adapter = adapter
            findViewById<ViewPager>(R.id.viewPager)?.setPageTransformer(true, ZoomOutPageTransformer())
            findViewById<TabLayout>(R.id.tabIndicator)?.setupWithViewPager(findViewById<ViewPager>(R.id.viewPager))
            // Applies the index worked out in the loop above, after the adapter is set.
            findViewById<ViewPager>(R.id.viewPager)?.currentItem = position
            // Hide tab indicator when there is only one clinic
            if (dList.size == 1) {
                findViewById<TabLayout>(R.id.tabIndicator)?.visibility = View.GONE
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing the pending request keeps a late response from updating views after the screen
        // stops; the loader is also closed.
        if (disposableGetClinicList != null) disposableGetClinicList!!.dispose()
        dismissLoader()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared page and clinic so the next time this screen opens it starts from the
        // first page.
        position = 0
        currentClinic = ""
    }

    /**
     * Callback from SimpleCallbackListener; it swaps in the given doctor and fetches that doctor's
     * clinics.
     */
    override fun setData(data: ChildDoctor) {
        updateDoctor(data)
    }

    private fun updateDoctor(doctor: ChildDoctor) {
        this.doctor = doctor
        getOtherDoctorDetails(doctor)
    }


    /**
     * Fetches the new doctor's clinic list for today's date rather than the date in the header;
     * offline it shows the no-internet dialog instead.
     */
    private fun getOtherDoctorDetails(doctor: ChildDoctor) {
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            showLoader()
            val calender = Calendar.getInstance()
            val mDay = calender.get(Calendar.DAY_OF_MONTH)
            val mMonth = calender.get(Calendar.MONTH) + 1
            val mYear = calender.get(Calendar.YEAR)
            val currentDate = AppAndroidUtils.getDateWithDashSeparator(mDay, mMonth, mYear)
            val getClinicListResponse =
                RetrofitApiClient.createService(ApiInterface::class.java)
            disposableGetClinicList =
                getClinicListResponse.callGetClinicList(
                    doctor.doctor_id ?: "",
                    AppAndroidUtils.getUTCDateFromyyyyMMdd(currentDate)
                )
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ response: Response<ArrayList<GetClinicListResponse>> ->
                        dismissLoader()
                        if (response.isSuccessful) {
                            // An empty list keeps the current screen and shows a no-data dialog.
                            if (response.body() != null && response.body()?.isEmpty()!!) {
                                showAPIErrorDialog(getString(R.string.no_data_available))
                            } else {
                                // A non-empty list finishes this screen and starts a new one with
                                // the new doctor, list, current position and the same service
                                // details.
                                finish()
                                startActivity(
                                    getIntent(
                                        this@DoctorWithClinicListActivity,
                                        doctor,
                                        children,
                                        position,
                                        response.body()!!,
                                        bookingType,
                                        serviceFee,
                                        clinicServiceId,
                                        isFromServices
                                    )
                                )
                                AppAndroidUtils.startFwdAnimation(this@DoctorWithClinicListActivity)
                            }
                        } else if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAPIErrorDialog(ErrorUtils.parseError(response).message)
                        }
                    }) {
                        dismissLoader()
                        // Failures here use the general error dialog, unlike callGetClinicList,
                        // which shows the server-error message.
                        showErrorDialog()
                    }
        } else showNoInternetDialog()
    }
}
