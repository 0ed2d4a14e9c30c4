package com.soldarel.connect.fragments

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.adapters.DashboardChildListAdapter
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.dashboard.GetChildrenDetailsResponse
import com.soldarel.connect.model.partners.CashbackData
import com.soldarel.connect.model.partners.PointsData
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.extension.AppDetailsExtension
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.math.roundToInt

class HomeFragment : BaseFragment(),
    OnChildListItemClickListener,
    OnDoctorCardClickListener,
    OnHandoutClickListener,
    OnDashboardNotificationItemClickListener {

    private var userData: Data = Data()
    private var mActivity: MainActivity? = null
    private var isPetApp: Boolean = false
    private val patientList : MutableList<Children> = mutableListOf()

    private fun fetchPatientList() {
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            callGetChildrenList(userData.resource_id ?: "")
            if ("rxHpathy" == "jivi" || "rxHpathy" == "flavorAlpha") {
                requireView().findViewById<LinearLayout>(R.id.llHandoutTitle)?.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.recyclerViewHandouts)?.visibility = View.GONE
            }
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun showErrorLayout(message: String) {
        requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.textViewNoData)?.text = message
        requireView().findViewById<TextView?>(R.id.textViewMyFamily)?.visibility = View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewChildren)?.visibility = View.GONE
        requireView().findViewById<View?>(R.id.viewPatientList)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewYourDoctor)?.visibility = View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewDoctors)?.visibility = View.GONE
        requireView().findViewById<LinearLayout?>(R.id.llHandoutTitle)?.visibility = View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewHandouts)?.visibility = View.GONE

        if (message == getString(R.string.no_internet_connection)) {
            requireView().findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.GONE
        }

        requireView().findViewById<TextView?>(R.id.textViewRetry)?.setOnClickListener {
            fetchPatientList()
        }
    }

    private fun hideErrorLayout() {
        requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewNoData)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewRetry)?.visibility = View.GONE
        requireView().findViewById<TextView?>(R.id.textViewMyFamily)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewChildren)?.visibility = View.VISIBLE
        requireView().findViewById<View?>(R.id.viewPatientList)?.visibility = View.VISIBLE
        requireView().findViewById<TextView?>(R.id.textViewYourDoctor)?.visibility = View.VISIBLE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewDoctors)?.visibility = View.VISIBLE
        if ("rxHpathy" == "jivi" || "rxHpathy" == "flavorAlpha") {
            requireView().findViewById<LinearLayout?>(R.id.llHandoutTitle)?.visibility = View.GONE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewHandouts)?.visibility = View.GONE
        } else {
            requireView().findViewById<LinearLayout?>(R.id.llHandoutTitle)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewHandouts)?.visibility = View.VISIBLE
        }
    }

    private var disposableUserCashback: Disposable? = null
    private var disposableUserPoints: Disposable? = null
    private var disposableGetChildList: Disposable? = null
    private var disposableGetDoctorList: Disposable? = null

    private fun getUserCashback(){
        disposableUserCashback = RetrofitApiClient.createService(ApiInterface::class.java)
            .getUserCashback(AppDetailsExtension.getAppId(requireActivity()), userData.id, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    hideErrorLayout()
                    setUpCashback(response.body())
                } else {
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    }
                }
            }, { e ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e,"getUserCashback")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }

    private fun getUserCreditPoints(){

        disposableUserPoints = RetrofitApiClient.createService(ApiInterface::class.java)
            .getUserPoints(AppDetailsExtension.getAppId(requireActivity()), userData.id, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    hideErrorLayout()
                    setUpCreditPoints(response.body())
                } else {

                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    }
                }
            }, { e ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e,"getUserCreditPoints")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }

    private fun setUpCreditPoints(body: PointsData?) {
        BaseFragment.creditPoints =  body?.data?.points ?: 0f
        if(body?.data?.points != null  && body.data.points > 0){
            requireView().findViewById<TextView>(R.id.tvCashbackPoint).text = getString(R.string.hint_rupee)+" "+body.data.points.roundToInt()
        }else{
            requireView().findViewById<TextView>(R.id.tvCashbackPoint).text = getString(R.string.hint_rupee)+" "+"0"
        }

        if("rxHpathy" == "cLags"){
            requireView().findViewById<TextView?>(R.id.tvCashbackPoint)?.text = "Maternity"
        } else  if("rxHpathy" == "lmshc"){
            requireView().findViewById<TextView?>(R.id.tvCashbackPoint)?.text = getString(R.string.home_visit)
        } else  if("rxHpathy" == "dermatocare"){
            requireView().findViewById<TextView?>(R.id.tvCashbackPoint)?.text = getString(R.string.ageing)
        }
    }

    private fun setUpCashback(cashback: CashbackData?) {
        BaseFragment.cashbackAmount =  cashback?.data?.amount ?: 0f
        if(cashback?.data?.amount != null  && cashback.data.amount > 0){
            requireView().findViewById<TextView>(R.id.tvCashback).text = getString(R.string.hint_rupee)+" "+cashback.data.amount.roundToInt()
        }else{
            requireView().findViewById<TextView>(R.id.tvCashback).text = getString(R.string.hint_rupee)+" "+"0"
        }

        if("rxHpathy" == "cLags"){
            requireView().findViewById<TextView?>(R.id.tvCashback)?.text = "Laparoscopy"
        } else  if("rxHpathy" == "dermatocare"){
            requireView().findViewById<TextView?>(R.id.tvCashback)?.text = getString(R.string.pigmentation)
        }
    }

    private fun callGetChildrenList(parentId: String) {
        showLoader()
        disposableGetChildList = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetChildrenDetails(parentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    hideErrorLayout()
                    val response = response.body() ?: GetChildrenDetailsResponse()

                    setChildrenAndDoctorData(response)
                    if("rxHpathy" != "soldarelConnect"){
                        callDoctorListAPI()
                    }
                } else {
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }
            }, { e ->
                dismissLoader()
                AppCommonUtils.logNonFatalException(e,"callGetChildrenList")
            })
    }


    private fun setChildrenAndDoctorData(detailsResponse: GetChildrenDetailsResponse) {
        val patients = detailsResponse.data.children
        patientList.addAll(patients)
        if (isPetApp) {
            patients.removeAt(0)
        }
        mActivity?.runOnUiThread {
            updateChildrenList(patients)
        }
        if("rxHpathy" == "soldarelConnect"){
            val list = getAllDoctorsList(patients)
            if(list.isEmpty()){
                list.add(ChildDoctor())
                updateDoctorList(list)
            }
            else{
                list.add(ChildDoctor())
                updateDoctorList(list)
            }
        }

    }

    private var dashboardChildListAdapter: DashboardChildListAdapter? = null

    private fun updateChildrenList(list: List<Children>) {
        BaseFragment.childrenList.clear()
        BaseFragment.childrenList.addAll(list)
        if("rxHpathy"!="cLags") {
            BaseFragment.childrenList.add(Children("Empty"))
        }
        dashboardChildListAdapter?.notifyDataSetChanged()
    }

    private fun getAllDoctorsList(childList: List<Children>): MutableList<ChildDoctor> {
        val list = mutableListOf<ChildDoctor>()
        val hmDoctor = LinkedHashMap<String,ChildDoctor>()

        for(children in childList){
            for(doctor in children.assigned_child_doctors){
                hmDoctor[doctor.doctor_id ?: ""] = doctor
            }
        }

        if(hmDoctor.isNotEmpty()){
            list.addAll(hmDoctor.values)
        }

        return list
    }

    private fun getDocMedxDoctorsList(): MutableList<ChildDoctor> {
        val allDoctors = mutableListOf<ChildDoctor>()
        val docMedxList = mutableListOf<ChildDoctor>()
        val hmDoctor = LinkedHashMap<String,ChildDoctor>()
        val hmDocmedxDoctor = LinkedHashMap<String,ChildDoctor>()

        for(children in patientList){
            for(doctor in children.assigned_child_doctors){
                hmDocmedxDoctor[doctor.doctor_id ?: ""] = doctor
            }
        }
        if(hmDocmedxDoctor.isNotEmpty()){
            allDoctors.addAll(hmDocmedxDoctor.values)
        }
        // Keep only the patients' doctors that are also in the clinic doctor list
        for(doctor in allDoctors){

            for(doctor1 in BaseFragment.doctorList){
                if(doctor.doctor_id == doctor1.doctor_id){
                    hmDoctor[doctor.doctor_id ?: ""] = doctor
                }
            }

        }

        if(hmDoctor.isNotEmpty()){
            docMedxList.addAll(hmDoctor.values)
        }

        return docMedxList
    }

    private fun callDoctorListAPI() {
        val clinicIds = mutableListOf<String>()
        clinicIds.add(getString(R.string.app_id))
        var doctorFilter: Boolean
        if("rxHpathy" == "flavorBeta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorGamma"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorDelta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorEpsilon"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else if("rxHpathy" == "flavorZeta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        } else if("rxHpathy" == "flavorEta"){
            clinicIds.add(getString(R.string.app_id)+"1")
            doctorFilter = true
        }else{
            doctorFilter = false
        }
        val clientIds:String = TextUtils.join(",",clinicIds)
        disposableGetDoctorList = RetrofitApiClient.createService(ApiInterface::class.java)
            .getClinicDoctorList(clientIds,doctorFilter)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                onDoctorListResponse(response)
            }, { e ->
                onDoctorListError(e)
            })
    }

}
