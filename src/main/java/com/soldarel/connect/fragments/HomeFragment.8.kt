package com.soldarel.connect.fragments

import android.Manifest
import com.soldarel.connect.R
import com.soldarel.connect.activity.AddDoctorActivity
import com.soldarel.connect.activity.AppointmentTimeSlotActivity
import com.soldarel.connect.activity.InvoicePrescriptionActivity
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.PayNowActivity
import com.soldarel.connect.activity.SelectChildAddDoctorActivity
import com.soldarel.connect.adapters.OnDoctorCardClickListener
import com.soldarel.connect.adapters.OnHandoutClickListener
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.interfaces.OnDashboardNotificationItemClickListener
import com.soldarel.connect.model.CommonResponse
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.model.dashboardNotifications.AppointmentTimeslot
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.NetworkUtilities
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import pub.devrel.easypermissions.EasyPermissions

class HomeFragment : BaseFragment(), OnChildListItemClickListener, OnDoctorCardClickListener,
    OnHandoutClickListener, OnDashboardNotificationItemClickListener {

    private var mActivity: MainActivity? = null
    private var disposableCancelAppointment: Disposable? = null
    private val reqCodeAddPatient: Int

    /*___________________ Dashboard Notification Item Click ___________________*/
    override fun onViewInvoiceClick(item: ActivitiesDashboard) {
        item.content?.invoice_file?.let {
            openInvoicePrescriptionActivity(it, getString(R.string.hint_invoice))
        }
    }

    override fun onViewPrescriptionClick(item: ActivitiesDashboard) {
        item.content?.file?.let {
            openInvoicePrescriptionActivity(it, getString(R.string.prescriptions))
        }
    }

    override fun onConsultNowButtonClick(item: ActivitiesDashboard) {
        item.appointment?.purpose_of_visit?.let {
            when (it) {
                "Tele-consultation" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 1)
                }
                "Home Care" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 2)
                }
                "Video-consultation" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 2)
                }
                "Service" -> {
                    callAPIStartConsultationCall(item, item.appointment?.id, 2)
                }
            }
        }
    }

    override fun onPayNowButtonClick(item: ActivitiesDashboard) {
        AppAndroidUtils.hideKeyboard(requireActivity())
        val paymentLink = item.appointment?.teleconsultation_payment_link ?: ""
        startActivityForResult(
            PayNowActivity.getIntent(
                requireActivity(),
                paymentLink,
                "Consultation Payment"
            ),
            reqCodeAddPatient
        )
    }

    override fun onCancelAppointmentButtonClick(item: ActivitiesDashboard) {
        AppAndroidUtils.openAlertDialog(
            requireActivity(),
            "Cancel an appointment?",
            "Are you sure want to cancel an appointment?",
            object : AppAndroidUtils.OnAlertDialogSelectListener {

                override fun onPositiveButtonClick() {
                    callCancelAppointmentApi(item.resource_id ?: "")
                }
            })
    }

    override fun onEditAppointmentButtonClick(item: ActivitiesDashboard) {
        val selectedDoctor = ChildDoctor()
        selectedDoctor.doctor_id = item.content?.doctor?.id ?: ""
        selectedDoctor.doctor_name = item.content?.doctor?.name
        selectedDoctor.doctor_profile_img = item.content?.doctor?.profile_image
        selectedDoctor.specialization = item.content?.doctor?.specialization
        selectedDoctor.education_ary = item.content?.doctor?.qualifications
        selectedDoctor.doctor_gender = item.content?.doctor?.gender
        startActivity(
            AppointmentTimeSlotActivity.getIntent(
                requireActivity(),
                selectedDoctor,
                item.child_id ?: "",
                "",
                date = AppAndroidUtils.getDateMMMddYYYYformatFromUTC(item.content?.appointment?.start_time),
                hospital_id = item.content?.appointment?.clinic_id ?: "",
                servicesVisit = "OFFLINE",
                "",
                schedule = item.content?.appointment?.schedule ?: "",
                clinic_name = item.content?.clinic?.name?:"",
                isEdit = true,
                GetClinicListResponse(),
                0,
                "",
                appointmentItem = item.content?.appointment ?: AppointmentTimeslot(),
                appointment_id = item.appointment?.id.toString()

            )
        )
    }

    override fun onBookAnAppointmentButtonClick(item: ActivitiesDashboard) {

    }

    override fun onAddDoctorButtonClick(item: ActivitiesDashboard) {
    }

    override fun onClickOfFavouriteButton(
        isChecked: Boolean,
        item: Pair<Int, ActivitiesDashboard>
    ) {
    }

    override fun onClickOfLikeButton(
        isChecked: Boolean,
        item: Pair<Int, ActivitiesDashboard>
    ) {
    }

    override fun onDeleteHandoutCard(item: Pair<Int, ActivitiesDashboard>) {

    }

    override fun onHandoutItemClick(item: ActivitiesDashboard) {
    }

    override fun onChatNowButtonClick(item: ActivitiesDashboard, position: Int) {
        if (item.title == "Chat Notification") {
        }

    }

    /*___________________ Start Activity ___________________*/
    private fun openInvoicePrescriptionActivity(file: String, title: String) {
        startActivity(InvoicePrescriptionActivity.getIntent(requireActivity(), file, title))
        AppAndroidUtils.startFwdAnimation(requireActivity())
    }

    /*___________________ Start Activity (Add Doctor) ___________________*/
    private fun addDoctor(childList: ArrayList<Children>) {
        if (childList.size == 1) {
            startActivity(
                AddDoctorActivity.getIntent(
                    mActivity!!, childList[0].id ?: ""
                )
            )
        } else {
            startActivity(SelectChildAddDoctorActivity.getIntent(mActivity!!, childList))
        }
    }

    /*
    * Calling of Cancel Appointment Api
    * */
    private fun callCancelAppointmentApi(appointmentId: String) {
        if (!NetworkUtilities.isInternet(requireContext())) {
            showNoInternetDialog()
            return
        }

        showLoader()

        disposableCancelAppointment = RetrofitApiClient.createService(ApiInterface::class.java)
            .callCancelAppointment(appointmentId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                when {
                    response.isSuccessful -> {
                        val temp = response.body() as CommonResponse?
                        showToast(temp?.message)
                        // Calling of notification list APi for refresh of appointments data
                        callNotificationListApi(SharedPreferenceManager.getUserId(mActivity))
                    }

                    response.code() == 401 -> {
                        handleAuthorizationFailed()
                    }
                    else -> {
                        showAPIErrorDialog(ErrorUtils.parseError(response).message)
                    }
                }
            }, {
                dismissLoader()
                AppCommonUtils.logNonFatalException(it, "callCancelAppointmentApi")
                AppCommonUtils.showToast(getString(R.string.error_something_went_wrong))
            })
    }


    /*
      * Method for checking the requirement and starting of the consultation call
      * */
    private fun callAPIStartConsultationCall(
        activitiesDashboard: ActivitiesDashboard,
        id: Long?,
        callType: Int
    ) {
        if (id == null || id <= 0) {
            AppAndroidUtils.showLongToastMessage(getString(R.string.error_something_went_wrong))
            return
        }

        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        ) {
            startCall(activitiesDashboard, callType)
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.msg_runtime_permission),
                112,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
        }
    }

    /*
     * Open Alert dialog asking to confirm the consultation call
     * */
    private fun startCall(activitiesDashboard: ActivitiesDashboard, callType: Int) {
        AppAndroidUtils.openAlertDialog(
            requireActivity(),
            "Consultation Call",
            "Are you sure want to start call?",
            HomeFragmentStartCallClosure(activitiesDashboard, this, callType)
        )
    }

}
