/*
 * Shows a doctor's summary and a list of children, one of whom the user picks to book an
 * appointment. Callers build the launch intent with getIntent. onCreate then calls
 * setUpDataWithView, which reads the same extra keys back into fields, fills the header views and
 * attaches the list adapter. Tapping a row reaches onListItemClick, which hands the chosen child
 * and the stored booking details to getDoctorClinicList. The fields are filled only in
 * setUpDataWithView, so they must be loaded before any row click.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DoctorWithChildListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.chat.utils.chat.ChatInitHelper
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import kotlinx.android.synthetic.main.activity_doctor_with_child_list.*

class DoctorWithChildListActivity : BaseActivity(), OnListItemClickListener<Int> {

    // The default instance is replaced from the intent, and it remains only when the extra is
    // missing.
    private var doctor: ChildDoctor = ChildDoctor()
    private var childrenList: ArrayList<Children> = arrayListOf()
    // These four values are read from the intent only when isFromServices is true; otherwise they
    // keep these defaults.
    private var bookingType: String = ""
    private var serviceFee = ""
    private var clinicServiceId = 0
    private var clinicId = 0
    private var isFromServices : Boolean = false

    companion object {
        const val ARG_DOCTOR = "ARG_DOCTOR"
        const val ARG_CHILDREN = "ARG_CHILDREN"

        /**
         * The extra keys written here must match the ones setUpDataWithView reads, or the values
         * silently fall back to defaults.
         */
        fun getIntent(
            activity: Activity?,
            childDoctor: ChildDoctor,
            childrenList: ArrayList<Children>,
            bookingType: String = "",
            serviceFee: String = "",
            clinicServiceId: Int = 0,
            isFromServices : Boolean = false,
            clinicId: Int? = 0
        ): Intent {
            val intent = Intent(activity, DoctorWithChildListActivity::class.java)
            intent.putExtra(ARG_DOCTOR, childDoctor)
            intent.putParcelableArrayListExtra(ARG_CHILDREN, childrenList)
            intent.putExtra("booking_type", bookingType)
            intent.putExtra("service_fee", serviceFee)
            intent.putExtra("clinic_service_id", clinicServiceId)
            intent.putExtra("clinic_id", clinicId)
            intent.putExtra("is_from_service", isFromServices)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doctor_with_child_list)
        val toolbarTitle = getString(R.string.select_member)
        setUpActivityToolBar(toolbarTitle)

        setUpDataWithView()

        //Region Check Permissions
        checkPermissions()

        //Region  CheckCallPermission
        checkCallPermissions()
    }

    private fun setUpDataWithView() {
        startFwdAnimation(this)
        // Missing extras fall back to empty objects, so the view setup below never reads through a
        // null doctor or list.
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        childrenList = intent?.getParcelableArrayListExtra(ARG_CHILDREN) ?: arrayListOf()
        // getBoolean returns false when the key is absent, so the elvis only covers a missing
        // extras bundle.
        isFromServices = intent?.extras?.getBoolean("is_from_service") ?: false
        if(isFromServices) {
            bookingType = intent?.extras?.getString("booking_type") ?: ""
            serviceFee = intent?.extras?.getString("service_fee") ?: ""
            // getInt yields 0 for an absent key, which onListItemClick later treats as no clinic.
            clinicServiceId = intent?.extras?.getInt("clinic_service_id") ?: 0
            clinicId = intent?.extras?.getInt("clinic_id") ?: 0
        }
        textViewLabel?.text = "Book an appointment with"
        // The gender match ignores case, so "Male" or "MALE" counts as male, and a null gender
        // does not.
        loadDoctorImageGenderWise(doctor.doctor_profile_img, imageViewDocPic, doctor.doctor_gender.equals("male",true))
        textViewDoctorName.text =
            AppAndroidUtils.getDoctorNameWithDr(doctor.doctor_name, doctor.specialization)
        textViewDoctorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        textViewDocType?.text =
            DoctorDetailsUtils.getSpecialization(doctor.doctor_name ?: "", doctor.specialization ?: "")
        textViewDocDegree?.text =
            DoctorDetailsUtils.getDegree(doctor.doctor_name ?: "", AppAndroidUtils.convertStringArrayListToCommaSeparatedString(doctor.education_ary))

        //region  SetAdapter
        imageViewDocPic.setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
        recyclerViewChildrenList.layoutManager = LinearLayoutManager(this)
        val childListAdapter = DoctorWithChildListAdapter(childrenList, context = this)
        recyclerViewChildrenList.adapter = childListAdapter
        //Endregion

        //region  SetListener
        doctorLayout?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // An empty Children object is passed, so the profile opens without any selected
            // member.
            startActivity(DoctorProfileActivity.getIntent(this, doctor, Children()))
            AppAndroidUtils.startFwdAnimation(this)
        }
        // Unread counts are requested only when there are rows to show, and the callback pushes
        // them into the adapter's rows.
        if (childrenList.isNotEmpty()) {
            ChatInitHelper.getPatientUnreadNotificationCount(
                childrenList,
                doctor
            ) { doctorChats -> childListAdapter.updateNotificationCount(doctorChats) }
        }

        // Per-app layout tweaks, keyed by the build's app id
        if ("rxHpathy" == "drReddysClinic" || "rxHpathy" == "dentalHubb") {
            textViewDoctorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)

        } else if ("rxHpathy" == "healthAvenue") {
            textViewLabel.visibility = View.GONE
        } else if ("rxHpathy" == "jivi") {
            textViewDocType.visibility = View.GONE
        } else if ("rxHpathy" == "dentalHubb") {
            textViewDocType.visibility = View.GONE
            textViewDocDegree.visibility = View.GONE
        } else if ("rxHpathy" == "kneeoDrRahulBade") {
            label.text = "Book An Appointment"
        } else if ("rxHpathy" == "drKaushalNeuroClinic") {
            textViewDoctorName.setTypeface(null, Typeface.BOLD);
        } else if ("rxHpathy" == "dermatocare") {
            doctorLayout?.setOnClickListener(null)
            label.typeface = Typeface.DEFAULT_BOLD
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                label, 17,
                20, 2, 2
            );
        }
    }

    // item is used as an index into childrenList, so it must lie within the list's range.
    override fun onListItemClick(item: Int) {
        getDoctorClinicList(
            doctor,
            childrenList[item],
            bookingType,
            serviceFee,
            clinicServiceId,
            isFromServices,
            clinicId.takeIf { it != 0 }?.toString(),
        )
        // The custom transition is applied right after getDoctorClinicList is called.
        overridePendingTransition(R.anim.slide_up_info, R.anim.slide_up)
    }

    /**
     * Layout click method
     */
    fun onCancelButtonClick(view: View) {
        // Cancel behaves like the Back button and closes this screen.
        onBackPressed()
    }

}
