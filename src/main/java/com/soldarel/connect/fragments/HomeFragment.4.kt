package com.soldarel.connect.fragments

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.adapters.DashboardAppointmentAdapter
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.feature.FeatureData
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.LinePagerIndicatorDecoration
import com.soldarel.connect.util.extension.AppDetailsExtension
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.HttpURLConnection

class HomeFragment : BaseFragment(), OnDoctorCardClickListener, OnHandoutClickListener, OnChildListItemClickListener,
    OnDashboardNotificationItemClickListener {

    private var disposableGetNotificationList: Disposable? = null

    private var appointmentAdapter: DashboardAppointmentAdapter? = null


    private fun setBackgroundColorForClinic(color: Int) {
        requireView().findViewById<LinearLayout>(R.id.llViewPrescription).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewRecordVital).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewRecordTest).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewOrderMedicine).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llViewOrderLabTest).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llUploadRecord).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llPayBill).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llCashback).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llCashbackPoint).setBackgroundColor(color)
        requireView().findViewById<LinearLayout>(R.id.llUploadRecord).setBackgroundColor(color)
    }

    private fun updateUpcomingAppointmentList(notificationList: List<ActivitiesDashboard>?) {

        val appointmentArrayList: ArrayList<ActivitiesDashboard> = ArrayList()
        appointmentArrayList.clear()
        notificationList?.forEach {
            if (it.appointment?.id != null && it.appointment?.id!! > 0 && !TextUtils.isEmpty(it.title) &&
                it.title == "Appointment Created" && AppDateTimeUtils.isToday(it.appointment?.start_time)
            ) {
                appointmentArrayList.add(it)
            }
        }
        if (appointmentArrayList.isEmpty()) {
            hideUpcomingAppointmentSection()
        } else {
            val uniqueActivities = HashSet<Any?>()
            val uniqueSearchArrayList = ArrayList<ActivitiesDashboard>()

            for (activity in appointmentArrayList) {
                if (uniqueActivities.add(activity.resource_id)) {
                    uniqueSearchArrayList.add(activity)
                }
            }

            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

            // Set up pager snap behavior
            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.onFlingListener = null
            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(requireView().findViewById(R.id.rvUpcomingAppointment))

            // Add line pager indicator decoration
            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.addItemDecoration(
                LinePagerIndicatorDecoration(ContextCompat.getColor(requireContext(), R.color.blue))
            )

            appointmentAdapter = DashboardAppointmentAdapter(uniqueSearchArrayList, this)
            requireView().findViewById<RecyclerView>(R.id.rvUpcomingAppointment)?.adapter = appointmentAdapter

            requireView().findViewById<LinearLayout>(R.id.llAppointment).visibility = View.VISIBLE
            appointmentList = appointmentArrayList
        }
    }


    private fun callNotificationListApi(parentId: String?) {
        disposableGetNotificationList =
            RetrofitApiClient.createService(ApiInterface::class.java).callGetDashboardNotificationList(
                parentId, true, 1
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                    if (it.isSuccessful) {
                        if (it.body() != null && it.body()?.activities?.isNotEmpty() == true) {
                            updateUpcomingAppointmentList(it.body()?.activities)
                        } else {
                            hideUpcomingAppointmentSection()
                        }
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                    } else if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        handleAuthorizationFailed()
                    } else {
                        hideUpcomingAppointmentSection()
                    }
                },
            {
                hideUpcomingAppointmentSection()
                AppCommonUtils.logNonFatalException(it, "callNotificationListApi")
            })
    }

    private fun hideUpcomingAppointmentSection() {
        requireView().findViewById<LinearLayout>(R.id.llAppointment).visibility = View.GONE
    }


    private var disposableFeature: Disposable? = null

    private fun getFeatureList() {
        disposableFeature = RetrofitApiClient.createService(ApiInterface::class.java)
            .getFeaturesList(AppDetailsExtension.getAppId(requireContext()))
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe({
                if (it.isSuccessful) {
                    featureData = it.body()?.data
                    if (isAdded) {
                        updateFeatures(featureData)

                        if (featureData?.eCommerce == true) {
                            (activity as MainActivity).showQRScanOption(View.VISIBLE)
                        } else {
                            (activity as MainActivity).showQRScanOption(View.GONE)
                        }
                        if(BuildConfig.APP_ID == "dermatocare") {
                            (activity as MainActivity).showQRScanOption(View.GONE)
                        }
                    }
                } else if (it.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    handleAuthorizationFailed()
                }
            }, {
                AppCommonUtils.logNonFatalException(it, "getFeatureList")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }

    private fun updateFeatures(data: FeatureData?) {
        if (data?.eCommerce == true && isAdded) {
            getUserCashback()

            requireView().findViewById<LinearLayout>(R.id.llServicesZero)?.visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewPayBill)?.visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewCashback)?.visibility = View.VISIBLE

            if (data.is_point_enable == true) {
                requireView().findViewById<CardView>(R.id.cardViewCashbackPoint)?.visibility = View.VISIBLE
                getUserCreditPoints()
            }

        } else {
            hidePayBills()
        }
    }

    private fun hidePayBills() {
        requireView().findViewById<LinearLayout>(R.id.llServicesZero)?.visibility = View.GONE
    }



    private fun updateDashboard() {

        if (BuildConfig.APP_ID == "clinicAlpha") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "svasthya") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "withLoveWeCare") {
            requireView().findViewById<LinearLayout>(R.id.llServicesOne)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE

        }else if (BuildConfig.APP_ID == "clinicBravo") {
            requireView().findViewById<LinearLayout>(R.id.llServicesOne)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewOurService)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "kidsSOS360") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvUploadRecord)
                .setTypeface(requireView().findViewById<TextView>(R.id.tvUploadRecord).typeface, Typeface.BOLD)

        } else if (BuildConfig.APP_ID == "theGPClinique") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "neuroMindHealth") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "dentalHubb") {
            requireView().findViewById<CardView>(R.id.cardViewRecordVital)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewRecordLabTest)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "hsn") {
            requireView().findViewById<CardView>(R.id.cardViewRecordVital)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvUploadRecord)?.text =
                getString(R.string.upload_photos)
        }else if (BuildConfig.APP_ID == "jivi") {
            requireView().findViewById<LinearLayout>(R.id.llServicesOne)?.visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.textViewOurService)?.visibility = View.GONE
        } else if(BuildConfig.APP_ID == "aarudraasHomoeopathy") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicCharlie") {
            requireView().findViewById<LinearLayout>(R.id.llServiceTwo)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "sdHomeopathyClinic") {
            requireView().findViewById<CardView>(R.id.cardViewViewPrescription)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicDelta") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "mysteriousMinds") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "healthyMindsHealthyLives") {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "vipPhysioAndRehabHospital") {
            requireView().findViewById<TextView>(R.id.textViewYourDoctor).text = "Our Locations"
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.GONE
        } else if (BuildConfig.APP_ID == "rainbowChildCare") {
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewMedicine).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "ayurmantraAyurvedaWellness") {
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicFoxtrot") {
            requireView().findViewById<CardView>(R.id.cardViewRecordVital).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewRecordLabTest).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "clinicEcho") {
            requireView().findViewById<CardView>(R.id.cardViewLabTest).visibility = View.GONE
        } else if (BuildConfig.APP_ID == "doctorBulao") {
            requireView().findViewById<CardView>(R.id.cardViewRecordLabTest).visibility = View.GONE
            requireView().findViewById<CardView>(R.id.cardViewRecords).visibility = View.GONE
        } else {
            requireView().findViewById<CardView>(R.id.cardViewMedicine)?.visibility = View.VISIBLE
            requireView().findViewById<CardView>(R.id.cardViewLabTest)?.visibility = View.VISIBLE
        }
    }

}
