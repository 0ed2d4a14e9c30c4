/*
 * Loads a child's medical history and then its invoices in two chained network calls, and shows
 * both as tabs in a pager. The child comes from the "MODEL" argument, and setUpDataWithView fills
 * the header and starts the first request. Only a successful first response leads to the invoice
 * request, which carries that response along so the adapter gets both bodies at once. The helper
 * methods switch between spinner, error text and pager/tab views, and onStop disposes both
 * subscriptions. A host can reload through updateScreen and receive header clicks through the
 * registered listener.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.soldarel.connect.R
import com.soldarel.connect.adapters.PatientHistoryPagerAdapter
import com.soldarel.connect.animation.ZoomOutPageTransformer
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.PatientHistoryCallbackListener
import com.soldarel.connect.model.medicalHistory.GetChildInfoResponse
import com.soldarel.connect.model.medicalHistory.GetMedicalHistoryRecords
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_patient_history.*

class PatientHistoryFragment : BaseFragment() {

    // Starts as an empty model, so its fields read as null instead of the property being null
    // before the arguments are read.
    private var selectedChildren = GetChildInfoResponse()
    // Both request handles are kept so onStop can dispose any request still running.
    private var disposableGetChildList: Disposable? = null
    private var disposableGetInvoiceList: Disposable? = null
    // Set by the host through setPatientHistoryCallbackListener; until then, header clicks are
    // dropped because the calls go through the safe-call operator.
    private var listener: PatientHistoryCallbackListener<String>? = null
    // Page index applied to the pager once both responses have arrived.
    private var selectedTabIndex = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_patient_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedTabIndex = arguments?.getInt("type") ?: 0
        // With no argument the empty model stays, so the request below is sent with an empty child
        // id.
        selectedChildren = arguments?.getParcelable("MODEL") ?: GetChildInfoResponse()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Bundle.getInt already returns 0 for a missing key, so the elvis fallback only applies
        // when there are no arguments at all.
        selectedTabIndex = arguments?.getInt("tab_type") ?: 0
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        textViewChildName?.text = selectedChildren.name
        // The first parent entry's relation goes to the image helper; with no parent entries the
        // fixed text "None of above" is passed instead.
        val relationName = if (selectedChildren.child_parent.isNullOrEmpty()) {
            "None of above"
        } else {
            selectedChildren.child_parent?.get(0)?.relation
        }
        AppAndroidUtils.setChildImage(
            context,
            selectedChildren.profile_image ?: "",
            selectedChildren.gender ?: "",
            relationName ?: "",
            imageViewChildProfile
        )
        // Starts the load chain using the user id stored in shared preferences.
        callGetMedicalHistoryRecordsList(
            SharedPreferenceManager.getUserId(requireActivity()),
            selectedChildren.id ?: ""
        )
        // Both header views report the same click, with an empty string as payload.
        imageViewChildProfile?.setOnClickListener { listener?.onPatientHistoryViewClick("") }
        textViewChildName?.setOnClickListener { listener?.onPatientHistoryViewClick("") }
    }

    fun setPatientHistoryCallbackListener(callListener: PatientHistoryCallbackListener<String>) {
        listener = callListener
    }

    private fun callGetMedicalHistoryRecordsList(parentId: String, childId: String) {
        // When offline, pager, tabs and spinner are hidden and the no-connection text is shown,
        // and no request is made.
        if (!NetworkUtilities.isInternet(requireActivity())) {
            showToast(getString(R.string.hint_networkError))
            viewPagerPatientHistory?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            tabLayoutPatientHistory?.visibility = View.GONE
            textViewError?.visibility = View.VISIBLE
            textViewError?.text = getString(R.string.no_internet_connection)
        } else {
            // On the success path this spinner stays up until the invoice call answers, because
            // only getInvoiceList dismisses it there.
            showProgressBar()
            // The request runs on the io scheduler and results come back on the main thread, so
            // the callbacks can touch views.
            disposableGetChildList = RetrofitApiClient.createService(ApiInterface::class.java)
                .callGetMedicalHistoryRecords(parentId, childId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    if (it.isSuccessful) {
                        getInvoiceList(parentId, childId, it.body())
                    } else {
                        // A 401 goes to the base class's authorization handling; other codes show
                        // the message parsed from the error body.
                        if (it.code() == 401) {
                            dismissProgressBar()
                            handleAuthorizationFailed()
                        } else {
                            dismissProgressBar()
                            val errorMessage = ErrorUtils.parseError(it).message
                            showToast(errorMessage!!)
                        }
                    }
                }, {
                    // Errors from the stream itself, such as no response at all, show the generic
                    // server error.
                    dismissProgressBar()
                    showServerError()
                })
        }
    }

    private fun getInvoiceList(
        parentId: String,
        childId: String,
        medicalHistoryRecords: GetMedicalHistoryRecords?
    ) {
        disposableGetInvoiceList = RetrofitApiClient.createService(ApiInterface::class.java)
                .callGetMedicalHistoryInvoice(parentId, childId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // dismissProgressBar also makes pager and tabs visible, so it runs before the
                    // response code is checked.
                    dismissProgressBar()
                    if (it.isSuccessful) {
                        viewPagerPatientHistory?.visibility = View.VISIBLE
                        tabLayoutPatientHistory?.visibility = View.VISIBLE
                        textViewError?.visibility = View.GONE
                        // A new adapter is built on each load, so a reload replaces the pages from
                        // the previous one.
                        val mainPagerAdapter = PatientHistoryPagerAdapter(
                            childFragmentManager,
                            medicalHistoryRecords!!,
                            it.body()!!,
                            false
                        )
                        viewPagerPatientHistory?.adapter = mainPagerAdapter
                        viewPagerPatientHistory?.setPageTransformer(true, ZoomOutPageTransformer())
                        // Tabs are bound after the adapter is set so they take their titles from
                        // it; the current item is set last, so a stored index of 1 opens the
                        // second tab.
                        tabLayoutPatientHistory?.setupWithViewPager(viewPagerPatientHistory)
                        viewPagerPatientHistory?.currentItem = selectedTabIndex
                    } else {
                        if (it.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            val errorMessage = ErrorUtils.parseError(it).message
                            showToast(errorMessage!!)
                        }
                    }
                }, {
                    showToast(getString(R.string.error_server_error_message))
                    dismissProgressBar()
                    dismissLoader()
                })
    }

    // These two helpers flip between a spinner-only state and a content state with the error text
    // hidden.
    private fun showProgressBar() {
        progressBar?.visibility = View.VISIBLE
        viewPagerPatientHistory?.visibility = View.GONE
        tabLayoutPatientHistory?.visibility = View.GONE
        textViewError?.visibility = View.GONE
    }

    private fun dismissProgressBar() {
        viewPagerPatientHistory?.visibility = View.VISIBLE
        tabLayoutPatientHistory?.visibility = View.VISIBLE
        textViewError?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    // Disposing here stops pending callbacks from updating views after the fragment has stopped.
    override fun onStop() {
        super.onStop()
        disposableGetChildList?.dispose()
        disposableGetInvoiceList?.dispose()
        dismissLoader()
    }

    // Reads the tab index again and reruns both calls for the same child.
    fun updateScreen() {
        selectedTabIndex = arguments?.getInt("tab_type") ?: 0
        callGetMedicalHistoryRecordsList(
            SharedPreferenceManager.getUserId(requireActivity()),
            selectedChildren.id ?: ""
        )
    }
}
