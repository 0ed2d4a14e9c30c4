package com.soldarel.connect.fragments

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DashboardDoctorListAdapter
import com.soldarel.connect.adapters.DashboardStatusListAdapter
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.App
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.chat.utils.chat.ChatInitHelper
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.ClinicDoctor
import com.soldarel.connect.model.dashboard.ClinicDoctorResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.DotPagerIndicatorDecoration
import com.soldarel.connect.util.LinePagerIndicatorDecoration
import com.soldarel.connect.util.Preferences
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Timer
import retrofit2.Response

class HomeFragment : BaseFragment(),
    OnChildListItemClickListener, OnDoctorCardClickListener,
    OnHandoutClickListener, OnDashboardNotificationItemClickListener {

    private var disposableTrendingHandoutList: Disposable? = null
    private var dashboardDoctorListAdapter: DashboardDoctorListAdapter? = null

    internal var statusAdapter: DashboardStatusListAdapter? = null
    private fun setUpFreeFlowText(body: ClinicDoctorResponse?) {
        val linearLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

        if (body?.clinic_app_status.isNullOrEmpty() && (body?.clinic_app_status?.size ?: 0) == 0) {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.visibility = View.GONE
        } else {
            val commaSeparatedList = ArrayList<String>()
            for (keyword in body?.clinic_app_status ?: ArrayList()) {
                if (!TextUtils.isEmpty(keyword.trim())) {
                    commaSeparatedList.add(keyword)
                }
            }

            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.layoutManager = linearLayoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.recyclerViewStatus))


            statusAdapter = DashboardStatusListAdapter(commaSeparatedList)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.adapter = statusAdapter

            if (statusAdapter?.itemCount!! > 1) {
                requireView().findViewById<RecyclerView>(R.id.recyclerViewStatus)?.addItemDecoration(
                    DotPagerIndicatorDecoration(ContextCompat.getColor(requireContext(), R.color.blue))
                )
            }
        }

        //refresh interval from Firebase remote config
        var time: Long? = App.remoteConfig?.getLong("patient_app_status_time")
        if (time == null || time < 0) {
            time = 15000
        }

        val handler = Handler(Looper.getMainLooper())
        val timer = Timer()
        val task = HomeFragmentSetUpFreeFlowTextClosure(handler, linearLayoutManager, this)
        timer.schedule(task, time, time)
    }

    private fun setClinicDoctorData(body: ClinicDoctorResponse?) {
        val personalClinic = body?.personalized_clinic_app
        //save personal clinic id
        activity?.let { SharedPreferenceManager.setPersonalClinicId(it, personalClinic?.id ?: "") }
        Preferences.setValue(
            "pharmacy_number_1",
            personalClinic?.pharmacy_contact_1
        )
        Preferences.setValue(
            "pharmacy_number_2",
            personalClinic?.pharmacy_contact_2
        )


        // save the first doctor's pin code if none is stored yet
        body?.clinic_doctors?.let {
            if (it.isNotEmpty() && !it[0].address_attributes?.postal_code.isNullOrEmpty() && TextUtils.isEmpty(
                    SharedPreferenceManager.getUserPinCode()
                )
            ) {
                SharedPreferenceManager.saveUserPinCode(it[0].address_attributes?.postal_code)
            }
        }

        val sortedList: MutableList<ChildDoctor>
        if (BuildConfig.fIREBASE_CONFIG == "guruNanakHospital") {
            sortedList =
                AppAndroidUtils.sortDoctorListAsPerGivenList(
                    getAllClinicDoctorsList(body?.clinic_doctors)
                )
        } else sortedList = getAllClinicDoctorsList(body?.clinic_doctors)
        if (sortedList.isEmpty()) {
            sortedList.add(ChildDoctor())
            updateDoctorList(sortedList)
        } else {
            updateDoctorList(sortedList)
        }
    }


    private fun getAllClinicDoctorsList(clinicDoctors: List<ClinicDoctor>?): MutableList<ChildDoctor>{

        val doctors: MutableList<ChildDoctor> = ArrayList<ChildDoctor>()
        if (!clinicDoctors.isNullOrEmpty()) {
            for (clinicDoctor in clinicDoctors) {
                val doctor = ChildDoctor()
                doctor.doctor_id = clinicDoctor.resource_id
                doctor.doctor_gender = clinicDoctor.gender
                doctor.doctor_name = clinicDoctor.name
                doctor.doctor_profile_img = clinicDoctor.profile_image
                doctor.specialization = clinicDoctor.resource?.specialization
                doctor.education_ary = clinicDoctor.resource?.education_ary
                doctor.address_attributes = clinicDoctor.address_attributes
                doctor.is_doctor_online_feature = clinicDoctor.resource?.is_doctor_online_feature
                doctor.is_doctor_online = clinicDoctor.resource?.is_doctor_online


                doctors.add(doctor)
            }
        }

        return doctors
    }

    private fun updateDoctorList(doctorList: List<ChildDoctor>) {
        var firstDoctorId = ""
        docmedxDoctorList.clear()
        nirmalKidsDoctorList.clear()
        doctorList.let {
            BaseFragment.doctorList.clear()//need to clear first
            if (BuildConfig.fIREBASE_CONFIG == "withLoveWeCare") {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
                //remove the first doctor
                BaseFragment.doctorList.removeAt(0)
            } else if (BuildConfig.fIREBASE_CONFIG == "odishaDiagnostics") {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
                BaseFragment.doctorList.removeAt(0)
            } else if (BuildConfig.fIREBASE_CONFIG == "thendralWomensSpecialityClinic") {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
                BaseFragment.doctorList.removeAt(0)
            } else {
                BaseFragment.doctorList.addAll(it)
                firstDoctorId = BaseFragment.doctorList[0].doctor_id.toString()
            }

        }

        if (firstDoctorId.isNotEmpty()) {
            //fetch trending handouts
            fetchTrendingHandout(firstDoctorId)
        }
        if (BuildConfig.fIREBASE_CONFIG == "sunshineChildrenHospital") {
            val layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.layoutManager = layoutManager
        } else if (BuildConfig.fIREBASE_CONFIG == "sangleHospital") {
            val layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.layoutManager = layoutManager
        } else if (BuildConfig.fIREBASE_CONFIG == "eyetodayvision") {
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.visibility = View.GONE
        } else {
            val layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.layoutManager = layoutManager
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.onFlingListener = null
            PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.recyclerViewDoctors))

            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.addItemDecoration(
                LinePagerIndicatorDecoration(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            )
        }

        if (BuildConfig.fIREBASE_CONFIG == "docmedx") {
            val docMedxDoctorsList = getDocMedxDoctorsList()
            if (docmedxDoctorList.isEmpty()) {
                docmedxDoctorList.add(ChildDoctor())
            }
            docmedxDoctorList.addAll(docMedxDoctorsList)
            docmedxDoctorList.reverse()

            dashboardDoctorListAdapter = DashboardDoctorListAdapter(docmedxDoctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else if (BuildConfig.fIREBASE_CONFIG == "nirmalKids") {
            val docMedxDoctorsList  = getDocMedxDoctorsList()
            if (nirmalKidsDoctorList.isEmpty()) {
                nirmalKidsDoctorList.add(ChildDoctor())
            }
            nirmalKidsDoctorList.addAll(docMedxDoctorsList)
            nirmalKidsDoctorList.reverse()

            dashboardDoctorListAdapter = DashboardDoctorListAdapter(nirmalKidsDoctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else if (BuildConfig.fIREBASE_CONFIG == "healthPlusInde" ||
            BuildConfig.fIREBASE_CONFIG == "petswoof" ||
            BuildConfig.fIREBASE_CONFIG == "vijethaHospital" ||
            BuildConfig.fIREBASE_CONFIG == "ishaKidsClinicRajeshKhanna" ||
            BuildConfig.fIREBASE_CONFIG == "lmshc"
        ) {
            val docMedxDoctorsList = getDocMedxDoctorsList()
            if (nirmalKidsDoctorList.isEmpty()) {
                nirmalKidsDoctorList.add(ChildDoctor())
            }
            nirmalKidsDoctorList.addAll(docMedxDoctorsList)
            nirmalKidsDoctorList.reverse()

            dashboardDoctorListAdapter = DashboardDoctorListAdapter(nirmalKidsDoctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else if (BuildConfig.fIREBASE_CONFIG == "famphyClinics") {
            //remove zero position dr info
            BaseFragment.doctorList.removeAt(0)
            dashboardDoctorListAdapter = DashboardDoctorListAdapter(BaseFragment.doctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
        } else {
            dashboardDoctorListAdapter = DashboardDoctorListAdapter(BaseFragment.doctorList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.adapter = dashboardDoctorListAdapter
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewDoctors)?.setItemViewCacheSize(
                BaseFragment.doctorList.size
            )
            requireView().findViewById<RecyclerView>(R.id.recyclerViewPOV)?.isNestedScrollingEnabled = false
        }


        if (childrenList.isNotEmpty())
            ChatInitHelper.getPatientUnreadNotificationCount(childrenList, BaseFragment.doctorList[0]) {
                dashboardDoctorListAdapter?.updateNotificationCount(it)
            }
    }

    private fun fetchTrendingHandout(doctorId: String?) {
        disposableTrendingHandoutList = RetrofitApiClient.createService(ApiInterface::class.java)
            .getDoctorTrendingHandouts(doctorId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(this::fetchTrendingHandoutSuccess, this::fetchTrendingHandoutError)
    }

    companion object {

        private fun handleDoctorListResponse(
            fragment: HomeFragment,
            response: Response<ClinicDoctorResponse>
        ) {
            if (response.isSuccessful) {
                fragment.setClinicDoctorData(response.body())
                fragment.setUpFreeFlowText(response.body())
            } else {
                if (response.code() == 401) {
                    fragment.handleAuthorizationFailed()
                } else {
                    fragment.showAPIErrorDialog(
                        ErrorUtils.parseError(response).message
                    )
                }
            }
        }

        private fun handleDoctorListError(fragment: HomeFragment, e: Throwable) {
            AppCommonUtils.logNonFatalException(e, "callDoctorListAPI")
            AppCommonUtils.showToast(fragment.getString(R.string.error_something_went_wrong))
        }
    }
}
