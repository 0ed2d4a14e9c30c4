/*
 * Loads a child's medical history records from the server and lists only those whose type is
 * Prescription. The user info stored in preferences supplies the parent id, and the "MODEL"
 * argument supplies the child. The fetch starts in onActivityCreated and goes through the network
 * call to setUpRecycleView, which filters the records into prescriptionList. That same list is
 * later handed to the detail screen together with the tapped position. Errors and empty results
 * replace the list with an inline message, and a retry link appears only for the no-internet case.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.MedicalHistoryDetailActivity
import com.soldarel.connect.adapters.PrescriptionListAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.Children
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
import retrofit2.Response

class ViewPrescriptionsFragment : BaseFragment(), OnListItemClickListener<Pair<Int, HistoryData>> {

    private var disposableAPI: Disposable? = null
    /**
     * The same instance is cleared and refilled on each load, and both the adapter and the detail
     * screen receive this list.
     */
    private val prescriptionList = ArrayList<HistoryData>()
    private var patient = Children()
    /**
     * Assigned in onViewCreated; reading it earlier throws because it is lateinit.
     */
    private lateinit var from: String
    private var userData = Data()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored user's id is sent as the parent id; without it no request is made.
        userData = SharedPreferenceManager.getUserInfo(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_prescriptions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, toString on the null result stores the text "null" rather
        // than null.
        from = arguments?.getString("from").toString()
        patient = arguments?.getParcelable("MODEL") ?: Children()
    }

    /**
     * onActivityCreated runs after onViewCreated, so from and patient are already set when the
     * fetch starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fetchPrescriptionData()
    }

    private fun fetchPrescriptionData() {
        // No network gives the no-internet message with retry, and a missing user id gives the
        // no-prescription message; only when both checks pass is the server called.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            if (!userData.id.isNullOrEmpty()) {
                callRecordsList(userData.id, patient.id)
            } else {
                showErrorLayout(getString(R.string.no_prescription_recorded))
            }
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    private fun callRecordsList(parentId: String?, childId: String?) {
        showLoader()
        disposableAPI = RetrofitApiClient.createService(ApiInterface::class.java)!!
            .callGetMedicalHistoryRecords(parentId, childId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ handleRecordsResponse(it) }, { handleRecordsError(it) })
    }

    /**
     * Unlike the delete flow, non-401 errors are shown inline in the error layout instead of in a
     * dialog.
     */
    private fun handleRecordsResponse(response: Response<*>) {
        dismissLoader()
        if (response.isSuccessful) {
            setUpRecycleView(response.body() as GetMedicalHistoryRecords?)
        } else {
            if (response.code() == 401) {
                handleAuthorizationFailed()
            } else {
                showErrorLayout(ErrorUtils.parseError(response).message)
            }
        }
    }

    private fun handleRecordsError(e: Throwable) {
        dismissLoader()
        showServerError()
    }

    private fun setUpRecycleView(body: GetMedicalHistoryRecords?) {
        // The match on record_type ignores case; for example, records typed "Prescription", "Lab"
        // and "prescription" leave two items, and a null body or null data leaves none.
        val list = body?.data ?: ArrayList()
        prescriptionList.clear()
        for (item in list) {
            if (item.record_type.equals("Prescription", ignoreCase = true)) {
                prescriptionList.add(item)
            }
        }
        if (prescriptionList.isNotEmpty()) {
            // If the fragment is detached, the adapter is null and the RecyclerView is left with
            // no adapter.
            val viewAdapter = activity?.let { PrescriptionListAdapter(prescriptionList, it, this) }
            requireView().findViewById<RecyclerView>(R.id.recyclerViewMyPrescriptions)?.adapter =
                viewAdapter
            hideErrorLayout()
        } else {
            showErrorLayout(getString(R.string.no_prescription_recorded))
        }
    }

    override fun onListItemClick(item: Pair<Int, HistoryData>) {
        openMedicalHistoryDetailActivity(item.first)
    }

    /**
     * The index is a position within the filtered prescriptionList, which is passed along with it,
     * so the detail screen can open that record within the same list.
     */
    private fun openMedicalHistoryDetailActivity(item: Int) {
        val intent = activity?.let {
            MedicalHistoryDetailActivity.getIntent(
                it, from, "0", item, prescriptionList, false
            )
        }
        startActivity(intent)
    }

    private fun showErrorLayout(messages: String?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMyPrescriptions)?.visibility =
            View.GONE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.text = messages
        // The retry link shows only when the message is exactly the no-internet string, and its
        // click listener is set every time, even while it is hidden.
        if (messages == getString(R.string.no_internet_connection)) {
            requireView().findViewById<TextView>(R.id.textViewRetry)?.visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.textViewRetry)?.visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener {
            fetchPrescriptionData()
        }
    }

    private fun hideErrorLayout() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMyPrescriptions)?.visibility =
            View.VISIBLE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
    }

    /**
     * Disposing the call here means a response arriving after the fragment stops is dropped, and
     * no list or error is shown for it.
     */
    override fun onStop() {
        super.onStop()
        dismissLoader()
        disposableAPI?.dispose()
    }
}
