/*
 * Loads the vaccine schedule for MedicalHistoryActivity.selectedChild from the API and shows it as
 * a scrollable list. The request runs through RxJava, and its result map of age groups is
 * flattened into header and item rows for VaccineListAdapter. Once the rows are laid out, the page
 * scrolls to the current age group. Progress, list and message views are switched between loading,
 * data, no-data and offline states. The request is disposed in onStop and reissued in onStart if
 * it was still active, and list callbacks open handouts or ask the host activity to book an
 * appointment.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.adapters.OnVaccineListItemClickListener
import com.soldarel.connect.adapters.VaccineListAdapter
import com.soldarel.connect.animation.ViewPropertyObjectAnimator
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.vaccine.VaccineItem
import com.soldarel.connect.model.vaccine.VaccineListResponse
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.NetworkUtilities
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.net.HttpURLConnection

class VaccineFragment : BaseFragment(), OnVaccineListItemClickListener<VaccineItem> {

    /**
     * Kept so onStop can cancel the request and check whether it was still running.
     */
    private var disposableGetVaccineList: Disposable? = null
    /**
     * Set in onStop and consumed in onStart, so an interrupted load is retried once when the
     * fragment becomes visible again.
     */
    private var isVaccineListPending = false
    private var mActivity: MedicalHistoryActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws ClassCastException if the host activity is not a MedicalHistoryActivity.
        mActivity = activity as MedicalHistoryActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_vaccine, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // A null child id is sent as an empty string.
        callVaccineListApi(MedicalHistoryActivity.selectedChild.id ?: "")
    }

    private fun callVaccineListApi(childId: String) {
        // Offline, no request is made: the list and progress bar are hidden, and the network-error
        // text is shown in the layoutNoInternet container.
        if (!NetworkUtilities.isInternet(requireActivity())) {
            requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility =
                View.GONE
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewVaccine)?.visibility =
                View.GONE
            requireView().findViewById<TextView?>(R.id.textViewNoData)?.text =
                getString(R.string.hint_networkError)
            requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
            return
        }
        showProgressBar()
        // The call runs on the io scheduler and both callbacks run on the main thread, where they
        // touch views.
        disposableGetVaccineList =
            RetrofitApiClient.createService(ApiInterface::class.java).callGetVaccineList(childId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                    { response ->
                        dismissProgressBar()
                        if (response.isSuccessful) {
                            // Only a non-empty vaccine map goes on to build the list. A missing
                            // body or an empty map reuses the message container to show the
                            // no-data text.
                            if (response.body() != null && response.body()?.non_one_off_vaccines != null && response.body()?.non_one_off_vaccines?.isNotEmpty() == true) {
                                // Any exception while building or attaching the rows becomes a
                                // generic toast instead of a crash in the subscriber.
                                try {
                                    setVaccineListData(response)
                                } catch (e: Exception) {
                                    showToast(getString(R.string.error_something_went_wrong))
                                }
                            } else {
                                requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility =
                                    View.GONE
                                requireView().findViewById<RecyclerView?>(R.id.recyclerViewVaccine)?.visibility =
                                    View.GONE
                                requireView().findViewById<TextView?>(R.id.textViewNoData)?.text =
                                    getString(R.string.no_data_available)
                                requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility =
                                    View.VISIBLE
                            }
                        } else {
                            // A 401 is passed to handleAuthorizationFailed. Other HTTP errors show
                            // the message that ErrorUtils parses from the error response.
                            if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                handleAuthorizationFailed()
                            } else {
                                showToast(ErrorUtils.parseError(response).message!!)
                            }
                        }
                    }, {
                        // Transport or parsing failures reach this error consumer.
                        dismissProgressBar()
                        showServerError()
                    })
    }

    /**
     * Each map key in iteration order adds a header row, followed by that key's items. For
     * example, with groups "Birth" (2 items) and "6 weeks" (3 items) and current_age_group "6
     * weeks", rows 0-2 are Birth, the header is row 3, and selectPosition becomes 4, the first
     * item under the current group. If no group matches, it stays 0.
     */
    private fun setVaccineListData(response: Response<VaccineListResponse?>) {
        val currentTime = response.body()?.current_age_group ?: ""
        var selectPosition = 0
        val finalVaccineList = mutableListOf<VaccineItem>()
        val keyList = response.body()?.non_one_off_vaccines?.keys
        // Ensures that, across all groups, only the first item whose status equals "Still have
        // time for immunization" (ignoring case) is flagged firstFutureVaccine.
        var isFirstRemainingVaccineFound = false
        keyList!!.forEach { vaccineType ->
            val vaccineHeaderData = VaccineItem(true, vaccineType)
            finalVaccineList.add(vaccineHeaderData)
            // The age-group match ignores case.
            if (vaccineType.equals(currentTime, true)) {
                selectPosition = finalVaccineList.size
            }
            response.body()?.non_one_off_vaccines!!.get(vaccineType)!!.forEach { item ->
                if (!item.status.isNullOrEmpty() && item.status.equals(
                        "Still have time for immunization", true
                    ) && !isFirstRemainingVaccineFound
                ) {
                    isFirstRemainingVaccineFound = true
                    item.firstFutureVaccine = true
                }
                // Items from the response are explicitly marked as non-header rows so the adapter
                // can tell them from the headers added above.
                item.header = false
                finalVaccineList.add(item)
            }
        }
        val layoutManager = LinearLayoutManager(requireActivity())
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewVaccine)?.layoutManager =
            layoutManager
        val vaccineListAdapter = VaccineListAdapter(
            finalVaccineList, requireActivity(), this
        )
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewVaccine)?.adapter =
            vaccineListAdapter
        // Scroll to the current age group once the list has been laid out
        Handler(Looper.getMainLooper()).post {
            requireView().findViewById<RecyclerView?>(R.id.recyclerViewVaccine)?.apply {
                val nestedScrollView =
                    requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)
                val animator: ViewPropertyObjectAnimator =
                    ViewPropertyObjectAnimator.animate(nestedScrollView)
                // The target combines the list's offset inside the scroll content with the chosen
                // child's offset inside the list. A list at 120 px with the child at 600 px
                // animates the NestedScrollView to scrollY 720.
                animator.scrollY(
                    (this.y + this.getChildAt(selectPosition).y).toInt()
                ).start()
            }
        }

    }

    override fun onListItemClick(vaccineItem: VaccineItem) {
        // A handout opens only when its URL is non-empty and URLUtil accepts it; otherwise a toast
        // explains that there is none.
        if (vaccineItem.handout_url.isNullOrEmpty() || !URLUtil.isValidUrl(vaccineItem.handout_url ?: "")) {
            showToast(getString(R.string.error_vaccine_no_handouts))
        } else {
            startActivity(
                CustomViewActivity.getIntent(
                    requireActivity(),
                    vaccineItem.handout_url!!,
                    getString(R.string.hint_handout_detail)
                )
            )
        }
    }

    override fun onBookAnAppointmentButtonClick(item: Pair<*, *>) {
        // With no doctors a toast names the selected child. Otherwise a new Children is built
        // field by field from selectedChild and handed to the host activity, together with the
        // first entry of doctorList.
        if (doctorList.isNullOrEmpty()) {
            showToast("Please assign at least one doctor to ${MedicalHistoryActivity.selectedChild.name}")
        } else {
            val child = Children().apply {
                dob = MedicalHistoryActivity.selectedChild.dob
                gender = MedicalHistoryActivity.selectedChild.gender
                id = MedicalHistoryActivity.selectedChild.id
                name = MedicalHistoryActivity.selectedChild.name
                child_mobile = MedicalHistoryActivity.selectedChild.child_mobile
                profile_image = MedicalHistoryActivity.selectedChild.profile_image
                relevant_anthropometical_parameters =
                    MedicalHistoryActivity.selectedChild.relevant_anthropometical_parameters
                assigned_chart_type = MedicalHistoryActivity.selectedChild.assigned_chart_type
                child_doctors = MedicalHistoryActivity.selectedChild.child_doctors
            }
            mActivity?.getDoctorClinicList(doctorList[0], child)
        }
    }

    /**
     * While loading, both the list and the message container are hidden.
     */
    private fun showProgressBar() {
        requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility =
            View.VISIBLE
        requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewVaccine)?.visibility =
            View.GONE
    }

    /**
     * The list is made visible before its content is known, and the no-data branch then hides it
     * again.
     */
    private fun dismissProgressBar() {
        requireView().findViewById<ProgressBar?>(R.id.progressBar)?.visibility =
            View.GONE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewVaccine)?.visibility =
            View.VISIBLE
        requireView().findViewById<View?>(R.id.layoutNoInternet)?.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        if (isVaccineListPending) {
            isVaccineListPending = false
            setUpDataWithView()
        }
    }

    override fun onStop() {
        super.onStop()
        // A null disposable counts as not pending. The flag is captured before dispose(), which
        // would otherwise always report disposed.
        isVaccineListPending = disposableGetVaccineList?.isDisposed == false
        disposableGetVaccineList?.dispose()
    }

}
