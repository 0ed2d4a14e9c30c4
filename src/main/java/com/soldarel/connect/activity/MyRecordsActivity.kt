/*
 * Shows the medical records of the first family member in BaseFragment.childrenList, loaded from
 * the server for the signed-in user. onCreate reads the stored user, then fetchDataFromAPI checks
 * the network and the member list and calls callRecordsList. That request keeps only "Record"
 * entries and appends them to recordsList, which feeds the adapter and, when an item is tapped,
 * the detail screen. Returning from the detail screen clears recordsList and loads it again.
 * Failures, empty results and a missing member all go through showErrorLayout.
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

class MyRecordsActivity : BaseActivity(), OnListItemClickListener<Pair<Int, HistoryData>> {

    private var disposableAPI: Disposable? = null
    /**
     * Starts as an empty Data and is replaced in onCreate before any request uses its id.
     */
    private var userData: Data = Data()

    /**
     * Shared by the adapter and the detail screen; setUpRecycleView only appends, so it must be
     * cleared before a reload.
     */
    private val recordsList = ArrayList<HistoryData>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_records)

        userData = SharedPreferenceManager.getUserInfo(this)

        setUpActivityToolBar(getString(R.string.my_records))

        fetchDataFromAPI()

    }

    private fun fetchDataFromAPI() {

        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {

            // Only the first child is used, so a member list with several children still shows
            // records for index 0 only.
            if (!BaseFragment.childrenList.isNullOrEmpty()) {

                val getSelectedData = BaseFragment.childrenList[0]

                if (!getSelectedData.id.isNullOrEmpty()) {
                    callRecordsList(userData.id, getSelectedData.id)
                } else {
                    showErrorLayout(getString(R.string.hint_no_family_member_found))
                }
            } else {
                showErrorLayout(getString(R.string.no_internet_connection))
            }
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    /**
     * The request runs on the IO scheduler and its result is handled on the main thread. A 401
     * goes to handleAuthorizationFailed, other error codes show the parsed server message, and a
     * thrown error shows the generic server error.
     */
    private fun callRecordsList(parentId: String?, familyId: String?) {

        showLoader()

        disposableAPI = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetMedicalHistoryRecords(parentId, familyId)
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
            }, {
                dismissLoader()
                showServerError()
            })
    }

    /**
     * A null body or null data becomes an empty list, which ends in the no-data message. For
     * example, entries typed "record", "Prescription" and "RECORD" leave two items, because the
     * match ignores case.
     */
    private fun setUpRecycleView(listObject: GetMedicalHistoryRecords?) {


        val dataList = listObject?.data ?: ArrayList()

        // only entries of type "Record" are listed here
        for (item in dataList) {
            if (item.record_type.equals("Record", ignoreCase = true)) {
                recordsList.add(item)
            }
        }

        if (recordsList.isNotEmpty()) {
            val prescriptionAdapter =
                PrescriptionListAdapter(recordsList, this, this)

            findViewById<RecyclerView>(R.id.recyclerViewRecords)?.adapter = prescriptionAdapter

            hideErrorLayout()
        } else {
            showErrorLayout(getString(R.string.no_data_available))
        }
    }

    /**
     * item.first is the tapped position in recordsList; the HistoryData in item.second is not
     * used.
     */
    override fun onListItemClick(item: Pair<Int, HistoryData>) {
        openMedicalHistoryDetailActivity(item.first)
    }

    private fun openMedicalHistoryDetailActivity(position: Int) {

        // Passes the whole recordsList with the position, so the detail screen indexes the same
        // list the adapter showed, under request code 1239.
        startActivityForResult(
            MedicalHistoryDetailActivity.getIntent(
                this, "home", BaseFragment.childrenList[0].id ?: "",
                position, recordsList, true
            ), 1239
        )
        AppAndroidUtils.startFwdAnimation(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any result code, including a cancel, clearing first so the refetch does not
        // append duplicates.
        if (requestCode == 1239) {
            recordsList.clear()
            fetchDataFromAPI()
        }
    }

    private fun showErrorLayout(messages: String?) {

        findViewById<RecyclerView>(R.id.recyclerViewRecords)?.visibility = View.GONE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.text = messages

        // Retry is shown only when the text equals the no-internet string. The click listener is
        // set again on every call and repeats the whole fetch.
        if (messages == getString(R.string.no_internet_connection))
            findViewById<TextView>(R.id.textViewRetry)?.visibility = View.VISIBLE
        else
            findViewById<TextView>(R.id.textViewRetry)?.visibility = View.GONE

        findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener { fetchDataFromAPI() }
    }

    private fun hideErrorLayout() {

        findViewById<RecyclerView>(R.id.recyclerViewRecords)?.visibility = View.VISIBLE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()

        dismissLoader()

        // Disposing stops the callbacks from touching views or the loader after the screen stops.
        disposableAPI?.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    companion object {
        /**
         * get Intent of activity
         */
        fun getIntent(activity: Activity): Intent {
            val intent = Intent(activity, MyRecordsActivity::class.java)
            return intent
        }
    }
}
