/*
 * Shows a paged list of dashboard activity items loaded from the server for the signed-in user,
 * and turns taps on those items into screen launches or further API calls. onCreate caches the
 * host activity, a wait dialog and the stored user info. onActivityCreated binds an adapter to
 * notificationList and loads page 1, after which swipe-to-refresh and the list's pagination
 * listener drive further loads through the shared pageNo counter. Adapter callbacks route to
 * detail screens or to delete, like/favourite, cancel and consultation flows. Every Rx request is
 * kept in a Disposable field that onStop disposes, so responses arriving after the fragment stops
 * never reach the views.
 */
package com.soldarel.connect.fragments

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.soldarel.connect.R
import com.soldarel.connect.activity.AddDoctorActivity
import com.soldarel.connect.activity.AppointmentTimeSlotActivity
import com.soldarel.connect.activity.CustomViewActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.PayNowActivity
import com.soldarel.connect.adapters.DashboardNotificationListAdapter
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.dashboardNotifications.AppointmentTimeslot
import com.soldarel.connect.model.dashboardNotifications.DashboardNotificationResponse
import com.soldarel.connect.model.handouts.HandoutData
import com.soldarel.connect.model.handouts.HandoutSetFavouriteRequest
import com.soldarel.connect.model.handouts.HandoutSetLikeFavouriteResponse
import com.soldarel.connect.model.handouts.HandoutSetLikeRequest
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppAndroidUtils.getDateMMMddYYYYformatFromUTC
import com.soldarel.connect.util.AppAndroidUtils.hideKeyboard
import com.soldarel.connect.util.AppAndroidUtils.isNetWorkAvailable
import com.soldarel.connect.util.AppAndroidUtils.isNetWorkAvailableNoMsg
import com.soldarel.connect.util.AppAndroidUtils.openAlertDialog
import com.soldarel.connect.util.AppAndroidUtils.showLongToastMessage
import com.soldarel.connect.util.AppAndroidUtils.startFwdAnimation
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppCommonUtils.logNonFatalException
import com.soldarel.connect.util.AppWaitDialog
import com.soldarel.connect.util.NetworkUtilities.isInternet
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.Pair
import kotlinx.android.synthetic.main.fragment_activities.*
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements both adapter listener interfaces, because the adapter is built with this fragment as
 * its callback and forwards every row tap here.
 */
class ActivitiesFragment : BaseFragment(), OnDashboardNotificationItemClickListener,
    OnHandoutClickListener {

    /**
     * Set in onCreate; the many mActivity!! uses below assume the fragment is attached to a
     * MainActivity.
     */
    private var mActivity: MainActivity? = null
    private var mAdapter: DashboardNotificationListAdapter? = null
    private var mWaitDialog: AppWaitDialog? = null
    /**
     * Each request field holds only its latest subscription, because every call reassigns it;
     * onStop disposes whatever each field holds at that moment.
     */
    private var disposableGetNotificationList: Disposable? = null
    private var disposableCallInitiate: Disposable? = null
    private var disposableDeleteActivity: Disposable? = null
    private var disposableSetLikeFavourite: Disposable? = null
    private var disposableCancelAppointment: Disposable? = null

    /**
     * The adapter is given this same list instance, so additions and removals made here must be
     * followed by a notify call for the RecyclerView to redraw.
     */
    private val notificationList: MutableList<ActivitiesDashboard> = mutableListOf()
    /**
     * Replaced from each page-1 response and used only to match a child by id when booking an
     * appointment.
     */
    private var parentChildrenList: MutableList<Children> = mutableListOf()
    private var userData: Data = Data()
    /**
     * One-based page sent to the list API: incremented before each scroll load, rolled back when
     * offline, and reset to 1 on refresh and after a cancellation.
     */
    private var pageNo = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The direct cast throws ClassCastException if this fragment is hosted by any activity
        // other than MainActivity.
        mActivity = (activity as MainActivity)
        mWaitDialog = AppWaitDialog(activity as AppCompatActivity)
        userData = SharedPreferenceManager.getUserInfo(mActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_activities, container, false)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The list and adapter must exist before the listeners are attached, because the refresh
        // and pagination handlers use mAdapter.
        setUpDataWithView()
        setUpViewListener()
    }

    private fun setUpDataWithView() {
        // Both lists are cleared so that a rebuild after a cancellation starts from empty instead
        // of appending onto old rows.
        notificationList.clear()
        parentChildrenList.clear()
        mAdapter = DashboardNotificationListAdapter(notificationList, mActivity!!, this)
        recyclerViewNotification?.adapter = mAdapter

        // The first load shows the blocking loader; later refresh and scroll loads do not.
        fetchNotificationData(true, false)
    }

    private fun setUpViewListener() {

        swipeRefreshLayout?.setOnRefreshListener {
            // Offline, the refresh is dropped and only the spinner is stopped, so the current rows
            // stay visible.
            if (isNetWorkAvailable()) {
                mAdapter?.clearItem()
                // Resetting to page 1 makes the response handler replace the list and re-read
                // parent_children.
                pageNo = 1
                fetchNotificationData(false, true)
            } else {
                swipeRefreshLayout?.isRefreshing = false
            }
        }

        textViewRetry?.setOnClickListener {
            // Retry repeats the first-load path with the loader; the button is visible only for
            // the no-internet message.
            fetchNotificationData(true, false)
        }

        recyclerViewNotification?.setOnPageChangeListener(object :
            com.soldarel.connect.pagination.OnPageChangeListener {
            override fun onPageChange(page: Int) {
                // The page is advanced before the request, so the response handler sees pageNo
                // above 1 and appends instead of replacing.
                pageNo++
                fetchNotificationData(false, false)
            }
        })
    }

    /* Call API For Notification List */
    private fun fetchNotificationData(showLoader: Boolean, isRefresh: Boolean) {
        // Without a connection the outcome depends on the page: a scroll load is undone (for
        // example pageNo 3 goes back to 2, so the next scroll asks for page 3 again) and a toast
        // is shown, while a first load replaces the list with the error layout.
        if (isNetWorkAvailableNoMsg())
            callNotificationListApi(
                SharedPreferenceManager.getUserId(mActivity),
                showLoader,
                isRefresh
            )
        else if (pageNo > 1) {
            pageNo--
            showToast(getString(R.string.no_internet_connection))
        } else
            showErrorLayout(getString(R.string.no_internet_connection))
    }

    /**
     * Only one of showLoader and isSwipeRefresh is true for each caller, and the success path
     * dismisses the loader in every branch even when it was never shown.
     */
    private fun callNotificationListApi(
        parentId: String,
        showLoader: Boolean,
        isSwipeRefresh: Boolean
    ) {
        if (showLoader) {
            showLoader()
        }
        disposableGetNotificationList =
            RetrofitApiClient.createService(ApiInterface::class.java).callGetDashboardNotificationList(parentId, true, pageNo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        mActivity?.runOnUiThread {

                            // A null body or an empty activities list counts as no data; on page 1
                            // that shows the empty message, and on later pages it is ignored, so
                            // scrolling past the last page leaves the list unchanged.
                            if (response.body() != null && (response.body() as DashboardNotificationResponse).activities?.isNotEmpty() == true) {
                                if (isSwipeRefresh) {
                                    // A swipe refresh clears the rows again right before adding,
                                    // so entries left over from before the refresh are not shown
                                    // twice.
                                    mAdapter?.clearItem()
                                }
                                // Page 1 fills the shared list and redraws it, while later pages
                                // go through the adapter's append.
                                if (pageNo == 1) {
                                    notificationList.addAll((response.body() as DashboardNotificationResponse?)?.activities ?: mutableListOf())
                                    mAdapter?.notifyDataSetChanged()
                                    // Falls back to an empty list when parent_children is missing,
                                    // which leaves booking with a blank child.
                                    parentChildrenList=(response.body() as DashboardNotificationResponse?)?.parent_children?:mutableListOf()
                                    // This also stops the refresh spinner on a successful page 1;
                                    // after a failed call, the error callback stops it instead.
                                    hideErrorLayout()
                                } else {
                                    mAdapter?.appendInList((response.body() as DashboardNotificationResponse?)?.activities ?: mutableListOf())
                                }
                            } else {
                                if (pageNo == 1) {
                                    showErrorLayout(getString(R.string.you_don_t_have_any_notification_yet))
                                }
                            }
                        }
                    } else if (response.code() == 401) {
                        // A 401 from this endpoint is passed to handleAuthorizationFailed rather
                        // than shown as an error dialog.
                        handleAuthorizationFailed()
                    } else{
                        val error = ErrorUtils.parseError(response).message!!
                        showAPIErrorDialog(error)
                    }
                    dismissLoader()
                }, { e: Throwable ->
                    dismissLoader()
                    logNonFatalException(e, "Activities-callNotificationListApi")
                    // Stops the swipe spinner on a transport failure, for example a timeout.
                    swipeRefreshLayout?.isRefreshing = false
                    AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
                })
    }


    /**
     * Hides the list along with its swipe container and shows the message panel in their place.
     */
    private fun showErrorLayout(messages: String) {
        swipeRefreshLayout?.isRefreshing = false
        swipeRefreshLayout?.visibility = View.GONE
        recyclerViewNotification?.visibility = View.GONE
        layoutNoInternet?.visibility = View.VISIBLE
        textViewNoData?.visibility = View.VISIBLE

        // The retry button is chosen by comparing the message text with the no-internet string, so
        // any other message, including the empty-list one, hides it.
        if (messages == getString(R.string.no_internet_connection)) {
            textViewRetry?.visibility = View.VISIBLE
        } else {
            textViewRetry?.visibility = View.GONE
        }
        textViewNoData?.text = messages
    }

    /**
     * Reverses showErrorLayout and stops the refresh spinner.
     */
    private fun hideErrorLayout() {
        layoutNoInternet?.visibility = View.GONE
        recyclerViewNotification?.visibility = View.VISIBLE
        swipeRefreshLayout?.visibility = View.VISIBLE
        swipeRefreshLayout?.isRefreshing = false
    }

    /* Adapter callback interface*/
    override fun onAddDoctorButtonClick(item: ActivitiesDashboard) {
        // A missing child_id is passed as an empty string.
        startActivity(
            AddDoctorActivity.getIntent(
                mActivity,
                item.child_id ?: ""
            )
        )
        startFwdAnimation(requireActivity())
    }

    /**
     * Builds the doctor from the row's content and finds the child in parentChildrenList by
     * matching child_id against each entry's id.
     */
    override fun onBookAnAppointmentButtonClick(item: ActivitiesDashboard) {
        val doctorData = ChildDoctor()
        doctorData.doctor_id = item.content?.doctor?.id ?: ""
        doctorData.doctor_name = item.content?.doctor?.name
        doctorData.doctor_profile_img = item.content?.doctor?.profile_image
        doctorData.specialization = item.content?.doctor?.specialization
        doctorData.education_ary = item.content?.doctor?.qualifications
        doctorData.doctor_gender = item.content?.doctor?.gender

        var childData = Children()
        if (parentChildrenList.isNotEmpty()) {
            for (item1 in parentChildrenList) {
                if (item.child_id == item1.id) {
                    // The matching entry itself is used, so the name and image set below are
                    // written onto the object stored in parentChildrenList.
                    childData = item1
                    break
                }
            }
            // These run whenever the list is non-empty, so a row with no matching child still
            // sends a fresh Children carrying this row's name and image.
            childData.name = item.content?.child?.name
            childData.profile_image = item.content?.child?.profile_image
        }
        (mActivity as BaseActivity?)?.getDoctorClinicList(doctorData, childData)
    }

    /**
     * Maps the doctor the same way as booking, then opens the slot screen with the appointment's
     * clinic, schedule, date and timeslot taken from the row.
     */
    override fun onEditAppointmentButtonClick(item: ActivitiesDashboard) {
        val doctorData = ChildDoctor()
        doctorData.doctor_id = item.content?.doctor?.id ?: ""
        doctorData.doctor_name = item.content?.doctor?.name
        doctorData.doctor_profile_img = item.content?.doctor?.profile_image
        doctorData.specialization = item.content?.doctor?.specialization
        doctorData.education_ary = item.content?.doctor?.qualifications
        doctorData.doctor_gender = item.content?.doctor?.gender

        startActivity(
            AppointmentTimeSlotActivity.getIntent(
                mActivity!!,
                doctorData,
                item.child_id ?: "",
                "",
                getDateMMMddYYYYformatFromUTC(item.content?.appointment?.start_time),
                item.content?.appointment?.clinic_id ?: "",
                "OFFLINE",
                "",
                item.content?.appointment?.schedule ?: "",
                item.content?.clinic?.name ?: "",
                true,
                GetClinicListResponse(),
                0,
                "",
                item.content?.appointment ?: AppointmentTimeslot(),
                item.appointment?.id.toString()
            )
        )
        startFwdAnimation(requireActivity())
    }

    override fun onCancelAppointmentButtonClick(item: ActivitiesDashboard) {
        openAlertDialog(
            mActivity!!,
            "Cancel an appointment?",
            "Are you sure want to cancel an appointment?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    // The row's resource_id is used as the appointment id, with an empty string
                    // when it is missing.
                    callCancelAppointmentApi(item.resource_id ?: "")
                }
            })
    }

    override fun onHandoutItemClick(item: ActivitiesDashboard) {
        // HTML handouts are opened by an address built from the content slug; every other type
        // opens the content file directly.
        startActivity(
            CustomViewActivity.getIntent(
                mActivity,
                if (item.content?.handout_type == "HTML") {
                    "https://api.healthapp.example/public_handout/${item.content?.slug}"
                } else {
                    item.content?.file ?: ""
                },
                item.content?.name.toString(), item.content?.handout_type.toString()
            )
        )
        startFwdAnimation(requireActivity())
    }

    /**
     * In the pair, first is the row position and second is the row; the position is used after
     * deletion to remove the row locally.
     */
    override fun onDeleteHandoutCard(item: Pair<Int, ActivitiesDashboard>) {
        openAlertDialog(
            mActivity!!,
            "Delete Activity?",
            "Are you sure want to delete this activity?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    callDeleteActivityApi(
                        SharedPreferenceManager.getUserId(mActivity),
                        item.second.id ?: "", item.first
                    )
                }
            })
    }

    override fun onClickOfLikeButton(isChecked: Boolean, item: Pair<Int, ActivitiesDashboard>) {
        // Like and favourite share one request method, and the boolean after isChecked selects the
        // like endpoint.
        callSetHandoutLikeFavouriteApi(
            item.second.content?.handout_id ?: "", item.second.child_id ?: "",
            isChecked, true, item.first
        )
    }

    override fun onClickOfFavouriteButton(
        isChecked: Boolean,
        item: Pair<Int, ActivitiesDashboard>
    ) {
        callSetHandoutLikeFavouriteApi(
            item.second.content?.handout_id ?: "", item.second.child_id ?: "",
            isChecked, false, item.first
        )
    }

    override fun onConsultNowButtonClick(item: ActivitiesDashboard) {
        // purpose_of_visit chooses the call type: "Tele-consultation" uses 1,
        // "Video-consultation", "Home Care" and "Service" use 2, and any other purpose uses 2 only
        // when show_video_consultation_link is non-empty.
        when (item.appointment?.purpose_of_visit) {
            "Tele-consultation" -> {
                callAPIStartConsultationCall(item, item.appointment?.id, 1)
            }
            "Video-consultation", "Home Care", "Service" -> {
                callAPIStartConsultationCall(item, item.appointment?.id, 2)
            }
            else -> {
                if (item.appointment?.show_video_consultation_link.isNullOrEmpty()) {
                    showToast(getString(R.string.hint_unable_to_initiate_the_call))
                } else {
                    callAPIStartConsultationCall(item, item.appointment?.id, 2)
                }
            }
        }

    }

    override fun onPayNowButtonClick(item: ActivitiesDashboard) {
        // The keyboard is hidden before the payment screen opens.
        hideKeyboard(mActivity)
        startActivity(
            PayNowActivity.getIntent(
                mActivity!!,
                item.appointment?.teleconsultation_payment_link ?: "", "Consultation Payment",
            )
        )
        startFwdAnimation(requireActivity())
    }

    override fun onChatNowButtonClick(item: ActivitiesDashboard, position: Int) {
        if (item.title == "Chat Notification") {
        }
    }

    override fun onViewPrescriptionClick(item: ActivitiesDashboard) {
        // Nothing happens when the row has no file; the same rule holds for invoice_file below.
        item.content?.file?.let {
            mActivity?.openInvoicePrescriptionActivity(it, getString(R.string.prescriptions))
        }
    }

    override fun onViewInvoiceClick(item: ActivitiesDashboard) {
        item.content?.invoice_file?.let {
            mActivity?.openInvoicePrescriptionActivity(it, getString(R.string.hint_invoice))
        }
    }

    /**
     * Opens a handout shown inside a row, using its shareable link and a fixed detail title.
     */
    override fun onHandoutClick(item: HandoutData) {
        startActivity(
            CustomViewActivity.getIntent(
                mActivity,
                item.shareable_link.toString(), getString(R.string.hint_handout_detail),
                item.handout_type.toString()
            )
        )
        startFwdAnimation(requireActivity())
    }


    /* Starts a consultation call once camera and audio permissions are granted */
    private fun callAPIStartConsultationCall(
        activitiesDashboard: ActivitiesDashboard,
        appointmentId: Long?,
        type: Int
    ) {
        // A missing or non-positive appointment id shows the generic error toast, and a detached
        // fragment returns without doing anything.
        if (appointmentId != null && appointmentId > 0) {
            val activity = activity ?: return
            val perms = arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )

            // The confirmation dialog appears only when camera and microphone are already granted;
            // otherwise the permissions are only requested and no call is started from this path.
            if (EasyPermissions.hasPermissions(activity, *perms)) {
                startCall(activitiesDashboard, type)
            } else {
                EasyPermissions.requestPermissions(
                    this, getString(R.string.msg_runtime_permission),
                    112, *perms
                )
            }
        } else {
            showLongToastMessage(getString(R.string.error_something_went_wrong))
        }
    }

    /**
     * The confirmation dialog's listener is HomeFragmentStartCallClosure, built from the row, this
     * fragment and the call type.
     */
    private fun startCall(activitiesDashboard: ActivitiesDashboard, type: Int) {
        openAlertDialog(
            mActivity!!,
            "Consultation Call",
            "Are you sure want to start call?",
            HomeFragmentStartCallClosure(activitiesDashboard, this, type)
        )
    }

    /* Call API for Set Handout Like Favourite */
    private fun callSetHandoutLikeFavouriteApi(
        handoutId: String,
        childId: String,
        isMarked: Boolean,
        isLike: Boolean,
        position: Int
    ) {
        // When there is no network, a toast is shown and no request is made, so the toggle gets no
        // server update.
        if (!isInternet(mActivity)) {
            showToast(getString(R.string.hint_networkError))
            return
        }

        showLoader()
        // isLike picks the like endpoint; otherwise the favourite endpoint is used, and both take
        // the same handout and child ids.
        disposableSetLikeFavourite = if (isLike) {
            RetrofitApiClient.createService(ApiInterface::class.java).callSetLike(handoutId, HandoutSetLikeRequest(childId, isMarked))
        } else {
            RetrofitApiClient.createService(ApiInterface::class.java).callSetFavourite(
                handoutId,
                HandoutSetFavouriteRequest(childId, isMarked)
            )
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    showToast((response.body() as HandoutSetLikeFavouriteResponse?)?.message)
                    // The returned handout replaces the one in the row at the position captured
                    // when the button was tapped, and the whole list is redrawn.
                    notificationList[position].handout = (response.body() as HandoutSetLikeFavouriteResponse?)?.handout
                    mAdapter?.notifyDataSetChanged()
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    showAPIErrorDialog(ErrorUtils.parseError(response).message)
                }
                dismissLoader()
            }, { e: Throwable ->
                dismissLoader()
                logNonFatalException(e, "callSetHandoutLikeFavouriteApi")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }

    /* Call API For Delete Particular Activity */
    private fun callDeleteActivityApi(parentId: String, activityId: String, itemPosition: Int) {

        // Unlike the like/favourite path, a missing network here opens the no-internet dialog
        // instead of a toast.
        if (!isInternet(mActivity)) {
            showNoInternetDialog()
            return
        }

        showLoader()
        disposableDeleteActivity =
            RetrofitApiClient.createService(ApiInterface::class.java).callDeleteDashboardActivity(parentId, activityId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        showToast((response.body() as CommonResponse?)?.message)
                        // The row is removed at the position captured when the confirmation was
                        // shown, and then the removal is notified to the adapter.
                        notificationList.removeAt(itemPosition)
                        mAdapter?.notifyItemRemoved(itemPosition)
                        mAdapter?.notifyDataSetChanged()
                    } else if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else{
                        val error = ErrorUtils.parseError(response).message!!
                        showAPIErrorDialog(error)
                    }
                    dismissLoader()
                }, { e: Throwable ->
                    dismissLoader()
                    logNonFatalException(e, "callDeleteActivityApi")
                    AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
                })
    }

    /* Call API for cancel appointment */
    private fun callCancelAppointmentApi(appointmentId: String) {

        // Checks the network first; when offline, the no-internet dialog appears and no request is
        // sent.
        if (!isInternet(mActivity)) {
            showNoInternetDialog()
            return
        }

        showLoader()
        disposableCancelAppointment = RetrofitApiClient.createService(ApiInterface::class.java).callCancelAppointment(appointmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    showToast((response.body() as CommonResponse?)?.message)
                    // After a successful cancellation the list is rebuilt from page 1, with a new
                    // adapter and the loader shown.
                    pageNo = 1
                    setUpDataWithView()
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else{
                    val error = ErrorUtils.parseError(response).message!!
                    showAPIErrorDialog(error)
                }
                dismissLoader()
            }, { e: Throwable ->
                dismissLoader()
                // A transport failure here is only logged, with no message shown to the user.
                logNonFatalException(e, "Activities-callCancelAppointmentApi")
            })
    }

    /* Finish All apis */
    override fun onStop() {
        super.onStop()
        // Disposing each stored subscription stops pending responses from touching views after the
        // fragment stops.
        disposableCancelAppointment?.dispose()
        disposableGetNotificationList?.dispose()
        disposableSetLikeFavourite?.dispose()
        disposableDeleteActivity?.dispose()
        disposableCallInitiate?.dispose()
        // The loader is dismissed as well, because disposed requests never reach their own
        // dismissLoader calls.
        dismissLoader()
    }

}
