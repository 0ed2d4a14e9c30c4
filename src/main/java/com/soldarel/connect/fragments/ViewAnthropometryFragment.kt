/*
 * Shows a patient's height and weight records passed in through the fragment arguments, and lets
 * the user edit or delete them. The list comes from the arguments once, in onActivityCreated, and
 * feeds UploadGraphHeightWeightAdapter, which calls back into onEditClick and onDeleteClick. Both
 * an edit result and a successful delete ask the host ViewAnthropometryActivity to fetch the
 * records again, so a refreshed list reaches this fragment from the host. The delete request runs
 * on the io scheduler, and its result is handled on the main thread.
 */
package com.soldarel.connect.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.EditAnthropometryActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.ViewAnthropometryActivity
import com.soldarel.connect.adapters.OnUploadHeightWeightItemClickListener
import com.soldarel.connect.adapters.UploadGraphHeightWeightAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.graph.Anthropometry
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import retrofit2.Response

class ViewAnthropometryFragment : BaseFragment(), OnUploadHeightWeightItemClickListener {

    /**
     * Set in onCreate by casting the host activity, so this fragment must be hosted by
     * ViewAnthropometryActivity or the cast throws; it is used only to trigger fetchAnthroDetails.
     */
    private var mActivity: ViewAnthropometryActivity? = null
    /**
     * Holds the in-flight delete call so that onStop can cancel it.
     */
    private var disposableUploadWeightHeight: Disposable? = null
    private var anthroList = ArrayList<Anthropometry>()
    private var type = ""
    private var patientId = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_view_anthropometry, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = activity as ViewAnthropometryActivity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments give an empty list and empty strings; an empty list leads to the
        // no-data layout rather than an empty RecyclerView.
        anthroList = arguments?.getParcelableArrayList("MODEL_LIST") ?: ArrayList()
        type = arguments?.getString("type") ?: ""
        patientId = arguments?.getString("parent_id") ?: ""
        setUpRecycleView()
    }

    private fun setUpRecycleView() {
        if (anthroList.isNotEmpty()) {
            val viewAdapter = UploadGraphHeightWeightAdapter(anthroList, type, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewRecords)?.adapter = viewAdapter
            hideErrorLayout()
        } else {
            showErrorLayout(getString(R.string.no_data_available))
        }
    }

    /**
     * 1239 is the request code passed in onEditClick; resultCode is not checked, so a cancelled
     * edit also triggers a reload.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the edit screen: reload the records
        if (requestCode == 1239) {
            mActivity?.fetchAnthroDetails()
        }
    }

    override fun onEditClick(anthropometry: Anthropometry) {
        // Only records whose recorded_by_role, lowercased with the default locale, is exactly
        // "parent" open the editor, so "Parent" passes; an empty, null or other role does nothing,
        // with no message.
        if (!TextUtils.isEmpty(anthropometry.recorded_by_role) && anthropometry.recorded_by_role?.lowercase(
                Locale.getDefault()
            ).equals("parent")
        ) {
            startActivityForResult(
                EditAnthropometryActivity.getIntent(
                    activity,
                    patientId,
                    anthropometry
                ), 1239
            )
            AppAndroidUtils.startFwdAnimation(activity)
        }
    }

    override fun onDeleteClick(anthropometry: Anthropometry) {
        // With no network the user gets the no-internet dialog, and no confirmation is shown.
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            activity?.let {
                AppAndroidUtils.openAlertDialog(it,
                    getString(R.string.popup_delete_record_title),
                    getString(R.string.popup_delete_record_msg),
                    object : AppAndroidUtils.OnAlertDialogSelectListener {
                        override fun onPositiveButtonClick() {

                            // The delete request is sent only after the user confirms with the
                            // positive button.
                            callDeleteUploadWeightHeightApi(
                                getPatientId(), anthropometry.id
                            )
                        }
                    }
                )
            }
        } else {
            showNoInternetDialog()
        }
    }

    private fun getPatientId(): String? {
        // An empty "parent_id" argument falls back to the child currently selected in
        // MedicalHistoryActivity.
        return if (patientId.isNullOrEmpty()) MedicalHistoryActivity.selectedChild.id
        else patientId
    }

    private fun callDeleteUploadWeightHeightApi(childId: String?, anthropometricId: String?) {
        showLoader()
        disposableUploadWeightHeight = RetrofitApiClient.createService(ApiInterface::class.java)!!
            .callDeleteUploadWeightHeight(childId, anthropometricId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ handleDeleteResponse(it) }, { handleDeleteError(it) })
    }

    /**
     * On success the server message is toasted and the host reloads the list; a 401 goes to the
     * authorization-failure handling, and any other code shows the parsed error in a dialog.
     */
    private fun handleDeleteResponse(response: Response<*>) {
        dismissLoader()
        if (response.isSuccessful) {
            val body = response.body() as CommonResponse<*>?
            showToast(body?.message)
            mActivity?.fetchAnthroDetails()
        } else {
            if (response.code() == 401) {
                handleAuthorizationFailed()
            } else {
                showAPIErrorDialog(ErrorUtils.parseError(response).message!!)
            }
        }
    }

    /**
     * Every transport or parsing failure gets the same generic server error, whatever its cause.
     */
    private fun handleDeleteError(e: Throwable) {
        dismissLoader()
        showServerError()
    }

    /**
     * The retry text is always hidden here because this screen has no fetch of its own to retry.
     */
    private fun showErrorLayout(messages: String?) {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecords)?.visibility = View.GONE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.textViewNoData)?.text = messages
        requireView().findViewById<TextView>(R.id.textViewRetry)?.visibility = View.GONE
    }

    private fun hideErrorLayout() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewRecords)?.visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
    }

    /**
     * Disposing here means a delete still in flight when the fragment stops never reaches its
     * handlers, so that list is not refreshed.
     */
    override fun onStop() {
        super.onStop()
        disposableUploadWeightHeight?.dispose()
        dismissLoader()
    }
}
