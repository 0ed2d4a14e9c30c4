/*
 * Lists the medical and leave certificates of the first family member in the shared children list.
 * On creation it reads the stored user, checks the network and that list, then requests medical
 * history records for that parent and child with RxJava. Results arrive on the main thread.
 * Matching records go into certificateList, which backs the RecyclerView adapter and is handed
 * whole to the detail screen along with the tapped index. Being offline, having no family member
 * and HTTP or transport errors all end in the shared error layout, except a 401, which goes to the
 * base activity's authorization handler.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.adapters.PrescriptionListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryRecords
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MyCertificatesActivity : BaseActivity(), OnListItemClickListener<Pair<Int, HistoryData>> {

    /**
     * Holds the latest request so onDestroy can dispose it; each fetch overwrites the previous
     * reference.
     */
    private var disposableAPI: Disposable? = null
    /**
     * Filled by setUpRecycleView and passed whole to the detail screen, which receives an index
     * into this same list.
     */
    private val certificateList: ArrayList<HistoryData> = ArrayList()
    /**
     * An empty Data until onCreate loads the stored user, whose id is then sent as the parent id.
     */
    private var userData: Data = Data()

    companion object {
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, MyCertificatesActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_certificates)
        userData = SharedPreferenceManager.getUserInfo(this)
        setUpActivityToolBar(getString(R.string.my_certificates))
        fetchDataFromAPI()
    }

    /**
     * Only the first entry of BaseFragment.childrenList is used. An empty list, or a null or empty
     * child id, shows the no-family-member message instead of sending a request.
     */
    private fun fetchDataFromAPI() {
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            if (!BaseFragment.childrenList.isNullOrEmpty()) {
                val child = BaseFragment.childrenList[0]
                if (!child.id.isNullOrEmpty()) {
                    callRecordsList(userData.id, child.id)
                } else {
                    showErrorLayout(getString(R.string.hint_no_family_member_found))
                }
            } else {
                showErrorLayout(getString(R.string.hint_no_family_member_found))
            }
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun callRecordsList(parentId: String?, childId: String?) {
        showLoader()
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on the io
        // scheduler while both callbacks run on the main thread, where they touch views.
        disposableAPI = RetrofitApiClient
                .createService(ApiInterface::class.java).callGetMedicalHistoryRecords(parentId, childId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        setUpRecycleView(response.body())
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showErrorLayout(ErrorUtils.parseError(response).message)
                    }
                }) { t ->
                    dismissLoader()
                    // The throwable is discarded, so network and parsing failures all show the
                    // same generic server error.
                    showServerError()
                }
    }

    private fun setUpRecycleView(body: GetMedicalHistoryRecords?) {
        val certificates = body?.certificates ?: ArrayList()
        for (data in certificates) {
            // The match ignores case, so "medical-CERTIFICATE" is kept; any other record_type,
            // including null, is skipped.
            if (data.record_type.equals("Medical-certificate", true) || data.record_type.equals("Leave-certificate", true)) {
                certificateList.add(data)
            }
        }
        if (certificateList.isNotEmpty()) {
            val prescriptionListAdapter = PrescriptionListAdapter(certificateList, this, this)
            val listView: RecyclerView? = findViewById(R.id.recyclerViewCertificate)
            listView?.adapter = prescriptionListAdapter
            hideErrorLayout()
        } else {
            showErrorLayout(getString(R.string.no_data_available))
        }
    }

    override fun onListItemClick(item: Pair<Int, HistoryData>) {
        // Only the Int in first is forwarded, as the index into certificateList; the HistoryData
        // in second is not used.
        openMedicalHistoryDetailActivity(item.first)
    }

    private fun openMedicalHistoryDetailActivity(item: Int) {
        // Passes request code 29, the full certificateList and the tapped index, so the detail
        // screen can resolve the record itself.
        startActivityForResult(
                MedicalHistoryDetailActivity.getIntent(this, "home", "0", item, certificateList, true), 29)
        AppAndroidUtils.startFwdAnimation(this)
    }

    private fun showErrorLayout(messages: String?) {
        val listView: RecyclerView? = findViewById(R.id.recyclerViewCertificate)
        listView?.visibility = View.GONE
        val noInternetConnection: View? = findViewById(R.id.layoutNoInternet)
        noInternetConnection?.visibility = View.VISIBLE
        val noDataTextView: TextView? = findViewById(R.id.textViewNoData)
        noDataTextView?.visibility = View.VISIBLE
        val textView: TextView? = findViewById(R.id.textViewNoData)
        textView?.text = messages
        // The retry link appears only when the message exactly equals the no-internet string, so
        // other errors offer no retry.
        if (messages == getString(R.string.no_internet_connection)) {
            val retry: TextView? = findViewById(R.id.textViewRetry)
            retry?.visibility = View.VISIBLE
        } else {
            val retry: TextView? = findViewById(R.id.textViewRetry)
            retry?.visibility = View.GONE
        }
        val retry: TextView? = findViewById(R.id.textViewRetry)
        // The listener is attached again on each call, and a retry reruns the whole fetch,
        // starting from the network check.
        retry?.setOnClickListener { fetchDataFromAPI() }
    }

    private fun hideErrorLayout() {
        val listView: RecyclerView? = findViewById(R.id.recyclerViewCertificate)
        listView?.visibility = View.VISIBLE
        val noInternetConnection: View? = findViewById(R.id.layoutNoInternet)
        noInternetConnection?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        dismissLoader()
    }

    override fun onDestroy() {
        // Disposing before super stops a late response from reaching view code on a destroyed
        // activity.
        disposableAPI?.dispose()
        super.onDestroy()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
