package com.soldarel.connect.fragments

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.activity.AddPatientActivity
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.DepartmentsActivity
import com.soldarel.connect.activity.DoctorWithChildListActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.PatientDetailsActivity
import com.soldarel.connect.adapters.HomeHandoutAdapter
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.model.handouts.HandoutsResponse
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class HomeFragment : BaseFragment(), OnChildListItemClickListener, OnDoctorCardClickListener,
    OnHandoutClickListener, OnDashboardNotificationItemClickListener {
    private var disposableGetChildList: Disposable? = null
    private var disposableGetDoctorList: Disposable? = null
    private var disposableHandoutList: Disposable? = null
    private var disposableTrendingHandoutList: Disposable? = null
    private var disposableUserCashback: Disposable? = null
    private var disposableUserPoints: Disposable? = null
    private var disposableFeature: Disposable? = null
    private var disposableGetNotificationList: Disposable? = null
    private var disposableCancelAppointment: Disposable? = null
    private var disposableQMS: Disposable? = null
    private var dashboardHandoutListAdapter: HomeHandoutAdapter? = null
    private val reqCodeUpdateScreen = 0
    private val reqCodeAddPatient = 0
    private var mActivity: MainActivity? = null
    private var userData: Data = Data()

    private fun handleTrendingHandoutResponse(response: Response<HandoutsResponse>) {
        dismissLoader()
        if (response.isSuccessful) {
            if (!response.body()?.result.isNullOrEmpty()) {
                BaseFragment.handoutList.clear()
                BaseFragment.handoutList.addAll(response.body()?.result ?: ArrayList())
                BaseFragment.handoutList.reverse()
            }
            callHandoutList()
        } else {
            if (response.code() == 401) {
                handleAuthorizationFailed()
            } else {
                showToast(ErrorUtils.parseError(response).message)
            }
        }
    }

    private fun handleTrendingHandoutError(e: Throwable) {
        dismissLoader()
        AppCommonUtils.logNonFatalException(e, "fetchTrendingHandout")
        AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
    }

    private fun openAddPatientActivity() {
        startActivityForResult(Intent(mActivity, AddPatientActivity::class.java), reqCodeAddPatient)
    }

    private fun openMedicalHistoryActivity(child: Children) {
        if (BuildConfig.FLAVOR == "jivi") {
            startActivityForResult(
                PatientDetailsActivity.getIntent(this@HomeFragment.activity, 1, 0, child),
                101
            )
            activity?.overridePendingTransition(
                R.anim.slide_up_info,
                R.anim.slide_up
            )
        } else {
            startActivityForResult(
                MedicalHistoryActivity.getIntent(this@HomeFragment.activity, 2, child),
                reqCodeUpdateScreen
            )
            mActivity?.overridePendingTransition(
                R.anim.slide_up_info,
                R.anim.slide_up
            )
        }
    }

    override fun onListItemClickListener(position: Int) {
        if (BuildConfig.FLAVOR == "cLags") {
            if (userData.mobile == "5550100000") {
                mActivity?.openViewPrescriptionsActivity("home", "home")
            } else {
                openMedicalHistoryActivity(childrenList[position])
            }
        } else {
            if (childrenList.size - 1 == position) {
                openAddPatientActivity()
            } else {
                if (userData.mobile == "5550100000") {
                    mActivity?.openViewPrescriptionsActivity("home", "home")
                } else {
                    openMedicalHistoryActivity(childrenList[position])
                }
            }
        }
    }

    override fun onItemClickListener(childDoctor: ChildDoctor) {
        val childFilteredList: ArrayList<Children> = ArrayList()
        for (item: Children in childrenList) {
            if (item.aadhaar_no != "Empty") {
                childFilteredList.add(item)
            }
        }

        if (childDoctor.doctor_id.isNullOrEmpty()) {
            when {
                BuildConfig.FLAVOR == "docmedx" -> {
                    mActivity?.openSearchDoctorActivity("ADD_DOCMEDX_DOCTOR")
                }

                BuildConfig.FLAVOR == "nirmalKids" -> {
                    mActivity?.openSearchDoctorActivity("ADD_NIRMAL_KIDS_DOCTOR")
                }

                BuildConfig.FLAVOR == "healthPlusInde" || BuildConfig.FLAVOR == "petswoof" || BuildConfig.FLAVOR == "vijethaHospital" || BuildConfig.FLAVOR == "demoKidsClinicDoctor" || BuildConfig.FLAVOR == "lmshc" -> {
                    startActivity(DepartmentsActivity.getIntent(mActivity))
                }

                else -> {
                    addDoctor(childFilteredList)
                }
            }
        } else {
            if (childDoctor.doctor_name.isNullOrEmpty()) {
                addDoctor(childFilteredList)
            } else {
                if (childFilteredList.isEmpty()) {
                    showToast(getString(R.string.error_no_child))
                } else {
                    if (childFilteredList.size == 1) {
                        mActivity?.getDoctorClinicList(
                            childDoctor,
                            childFilteredList[0]
                        )
                    } else {
                        startActivity(
                            DoctorWithChildListActivity.getIntent(
                                mActivity,
                                childDoctor,
                                childFilteredList
                            )
                        )
                    }
                }
            }
        }
    }

    private fun callHandoutList() {
        disposableHandoutList =
            RetrofitApiClient.createService(ApiInterface::class.java).callPreLoginHandouts()
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        if (response.body()?.result.isNullOrEmpty()) {
                            // Handle success with empty data
                            showErrorLayout(getString(R.string.no_data_available))
                        } else {
                            if (BuildConfig.FLAVOR == "sunshineChildrenHospital") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "dentalHubb") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "sdHomeopathyClinic") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "renewHealthcare") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "maheshNeuroCentre") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "littleAngelsChildClinic") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else if (BuildConfig.FLAVOR == "healthyMindsHealthyLives") {
                                requireView().findViewById<TextView>(R.id.textViewStayInformed)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<TextView>(R.id.textViewShowAll)
                                    ?.setVisibility(View.GONE)
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.GONE)
                            } else {
                                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                                    ?.setVisibility(View.VISIBLE)
                                if (!response.body()?.result.isNullOrEmpty()) {
                                    handoutList.addAll(
                                        response.body()?.result ?: ArrayList()
                                    )
                                }
                                setUpHandoutData()
                            }
                        }
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showToast(ErrorUtils.parseError(response).message)
                        }
                    }
                }, { e ->
                    dismissLoader()
                    AppCommonUtils.logNonFatalException(e, "callHandoutList")
                    AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
                })
    }

    private fun setUpHandoutData() {
        if (handoutList.isEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.llHandoutTitle)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)?.visibility =
                View.GONE
        } else {
            if (handoutList.size > 3) {
                val filteredHandoutList =
                    ArrayList(handoutList.filterNot { it.name in AppConstants.handoutsToRemove })
                handoutList.clear()
                handoutList.addAll(filteredHandoutList)
            }

            val tempHandoutList: ArrayList<HandoutData> = ArrayList()
            if (handoutList.size > 3) {
                tempHandoutList.addAll(handoutList.take(3))
            } else {
                tempHandoutList.addAll(handoutList)
            }
            requireView().findViewById<LinearLayout>(R.id.llHandoutTitle)?.visibility =
                View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)?.visibility =
                View.VISIBLE
            dashboardHandoutListAdapter = HomeHandoutAdapter(tempHandoutList, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)
                ?.setAdapter(dashboardHandoutListAdapter)
        }
    }

    override fun onHandoutClick(item: HandoutData) {
        val link: String = if (TextUtils.isEmpty(item.file)) {
            item.shareable_link.toString()
        } else {
            item.file.toString()
        }
        if (BuildConfig.FLAVOR == "aasthaDental" && item.name == this@HomeFragment.getString(
                R.string.post_operation_handout
            )
        ) {
            // Open in external browser for aasthaDental flavor
            (activity as? BaseActivity)?.openExternalBrowser(link)
        } else if (item.name != this@HomeFragment.getString(R.string.as_lifeline_facebook) && item.name != this@HomeFragment.getString(
                R.string.as_lifeline_instagram
            )
        ) {
            startActivity(
                CustomViewActivity.getIntent(
                    activity,
                    link,
                    item.name.toString(),
                    item.handout_type.toString()
                )
            )
        } else {
            // Open in external browser for socialMediaLink
            (activity as? BaseActivity)?.openExternalBrowser(link)
        }
    }

    override fun onResume() {
        super.onResume()
        if (BuildConfig.FLAVOR != "soldarelConnect") {
            getFeatureList()
        }
    }

    override fun onStop() {
        super.onStop()
        dismissLoader()
        disposableGetChildList?.dispose()
        disposableGetDoctorList?.dispose()
        disposableHandoutList?.dispose()
        disposableTrendingHandoutList?.dispose()
        disposableUserCashback?.dispose()
        disposableUserPoints?.dispose()
        disposableFeature?.dispose()
        disposableGetNotificationList?.dispose()
        disposableCancelAppointment?.dispose()
        disposableQMS?.dispose()

    }
}
