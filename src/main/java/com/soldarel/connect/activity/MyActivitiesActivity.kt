/*
 * Shows the signed-in parent's activity timeline as a paged list and carries out the actions each
 * card offers. onCreate reads the stored user, builds the adapter over notificationList and loads
 * page 1. Scrolling asks for the next page, and the retry text repeats the load after an error.
 * Card callbacks either open other screens or send API calls that cancel an appointment, delete an
 * activity, or set a handout like or favourite, then update notificationList and the adapter on
 * the main thread. Each request's subscription is kept in a Disposable field so that onStop can
 * dispose of it and close the loader.
 */
package com.soldarel.connect.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DashboardNotificationListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.dashboardNotifications.AppointmentTimeslot
import com.soldarel.connect.model.handouts.HandoutSetFavouriteRequest
import com.soldarel.connect.model.handouts.HandoutSetLikeRequest
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.pagination.OnPageChangeListener
import com.soldarel.connect.pagination.PaginationRecyclerView
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppWaitDialog
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

/**
 * Receives card clicks from DashboardNotificationListAdapter, which is given this activity as its
 * listener in setUpDataWithView.
 */
class MyActivitiesActivity : BaseActivity(), OnDashboardNotificationItemClickListener {

    /**
     * One Disposable per request type. A new request of the same type overwrites the field, so
     * onStop disposes of the latest one of each type.
     */
    private var disposableGetNotificationList: Disposable? = null
    private var disposableCancelAppointment: Disposable? = null
    private var disposableGetChildList: Disposable? = null
    private var disposableSetLikeFavourite: Disposable? = null
    private var disposableDeleteActivity: Disposable? = null
    private var disposableCallInitiate: Disposable? = null

    private var mAdapter: DashboardNotificationListAdapter? = null
    private var mWaitDialog: AppWaitDialog? = null
    /**
     * Request code passed to startActivityForResult when the payment screen is opened.
     */
    private val reqCodeAddPatient = 100

    /**
     * Rows passed to the adapter. They are replaced when page 1 loads and edited by index on like,
     * favourite and delete.
     */
    private val notificationList = mutableListOf<ActivitiesDashboard>()

    /**
     * Children of the parent from the page-1 response. onBookAnAppointmentButtonClick looks up the
     * tapped card's child here by id.
     */
    private var parentChildrenList = mutableListOf<Children>()

    private var userData = Data()
    /**
     * Last page that loaded with data. A load-more request asks for pageNo + 1, and pageNo only
     * moves on a non-empty response, so an empty page is asked for again on the next scroll.
     */
    private var pageNo = 1

    /**
     * This Activity is used to show timeline list
     */
    companion object {
        /**
         * Takes no extras; callers only need the starting Activity.
         */
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, MyActivitiesActivity::class.java)
        }
    }


    /**
     * The wait dialog and user data are set before setUpDataWithView starts the first request,
     * which can show the loader.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_activities)
        setUpActivityToolBar(getString(R.string.my_activities))
        mWaitDialog = AppWaitDialog(this)
        userData = SharedPreferenceManager.getUserInfo(this)
        setUpDataWithView()
        checkPermissions()
        checkCallPermissions()
    }

    /**
     * Resets to a first-page state and reloads; also used after a successful cancellation.
     * Clearing both lists and building a new adapter drops all earlier rows before page 1 arrives,
     * and the listeners are attached again on each call.
     */
    private fun setUpDataWithView() {
        pageNo = 1
        notificationList.clear()
        parentChildrenList.clear()
        mAdapter = DashboardNotificationListAdapter(notificationList, this, this)
        findViewById<PaginationRecyclerView>(R.id.rvMyActivities)?.adapter = mAdapter
        fetchTimelineHistory(true, false)
        setUpViewListener()
    }

    private fun setUpViewListener() {

        // Retry sends the same request as the first load, asking for the current pageNo without
        // advancing it.
        findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener {
            fetchTimelineHistory(true, false)
        }

        findViewById<PaginationRecyclerView>(R.id.rvMyActivities)?.setOnPageChangeListener(object :
            OnPageChangeListener {
            // The page number from the view is not used; the next page comes from pageNo + 1 in
            // callNotificationListApi.
            override fun onPageChange(page: Int) {
                fetchTimelineHistory(showLoader = false, loadMore = true)
            }
        })
    }

    /**
     * Offline state is shown in the page's own error layout with a retry button. The action calls
     * below instead show a dialog and stop.
     */
    private fun fetchTimelineHistory(showLoader: Boolean, loadMore: Boolean) {
        AppAndroidUtils.hideKeyboard(this)
        if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            callNotificationListApi(SharedPreferenceManager.getUserId(this), showLoader, loadMore)
        } else {
            showErrorLayout(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Hides the list and shows the no-data area with the given message and the retry button;
     * hideNoResultLayout undoes each of these changes.
     */
    private fun showErrorLayout(messages: String) {
        findViewById<PaginationRecyclerView>(R.id.rvMyActivities)?.visibility = View.GONE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewRetry)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.text = messages
    }

    private fun hideNoResultLayout() {
        findViewById<PaginationRecyclerView>(R.id.rvMyActivities)?.visibility = View.VISIBLE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
        findViewById<TextView>(R.id.textViewNoData)?.visibility = View.GONE
        findViewById<TextView>(R.id.textViewRetry)?.visibility = View.GONE
    }

    /**
     * Called after a delete; once the last row is removed, the list is replaced by the
     * empty-timeline message.
     */
    private fun updateResults() {
        if ((mAdapter?.itemCount ?: 0) <= 0) {
            showErrorLayout(getString(R.string.you_don_t_have_any_notification_yet))
        }
    }

    private fun callNotificationListApi(parentId: String, showLoader: Boolean, isLoadMore: Boolean) {

        if (showLoader) {
            showLoader()
        }

        // Example: with pageNo at 2, a scroll sends page 3 and a retry sends page 2.
        val requestPage = if (isLoadMore) pageNo + 1 else pageNo
        disposableGetNotificationList =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .callGetDashboardNotificationList(parentId, true, requestPage)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        // An empty first page shows the empty message. An empty later page changes
                        // nothing, so the list keeps its rows and pageNo stays where it was.
                        if (response.body()?.activities.isNullOrEmpty()) {
                            if(requestPage == 1){
                                dismissLoader()
                                findViewById<PaginationRecyclerView>(R.id.rvMyActivities)?.visibility = View.GONE
                                showErrorLayout(getString(R.string.you_don_t_have_any_notification_yet))
                            }
                        }else {
                            try {
                                findViewById<PaginationRecyclerView>(R.id.rvMyActivities)?.visibility = View.VISIBLE
                                runOnUiThread {
                                    // pageNo advances only here, after the server has returned
                                    // rows for requestPage.
                                    pageNo = requestPage
                                    // Page 1 replaces the rows and refreshes the children list
                                    // used for booking; later pages are appended through the
                                    // adapter instead.
                                    if (requestPage == 1) {
                                        notificationList.clear()
                                        notificationList.addAll(response.body()?.activities ?: arrayListOf())
                                        mAdapter?.notifyDataSetChanged()
                                        parentChildrenList = response.body()?.parent_children ?: arrayListOf()
                                    } else {
                                        mAdapter?.appendInList(response.body()?.activities ?: arrayListOf())
                                    }
                                }
                                hideNoResultLayout()
                                dismissLoader()
                            } catch (e: Exception) {
                                // An exception while updating the views closes the loader and
                                // shows a generic error dialog.
                                dismissLoader()
                                showErrorDialog()
                            }
                        }
                    } else {
                        // A 401 goes to handleAuthorizationFailed; any other failed status shows
                        // the server's parsed error message.
                        if (response.code() == 401) {
                            dismissLoader()
                            handleAuthorizationFailed()
                        } else {
                            dismissLoader()
                            val message = ErrorUtils.parseError(response).message
                            showAPIErrorDialog(message!!)
                        }
                    }
                }, {
                    // Network or parsing errors end here with a generic server error.
                    dismissLoader()
                    showServerError()
                })
    }

    /**
     * Opens the add-doctor screen for the card's child; a missing child id is sent as an empty
     * string.
     */
    override fun onAddDoctorButtonClick(item: ActivitiesDashboard) {
        startActivity(
            AddDoctorActivity.getIntent(
                this,
                item.child_id ?: ""
            )
        )
        AppAndroidUtils.startFwdAnimation(this)
    }

    override fun onBookAnAppointmentButtonClick(item: ActivitiesDashboard) {
        // Builds the doctor to pass on from the doctor nested in the card's content; a missing id
        // becomes an empty string.
        val childDoctor = ChildDoctor().apply {
            doctor_id = item.content?.doctor?.id ?: ""
            doctor_name = item.content?.doctor?.name
            doctor_profile_img = item.content?.doctor?.profile_image
            specialization = item.content?.doctor?.specialization
            education_ary = item.content?.doctor?.qualifications
            doctor_gender = item.content?.doctor?.gender
        }

        var childObj = Children()

        // When parentChildrenList holds a child with the card's child_id, that list entry is used
        // and its name and image are overwritten with the card's values. With no match, a new
        // Children gets those values instead. With an empty list, the new Children keeps no name
        // or image.
        if (parentChildrenList.isNotEmpty()) {
            for (obj in parentChildrenList) {
                if (item.child_id == obj.id) {
                    childObj = obj
                    break
                }
            }
            childObj.name = item.content?.child?.name
            childObj.profile_image = item.content?.child?.profile_image
        }

        // getDoctorClinicList receives the doctor and child built above.
        getDoctorClinicList(childDoctor, childObj)
    }

    override fun onEditAppointmentButtonClick(item: ActivitiesDashboard) {
        val childDoctor = ChildDoctor().apply {
            doctor_id = item.content?.doctor?.id ?: ""
            doctor_name = item.content?.doctor?.name
            doctor_profile_img = item.content?.doctor?.profile_image
            specialization = item.content?.doctor?.specialization
            education_ary = item.content?.doctor?.qualifications
            doctor_gender = item.content?.doctor?.gender
        }

        // Missing appointment fields fall back to an empty string or a new object before they are
        // passed on.
        val childId = item.child_id ?: ""
        val appointmentDate =
            AppAndroidUtils.getDateMMMddYYYYformatFromUTC(item.content?.appointment?.start_time)
        val clinicID = item.content?.appointment?.clinic_id ?: ""
        val paymentDetail = item.content?.appointment?.schedule ?: ""
        val clinicName = item.content?.clinic?.name ?: ""
        val clinicObj = GetClinicListResponse()
        val timeObj = item.content?.appointment ?: AppointmentTimeslot()
        val appointmentId = item.appointment?.id.toString()


        // Arguments are positional and must follow the parameter order of
        // AppointmentTimeSlotActivity.getIntent; only appointmentId is named.
        startActivity(
            AppointmentTimeSlotActivity.getIntent(
                activity = this,
                childDoctor,
                childId,
                "",
                appointmentDate,
                clinicID,
                "OFFLINE",
                "",
                paymentDetail,
                clinicName,
                true,
                clinicObj,
                0,
                "",
                timeObj,
                appointmentId = appointmentId
            )
        )
        AppAndroidUtils.startFwdAnimation(this)

    }

    override fun onCancelAppointmentButtonClick(item: ActivitiesDashboard) {
        // The cancel request is sent only after the user confirms. It uses the card's resource_id,
        // or an empty string when that is absent.
        AppAndroidUtils.openAlertDialog(this,
            title = "Cancel an appointment?",
            message = "Are you sure want to cancel an appointment?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    callCancelAppointmentApi(item.resource_id ?: "")
                }
            }
        )
    }

    override fun onHandoutItemClick(item: ActivitiesDashboard) {
        val shareLink = item.content?.shareable_link.toString()
        val receipentName = item.content?.name.toString()
        startActivity(
            CustomViewActivity.getIntent(
                this,
                shareLink,
                receipentName,
                item.content?.handout_type.toString()
            )
        )
        AppAndroidUtils.startFwdAnimation(this)
    }

    override fun onDeleteHandoutCard(item: Pair<Int, ActivitiesDashboard>) {
        // item.first is the row's position. After the server confirms the delete, it is used to
        // remove that row from notificationList.
        AppAndroidUtils.openAlertDialog(this,
            title = "Delete Activity?",
            message = "Are you sure want to delete this activity?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {
                override fun onPositiveButtonClick() {
                    val parentId = SharedPreferenceManager.getUserId(this@MyActivitiesActivity)
                    val activityId = item.second.id ?: ""
                    callDeleteActivityApi(parentId, activityId, item.first)
                }
            }
        )
    }

    /**
     * Like and favourite share one request path. The isLike flag picks the endpoint, and
     * item.first tells which row to update.
     */
    override fun onClickOfLikeButton(isChecked: Boolean, item: Pair<Int, ActivitiesDashboard>) {
        val handoutId = item.second.content?.handout_id ?: ""
        val childId = item.second.child_id ?: ""
        callSetHandoutLikeFavouriteApi(handoutId, childId, isChecked, true, item.first)
    }

    override fun onClickOfFavouriteButton(isChecked: Boolean, item: Pair<Int, ActivitiesDashboard>) {
        val handoutId = item.second.content?.handout_id ?: ""
        val childId = item.second.child_id ?: ""
        callSetHandoutLikeFavouriteApi(handoutId, childId, isChecked, false, item.first)
    }

    override fun onConsultNowButtonClick(item: ActivitiesDashboard) {
        // Tele-consultation passes 1, while Service, Home Care and Video-consultation pass 2. Any
        // other purpose, or none, does nothing.
        when (item.appointment?.purpose_of_visit) {
            "Service" -> {
                callAPIStartConsultationCall(item, item.appointment?.id, 2)
            }
            "Home Care" -> {
                callAPIStartConsultationCall(item, item.appointment?.id, 2)
            }
            "Tele-consultation" -> {
                callAPIStartConsultationCall(item, item.appointment?.id, 1)
            }
            "Video-consultation" -> {
                callAPIStartConsultationCall(item, item.appointment?.id, 2)
            }
        }


    }

    override fun onPayNowButtonClick(item: ActivitiesDashboard) {
        AppAndroidUtils.hideKeyboard(this)
        // The payment screen is started for a result with reqCodeAddPatient; a missing link is
        // passed as an empty string.
        val paymentLink = item.appointment?.teleconsultation_payment_link ?: ""
        val intent =
            PayNowActivity.getIntent(this, paymentLink, "Consultation Payment")
        startActivityForResult(intent, reqCodeAddPatient)
        AppAndroidUtils.startFwdAnimation(this)
    }

    override fun onChatNowButtonClick(item: ActivitiesDashboard, position: Int) {
        if (item.title == "Chat Notification") {
        }
    }

    override fun onViewPrescriptionClick(item: ActivitiesDashboard) {
        // Nothing opens when the card has no file; onViewInvoiceClick does the same for
        // invoice_file.
        item.content?.file?.let {
            val title = getString(R.string.prescriptions)
            openInvoicePrescriptionActivity(it, title)
        }
    }

    override fun onViewInvoiceClick(item: ActivitiesDashboard) {
        item.content?.invoice_file?.let {
            val title = getString(R.string.hint_invoice)
            openInvoicePrescriptionActivity(it, title)
        }
    }

    private fun callAPIStartConsultationCall(
        activitiesDashboard: ActivitiesDashboard,
        appointmentId: Long?,
        connectionTypeTele: Int,
    ) {
        // A missing or non-positive appointment id shows a generic error toast. Otherwise the call
        // proceeds only if camera and audio permissions are already held. If they are not, they
        // are requested with code 112, and this method does not start the call.
        if (appointmentId != null && appointmentId > 0) {
            val perms =
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            if (EasyPermissions.hasPermissions(this, *perms)) {
                startCall(activitiesDashboard, connectionTypeTele)
            } else {
                EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.msg_runtime_permission),
                    112, *perms
                )
            }
        } else {
            AppAndroidUtils.showLongToastMessage(getString(R.string.error_something_went_wrong))
        }
    }

    private fun startCall(
        activitiesDashboard: ActivitiesDashboard,
        connectionTypeTele: Int,
    ) {
        // Asks for confirmation. The card, this activity and the connection type go to
        // MyActivitiesActivityStartCallClosure, which acts as the dialog's listener.
        AppAndroidUtils.openAlertDialog(this, "Consultation Call",
            "Are you sure want to start call?",
            MyActivitiesActivityStartCallClosure(activitiesDashboard, this, connectionTypeTele)
        )
    }

    private fun callSetHandoutLikeFavouriteApi(
        handoutId: String,
        childId: String,
        isMarked: Boolean,
        isLike: Boolean,
        position: Int,
    ) {
        // With no network, a dialog is shown and the method returns before the loader appears, so
        // no loader is left open.
        if (!NetworkUtilities.isInternet(this)) {
            showNoInternetDialog()
            return
        }
        showLoader()

        // isLike picks the like endpoint, otherwise the favourite one. Both requests carry the
        // child id and the new marked state.
        disposableSetLikeFavourite = (if (isLike) {
            RetrofitApiClient.createService(ApiInterface::class.java)
                .callSetLike(handoutId, HandoutSetLikeRequest(childId, isMarked))
        } else {
            RetrofitApiClient.createService(ApiInterface::class.java)
                .callSetFavourite(handoutId, HandoutSetFavouriteRequest(childId, isMarked))
        })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                if (response.isSuccessful) {
                    // Only favourite changes show the server's message as a toast.
                    if (!isLike) {
                        showToast(response.body()?.message)
                    }
                    // The handout returned by the server replaces the row's handout, and the whole
                    // list is redrawn to show it.
                    notificationList[position].handout = response.body()?.handout
                    mAdapter?.notifyDataSetChanged()
                } else {
                    if (response.code() == 401) {
                        handleAuthorizationFailed()
                    } else {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }
                // The loader closes after a success and after an error response alike.
                dismissLoader()
            },
                {
                    dismissLoader()
                    showServerError()
                })
    }


    private fun callDeleteActivityApi(parentId: String, activityId: String, itemPosition: Int) {
        if (!NetworkUtilities.isInternet(this)) {
            showNoInternetDialog()
            return
        }
        showLoader()
        disposableDeleteActivity =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .callDeleteDashboardActivity(parentId, activityId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        showToast(response.body()?.message)
                        // Removes the row at the position the card reported, then redraws and
                        // shows the empty message if no rows are left.
                        notificationList.removeAt(itemPosition)
                        mAdapter?.notifyItemRemoved(itemPosition)
                        mAdapter?.notifyDataSetChanged()
                        updateResults()
                        dismissLoader()
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                            dismissLoader()
                        } else {
                            dismissLoader()
                            val message = ErrorUtils.parseError(response).message
                            showAPIErrorDialog(message!!)
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })

    }


    private fun callCancelAppointmentApi(appointmentId: String) {
        if (!NetworkUtilities.isInternet(this)) {
            showNoInternetDialog()
            return
        }
        showLoader()
        disposableCancelAppointment =
            RetrofitApiClient.createService(ApiInterface::class.java)
                .callCancelAppointment(appointmentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    dismissLoader()
                    if (response.isSuccessful) {
                        showToast(response.body()?.message)
                        // After a cancellation, the whole timeline is reloaded from page 1, so the
                        // changed appointment card is fetched again.
                        setUpDataWithView()
                    } else {
                        if (response.code() == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showAPIErrorDialog(ErrorUtils.parseError(response).message)
                        }
                    }
                }, {
                    dismissLoader()
                    showServerError()
                })

    }


    /**
     * Disposing of each stored request here drops any result that arrives after the screen stops,
     * so it never touches the views. The loader is closed as well.
     */
    override fun onStop() {
        super.onStop()
        disposableGetChildList?.dispose()
        disposableCancelAppointment?.dispose()
        disposableGetNotificationList?.dispose()
        disposableSetLikeFavourite?.dispose()
        disposableDeleteActivity?.dispose()
        disposableCallInitiate?.dispose()
        dismissLoader()
    }
}
