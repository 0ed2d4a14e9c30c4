/*
 * Shows the stored user's invoices for one family member in a list, and opens a detail screen when
 * an invoice is tapped. onCreate reads the saved user and calls fetchDataFromAPI. That method
 * checks the network and the shared BaseFragment.childrenList, then callRecordsList sends the
 * request. The response either fills the RecyclerView through setUpRecycleView, or goes to
 * showErrorLayout, to authorization handling or to the server-error screen. invoiceList is the
 * state that the list and onListItemClick share, and onStop disposes the pending request.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.adapters.InvoicesListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryInvoice
import com.soldarel.connect.model.medicalHistory.Invoice
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The adapter reports a click as a pair of the row position and its invoice; only the position is
 * used here.
 */
class MyInvoicesActivity : BaseActivity(), OnListItemClickListener<Pair<Int, Invoice>> {

    private var disposableAPI: Disposable? = null
    private var invoiceList: ArrayList<Invoice> = ArrayList()
    private var userData: Data = Data()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_invoices)

        // The !! throws a NullPointerException if no user info is stored, so this screen must only
        // be opened after sign-in data exists.
        userData = SharedPreferenceManager.getUserInfo(this@MyInvoicesActivity)!!
        setUpActivityToolBar(getString(R.string.my_invoices))

        fetchDataFromAPI()

    }

    // Invoices are loaded for the first family member only
    private fun fetchDataFromAPI() {
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            // A null list and an empty list both end in the same "no family member" message.
            if (BaseFragment.childrenList != null && BaseFragment.childrenList?.size!!>0) {
                if (!BaseFragment.childrenList?.get(0)?.id.isNullOrEmpty()) {
                    callRecordsList(userData.id, BaseFragment.childrenList?.get(0)?.id)
                }else{
                    showErrorLayout(getString(R.string.hint_no_family_member_found))
                }
            }else{
                showErrorLayout(getString(R.string.hint_no_family_member_found))
            }
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun callRecordsList(parentId: String?, childId: String?) {
        showLoader()
        // subscribeOn applies to the source wherever it sits in the chain, so the request runs on
        // the IO scheduler while both callbacks run on the main thread.
        disposableAPI = RetrofitApiClient.createService(ApiInterface::class.java)
            .callGetMedicalHistoryInvoice(parentId, childId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                dismissLoader()
                // isSuccessful covers HTTP 200 to 299, a 401 is handled as an expired or failed
                // login, and any other status shows the message parsed from the error body.
                if (result.isSuccessful) {
                    setUpRecycleView(result.body())
                } else if (result.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showErrorLayout(ErrorUtils.parseError(result).message)
                }
            }, { error ->
                dismissLoader()
                // This callback handles failures that produce no HTTP response, such as a dropped
                // connection.
                showServerError()
            })
    }

    private fun setUpRecycleView(body: GetMedicalHistoryInvoice?) {
        // A null body or null data becomes an empty list, so an empty result shows the no-data
        // message instead of failing.
        invoiceList = body?.data ?: ArrayList()
        if (invoiceList.size > 0) {
            val myFacilityAdapter = InvoicesListAdapter(invoiceList, this, this@MyInvoicesActivity)
            findViewById<RecyclerView>(R.id.recyclerViewInvoices)?.adapter = myFacilityAdapter
            hideErrorLayout()
        } else {
            showErrorLayout(getString(R.string.no_data_available))
        }
    }

    override fun onListItemClick(item: Pair<Int, Invoice>) {
        // The position indexes invoiceList, which is passed whole to the detail screen.
        openInvoiceDetailActivity(item.first)
    }

    private fun openInvoiceDetailActivity(item: Int) {
        startActivity(
            InvoiceDetailActivity.getIntent(
                this@MyInvoicesActivity,
                item,
                invoiceList
            )
        )
        AppAndroidUtils.startFwdAnimation(this@MyInvoicesActivity)
    }

    /**
     * The retry button shows only when the message equals the no-internet string exactly; a server
     * message with other text hides it.
     */
    private fun showErrorLayout(messages: String?) {
        findViewById<RecyclerView>(R.id.recyclerViewInvoices)?.visibility = View.GONE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.text = messages
        if (messages == getString(R.string.no_internet_connection)) {
            findViewById<TextView>(R.id.textViewRetry)?.visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.textViewRetry)?.visibility = View.GONE
        }
        // Each call replaces the click listener, and a retry runs the whole fetch again, including
        // the network and family-member checks.
        findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener {
            fetchDataFromAPI()
        }
    }

    private fun hideErrorLayout() {
        findViewById<RecyclerView>(R.id.recyclerViewInvoices)?.visibility = View.VISIBLE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
    }

    companion object {
        fun getIntent(activity: Activity?): Intent {
            return Intent(activity, MyInvoicesActivity::class.java)
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing here drops any response that arrives after the screen stops, so no view
        // updates run on a stopped activity.
        dismissLoader()
        if (disposableAPI!=null)
        disposableAPI?.dispose()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this@MyInvoicesActivity)
    }
}
