/*
 * Builds one clinic page for a doctor from fragment arguments: onViewCreated reads the clinic,
 * doctor, child, date and other doctors, then setUpDataWithView fills the views. Each action
 * starts another activity and passes on the same clinic, doctor, child and date. Asking a query
 * logs in to QuickBlox when needed. The login closure's success calls startChatWithDoctor, its
 * error calls logoutCurrentUser, and the logout closure then calls loginToChatQuickBlox again.
 * startChatWithDoctor opens a WhatsApp chat with the clinic's mobile number, and picking another
 * doctor sends a new ChildDoctor to the activity through SimpleCallbackListener.
 */
package com.soldarel.connect.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quickblox.chat.QBChatService
import com.quickblox.users.model.QBUser
import com.soldarel.connect.R
import com.soldarel.connect.activity.BookAnAppointmentActivity
import com.soldarel.connect.activity.BuyOnlineConsultationActivity
import com.soldarel.connect.activity.ClinicProfileActivity
import com.soldarel.connect.adapters.ClinicDoctorsListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.chat.utils.chat.ChatInitHelper
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.interfaces.SimpleCallbackListener
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.appointment.OtherDoctor
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppCommonUtils
import com.soldarel.connect.util.AppConstants
import com.soldarel.connect.util.SharedPreferenceManager
import de.hdodenhof.circleimageview.CircleImageView

/**
 * This constant is top-level, so code in this package sees it as TAG. Inside DisclaimerFragment,
 * that class's own companion TAG takes precedence.
 */
const val TAG = "DoctorWithClinicsFragment"

/**
 * One clinic of the doctor, a page of DoctorWithClinicListActivity: the clinic, its location, booking an
 * appointment or an online consultation there, its other doctors (a pick goes back to the activity) and asking
 * the doctor a query over chat.
 */
class DoctorWithClinicsFragment : BaseFragment(), OnListItemClickListener<Int> {

    /**
     * Every model field starts as an empty instance, so the view setup still runs when an argument
     * is missing.
     */
    private var clinic: GetClinicListResponse = GetClinicListResponse()
    private var doctor: ChildDoctor = ChildDoctor()
    private var children: Children = Children()
    private var selectedDate: String = ""
    private var otherDoctors: List<OtherDoctor> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_doctor_with_clinics, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clinic = arguments?.getParcelable("clinic") ?: GetClinicListResponse()
        doctor = arguments?.getParcelable("child_doctor") ?: ChildDoctor()
        children = arguments?.getParcelable("selected_child") ?: Children()
        selectedDate = arguments?.getString("selected_date") ?: ""
        // Only doctors whose is_active is exactly true are kept; null and false are dropped. The
        // adapter receives this filtered list, so the positions passed to onListItemClick index
        // into it.
        otherDoctors = arguments?.getParcelableArrayList<OtherDoctor>("MODEL_LIST").orEmpty()
            .filter { it.is_active == true }
        setUpDataWithView(view)
    }

    private fun setUpDataWithView(view: View) {
        // The logo is loaded only when a URL is present. Otherwise the image view keeps whatever
        // the layout gives it.
        if (!clinic.logo.isNullOrEmpty())
            Glide.with(this).load(clinic.logo).into(view.findViewById<CircleImageView>(R.id.imageViewClinicPic))
        view.findViewById<TextView>(R.id.textViewClinicName).text = clinic.name
        view.findViewById<View>(R.id.clinicLayout).setOnClickListener {
            startActivity(ClinicProfileActivity.getIntent(requireActivity(), clinic, doctor))
            startFwdAnimation(requireActivity())
        }

        // Location of the clinic, opened in the maps app
        val address = clinic.address
        // Blank or null parts are dropped before the parts are joined. For example, address "A",
        // area null and city "C" give "A, C". When all three parts are blank, the text is empty
        // and the location row is hidden.
        val addressText = listOf(address?.address, address?.area, address?.city)
            .filter { !it.isNullOrBlank() }.joinToString(", ")
        if (addressText.isEmpty()) {
            view.findViewById<View>(R.id.rlLocation).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.textViewLocation).text = addressText
            view.findViewById<View>(R.id.rlLocation).setOnClickListener {
                // The query uses "lat,lng" only when both coordinates are non-empty and falls back
                // to the address text otherwise. It is URI-encoded into a geo: URI so the maps app
                // searches for it.
                val query = if (!address?.lat.isNullOrEmpty() && !address?.lng.isNullOrEmpty())
                    "${address?.lat},${address?.lng}" else addressText
                (activity as? BaseActivity)?.openExternalBrowser("geo:0,0?q=" + android.net.Uri.encode(query))
            }
        }

        view.findViewById<View>(R.id.rlBookAnAppointment).setOnClickListener {
            AppAndroidUtils.hideKeyboard(requireActivity())
            startActivity(
                BookAnAppointmentActivity.getIntent(requireActivity(), doctor, children, clinic, selectedDate)
            )
            startFwdAnimation(requireActivity())
        }

        // Online consultations, offered when they have a fee (the clinic's fee wins over the doctor's)
        setUpOnlineConsultation(
            view.findViewById(R.id.rlTeleConsult), view.findViewById(R.id.textViewTeleConsultationAmount),
            clinic.current_status?.tele_consultation_fee?.takeIf { it > 0 } ?: clinic.doctor_info?.tele_consultation_fee,
            AppConstants.TELE_CONSULTATION
        )
        // A clinic fee of 0 or null falls back to the doctor's fee. For example, a clinic video
        // fee of 0 with a doctor fee of 500 shows 500. When neither fee is positive,
        // setUpOnlineConsultation hides the row.
        setUpOnlineConsultation(
            view.findViewById(R.id.rlVideoConsult), view.findViewById(R.id.textViewVideoConsultationAmount),
            clinic.current_status?.video_consultation_fee?.takeIf { it > 0 } ?: clinic.doctor_info?.video_consultation_fee,
            AppConstants.VIDEO_CONSULTATION
        )

        val clinicMobile = clinic.mobile.orEmpty()
        // The call action is hidden when the clinic has no mobile number, but its click listener
        // is still set.
        view.findViewById<TextView>(R.id.textViewBookEmergencyCall).visibility =
            if (clinicMobile.isEmpty()) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.textViewBookEmergencyCall).setOnClickListener { openDialPad(clinicMobile) }

        // Other doctors of the clinic
        if (otherDoctors.isEmpty()) {
            view.findViewById<View>(R.id.layoutOtherDoctors).visibility = View.GONE
        } else {
            val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerViewDoctors)
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            // The fragment itself is the click listener, so taps come back to onListItemClick as
            // list positions.
            recyclerView.adapter = ClinicDoctorsListAdapter(otherDoctors, this, requireContext())
            view.findViewById<View>(R.id.layoutOtherDoctors).visibility = View.VISIBLE
        }

        // Ask the doctor a query over chat
        view.findViewById<View>(R.id.flAskQuery).setOnClickListener {
            AppAndroidUtils.hideKeyboard(requireActivity())
            // If the user is already logged in to chat, the chat opens at once. Otherwise the
            // login closure calls startChatWithDoctor once the asynchronous login succeeds.
            if (QBChatService.getInstance().isLoggedIn) {
                startChatWithDoctor()
            } else {
                val userData = SharedPreferenceManager.getUserInfo(requireContext())
                // The chat user is built from the stored user's id and auth_token, and its full
                // name is set from the stored name.
                val user = QBUser(userData.id, userData.auth_token)
                user.fullName = userData.name
                loginToChatQuickBlox(requireContext(), user)
            }
        }
        ChatInitHelper.getPatientUnreadNotificationCount(listOf(children), doctor) { counts ->
            val unreadCount = counts.firstOrNull()?.second ?: 0
            val tvUnreadCount = view.findViewById<TextView>(R.id.tvUnreadCount)
            tvUnreadCount.text = unreadCount.toString()
            tvUnreadCount.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
        }
    }

    private fun setUpOnlineConsultation(layout: View, amount: TextView, fee: Long?, consultationType: String) {
        // A null, zero or negative fee hides the row, and no click listener is set.
        if (fee == null || fee <= 0) {
            layout.visibility = View.GONE
            return
        }
        layout.visibility = View.VISIBLE
        // For example, a fee of 500 is shown as "INR 500/-".
        amount.text = "INR $fee/-"
        layout.setOnClickListener {
            startActivity(
                BuyOnlineConsultationActivity.getIntent(
                    requireActivity(), clinic, doctor, children, consultationType, selectedDate
                )
            )
            startFwdAnimation(requireActivity())
        }
    }

    /** A pick of another doctor of the clinic: the activity shows that doctor's clinics. */
    override fun onListItemClick(item: Int) {
        // A position outside the filtered list is ignored.
        val otherDoctor = otherDoctors.getOrNull(item) ?: return
        val selectedDoctor = ChildDoctor()
        // A doctor with no resource gets an empty doctor_id, and its specialization and
        // qualifications stay null.
        selectedDoctor.doctor_id = otherDoctor.resource?.id ?: ""
        selectedDoctor.doctor_name = otherDoctor.name
        selectedDoctor.doctor_gender = otherDoctor.gender
        selectedDoctor.doctor_profile_img = otherDoctor.profile_image
        selectedDoctor.specialization = otherDoctor.resource?.specialization
        selectedDoctor.education_ary = otherDoctor.resource?.qualifications
        @Suppress("UNCHECKED_CAST")
        (activity as? SimpleCallbackListener<ChildDoctor>)?.setData(selectedDoctor)
    }

    fun loginToChatQuickBlox(context: Context, user: QBUser) {
        // Login is asynchronous, and its outcome arrives in the closure, which holds this fragment
        // and the same user.
        QBChatService.getInstance().login(user, DoctorWithClinicsFragmentLoginToChatQuickBloxClosure(user, context, this))
    }

    fun logoutCurrentUser(context: Context, user: QBUser) {
        // The logout closure tries to log in again with the same user, whether logout succeeds or
        // fails.
        QBChatService.getInstance().logout(DoctorWithClinicsFragmentLogoutCurrentUserClosure(context, this, user))
    }

    /** The doctor's chat: the clinic's WhatsApp number, as the app's other chats. */
    fun startChatWithDoctor() {
        val clinicMobile = clinic.mobile.orEmpty()
        // With no clinic mobile number, a no-data toast is shown instead of opening WhatsApp.
        if (clinicMobile.isEmpty()) {
            showToast(getString(R.string.no_data_available))
            return
        }
        AppCommonUtils.openWhatsAppChat(requireContext(), clinicMobile)
    }
}
