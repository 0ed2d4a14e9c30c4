/*
 * Shows one doctor's card above a list of that doctor's clinics, both built from intent extras.
 * getIntent writes the extras and setUpDataWithView reads them back under the same keys, so the
 * two must stay in step. onCreate fills the fields before the card and list are drawn, and the
 * click handlers read those fields later. Tapping a clinic first checks camera, audio-settings and
 * record-audio permissions. Only when all three are held does it open either the booking screen or
 * the doctor-with-clinics screen, depending on the service flag. Permission results pass through
 * EasyPermissions, which calls back into the denied and granted handlers.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.DoctorClinicListAdapter
import com.soldarel.connect.adapters.OnItemClickListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppDateTimeUtils
import com.soldarel.connect.util.AppPermissionUtils
import com.soldarel.connect.util.DoctorDetailsUtils
import com.soldarel.connect.util.SharedPreferenceManager
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class DoctorClinicListActivity : BaseActivity(), OnItemClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Index of the last tapped clinic, sent to the next screen only on the non-service path.
     */
    private var mPosition = 0
    private var doctor = ChildDoctor()
    private var children = Children()
    /**
     * Nullable because getParcelableArrayListExtra returns null when the extra is absent;
     * updateClinicList swaps in an empty list in that case.
     */
    private var clinicList: ArrayList<GetClinicListResponse>? = ArrayList()
    /**
     * These three keep their empty or zero defaults unless the service flag is set, and are still
     * passed on in that state.
     */
    private var bookingType = ""
    private var serviceFee = ""
    private var clinicServiceId = 0
    private var isFromServices = false

    /**
     * Asks for all three call permissions as soon as the screen opens, under request code 1; that
     * result also goes through onRequestPermissionsResult.
     */
    private fun checkUserPermission(){
        try {
            ActivityCompat.requestPermissions(this, arrayOf(
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.MODIFY_AUDIO_SETTINGS
            ), 1)
        } catch (e: Exception) {
            e.toString()
        }
    }
    companion object {
        const val ARG_DOCTOR = "ARG_DOCTOR"
        const val ARG_CHILD = "ARG_CHILD"

        /**
         * Callers that leave out the service arguments get "", 0 and false, which makes the new
         * screen skip reading the service extras.
         */
        @Suppress("unchecked_cast")
        fun getIntent(
            activity: Activity?,
            doctor: ChildDoctor?,
            children: Children?,
            clinicList: ArrayList<GetClinicListResponse>?,
            bookingType: String = "",
            serviceFee: String = "",
            clinicServiceId:Int = 0,
            isFromServices: Boolean = false
        ): Intent {
            val intent = Intent(activity, DoctorClinicListActivity::class.java)
            intent.putExtra(ARG_DOCTOR, doctor)
            intent.putExtra(ARG_CHILD, children)
            // These literal keys must match the ones read in setUpDataWithView.
            intent.putExtra("MODEL_LIST",clinicList)
            intent.putExtra("booking_type",bookingType)
            intent.putExtra("service_fee",serviceFee)
            intent.putExtra("clinic_service_id",clinicServiceId)
            intent.putExtra("is_from_service",isFromServices)
            // If an instance of this screen is already in the back stack, the activities above it
            // are cleared instead of a second copy being stacked.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            return intent
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clinic_list)
        setUpActivityToolBar(getString(R.string.select_clinic))
        setUpDataWithView()
        setUpViewListener()

    }

    fun setUpDataWithView() {
        startFwdAnimation(this)
        // Falls back to empty models when an extra is missing, so later property reads work on
        // defaults.
        doctor = intent?.getParcelableExtra(ARG_DOCTOR) ?: ChildDoctor()
        children = intent?.getParcelableExtra(ARG_CHILD) ?: Children()
        clinicList = intent.getParcelableArrayListExtra("MODEL_LIST")
        // The comparison with true turns a missing extras bundle into false.
        isFromServices = intent?.extras?.getBoolean("is_from_service") == true
        if (isFromServices){
            bookingType = intent?.extras?.getString("booking_type")?: ""
            serviceFee = intent?.extras?.getString("service_fee")?:""
            // getInt gives 0 for a missing key, and the elvis covers a null bundle.
            clinicServiceId = intent?.extras?.getInt("clinic_service_id")?:0
        }
        // Stores the selected child's name and id for use elsewhere, with empty strings when
        // either is null.
        SharedPreferenceManager.setSelectedChildName(children.name ?: "", children.id ?: "")
        checkUserPermission()

        // Set text view as per clinic
        if (BuildConfig.clientType == "twacha") findViewById<TextView>(R.id.tvClinicInfo).visibility = View.VISIBLE else findViewById<TextView>(R.id.tvClinicInfo).visibility = View.GONE
        if (BuildConfig.clientType == "twacha") findViewById<TextView>(R.id.tvClinicInfoHeadlines).visibility = View.VISIBLE else findViewById<TextView>(R.id.tvClinicInfoHeadlines).visibility = View.GONE
        // Note visibility depends on the build's client type string.
        if (BuildConfig.clientType == "arogyamTherapy") findViewById<TextView>(R.id.textViewClinicNote).visibility = View.VISIBLE else findViewById<TextView>(R.id.textViewClinicNote).visibility = View.GONE
        if (BuildConfig.clientType == "drPilankarsOrthoClinic") findViewById<TextView>(R.id.textViewClinicNote).visibility = View.VISIBLE else findViewById<TextView>(R.id.textViewClinicNote).visibility = View.GONE


        // Runs after all fields are filled, because both helpers read doctor and clinicList.
        updateDoctorCard()
        updateClinicList()
    }

    private fun updateDoctorCard() {
        findViewById<TextView>(R.id.textViewDoctorName).text = AppAndroidUtils.getDoctorNameWithDr(doctor.doctor_name, doctor.specialization)
        // At most one branch applies per build flavor: a larger name size, a hidden label, or a
        // bold name.
        if (BuildConfig.clientType == "drReddysClinic" || BuildConfig.clientType == "dentalHubb") findViewById<TextView>(R.id.textViewDoctorName).setTextSize(TypedValue.COMPLEX_UNIT_SP,17f) else if (BuildConfig.clientType == "healthAvenue")findViewById<TextView>(R.id.textViewLabel).visibility = View.GONE  else if (BuildConfig.clientType == "drKaushalNeuroClinic")findViewById<TextView>(R.id.textViewDoctorName).setTypeface(null, Typeface.BOLD)
        findViewById<TextView>(R.id.textViewDocType)?.text =  DoctorDetailsUtils.getSpecialization(doctor.doctor_name ?: "", doctor.specialization ?: "")
        findViewById<TextView>(R.id.textViewDocDegree)?.text =  DoctorDetailsUtils.getDegree(doctor.doctor_name ?: "", AppAndroidUtils.convertStringArrayListToCommaSeparatedString(doctor.education_ary))
        // The male flag is true only for a case-insensitive "male"; a null gender gives false.
        loadDoctorImageGenderWise(doctor.doctor_profile_img, findViewById<ImageView>(R.id.imageViewDocPic), doctor.doctor_gender.equals("male", true))
        findViewById<ImageView>(R.id.imageViewDocPic).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))

    }

    private fun updateClinicList() {
        // Passing this as the listener routes each row tap to onListItemClick.
        val adapter = DoctorClinicListAdapter(clinicList?: ArrayList(), this)
        findViewById<RecyclerView>(R.id.recyclerViewClinicList)?.adapter = adapter
    }

    private fun setUpViewListener() {
        findViewById<View>(R.id.doctorLayout)?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // Opens the profile with an empty Children, not the selected child.
            startActivity(DoctorProfileActivity.getIntent(this, doctor, Children()))
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    /**
     * Each tap requests at most one missing permission and then stops. With camera granted but
     * audio settings missing, for example, the tap only asks for audio settings. Because
     * onPermissionsGranted is empty, the user must tap the clinic again after granting.
     */
    override fun onListItemClick(item: GetClinicListResponse, position: Int) {
        mPosition = position
        if (!AppPermissionUtils.hasCameraPermission(this)) {
            requestCameraPermission()
        }else if(!AppPermissionUtils.hasModifyAudioPermission(this)){
            requestModifyAudioPermission()
        }
        else if (!AppPermissionUtils.hasRecordAudioPermission(this)) {
            requestAudioPermission()
        }else{
            openClinicDetails(item)
        }
    }

    private fun openClinicDetails(item: GetClinicListResponse) {
        AppAndroidUtils.hideKeyboard(this)
        val formatDate = AppDateTimeUtils.getCurrentMMMDDYYYYDate()
        // The service path books directly with the tapped clinic and today's date. The other path
        // hands over the whole list plus the tapped position.
        if (isFromServices){
            startActivity(BookAnAppointmentActivity.getIntent(this,doctor, children, item,formatDate,bookingType,serviceFee ,clinicServiceId,isFromServices))
            AppAndroidUtils.startFwdAnimation(this)
        }else{
            startActivity(DoctorWithClinicListActivity.getIntent(this, doctor, children, mPosition, clinicList,bookingType,serviceFee ,clinicServiceId,isFromServices))
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    /**
     * All three single-permission requests share request code 112.
     */
    private fun requestCameraPermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.call_camera_permission), 112,
            AppPermissionUtils.cameraPermissions)
    }


    private fun requestModifyAudioPermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.call_audio_permission), 112,
            AppPermissionUtils.modifyAudioPermissions)
    }
    private fun requestAudioPermission() {
        EasyPermissions.requestPermissions(this, getString(R.string.call_audio_permission), 112,
            AppPermissionUtils.recordAudioPermissions)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the raw result to EasyPermissions, which then calls onPermissionsDenied or
        // onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {

        // The settings dialog appears only for a permanent denial; an ordinary denial does
        // nothing, and the next tap asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this , perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    /**
     * Left empty, so a grant does not resume opening the clinic.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {

    }
}
