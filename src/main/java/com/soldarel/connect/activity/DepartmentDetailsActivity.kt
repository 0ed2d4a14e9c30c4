/*
 * Shows one clinic department, received as a parcelable extra: its title, description, banner, a
 * horizontal list of doctors and one of services. Each list is hidden together with its label when
 * it is empty. A no-data panel appears only when doctors, services and description are all
 * missing. Tapping a doctor builds a ChildDoctor and routes by how many usable children the user
 * has, while tapping a service opens its details. The adapters are inner classes so their click
 * handlers can reach the activity's methods and mDepartment.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.model.clinic.ClinicsDepartment
import com.soldarel.connect.model.clinic.ClinicsServices
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.ClinicDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppImagesUtils

/**
 * A clinic department: its banner, description, doctors (a doctor books an appointment) and services (a service
 * opens its details).
 */
class DepartmentDetailsActivity : BaseActivity() {

    companion object {
        /**
         * The extra key "MODEL" must match the one read back in onCreate.
         */
        fun getIntent(activity: Activity?, item: ClinicsDepartment): Intent {
            return Intent(activity, DepartmentDetailsActivity::class.java)
                .apply {
                    putExtra("MODEL", item)
                }
        }
    }

    /**
     * Starts as an empty department, and onCreate replaces it before any view is filled.
     */
    private var mDepartment = ClinicsDepartment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_departments_details)
        // A missing extra falls back to an empty department instead of failing.
        mDepartment = intent.getParcelableExtra("MODEL") ?: ClinicsDepartment()
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // department_name wins; the nested department's name is used only when department_name is
        // null, not when it is empty.
        setUpActivityToolBar(mDepartment.department_name ?: mDepartment.department?.name)
        findViewById<TextView>(R.id.textViewDeptDescription)?.text = mDepartment.description

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // Without a banner URL the progress bar is hidden at once because no load starts;
        // otherwise it is shown and handed to fetchNormalImage together with the image view.
        if (mDepartment.banner_image.isNullOrEmpty()) {
            progressBar?.visibility = View.GONE
        } else {
            progressBar?.visibility = View.VISIBLE
            AppImagesUtils.fetchNormalImage(
                this, findViewById(R.id.imageViewDeptBanner), progressBar, mDepartment.banner_image ?: ""
            )
        }

        // orEmpty turns null lists into empty ones, so neither the adapters nor the emptiness
        // checks below ever see null.
        val doctors = mDepartment.doctors.orEmpty()
        val services = mDepartment.clinic_services.orEmpty()
        showList(R.id.textViewDeptDoctors, R.id.recyclerViewDoctors, DoctorsAdapter(doctors), doctors.isEmpty())
        showList(R.id.textViewDeptServices, R.id.recyclerViewServices, ServicesAdapter(services), services.isEmpty())

        // The panel needs all three to be absent. For example, a department with two services but
        // no doctors and no description shows only the services list and keeps the panel hidden.
        val hasNothing = doctors.isEmpty() && services.isEmpty() && mDepartment.description.isNullOrEmpty()
        findViewById<View>(R.id.layoutNoInternet)?.visibility = if (hasNothing) View.VISIBLE else View.GONE
        // The no-data text is set every time, even while the panel stays hidden.
        findViewById<TextView>(R.id.textViewNoData)?.text = getString(R.string.hint_no_data_available)
    }

    /**
     * The label and list always share one visibility. The adapter and a horizontal layout manager
     * are attached even when the list is hidden.
     */
    private fun showList(labelId: Int, listId: Int, listAdapter: RecyclerView.Adapter<*>, isEmpty: Boolean) {
        val visibility = if (isEmpty) View.GONE else View.VISIBLE
        findViewById<TextView>(labelId)?.visibility = visibility
        findViewById<RecyclerView>(listId)?.apply {
            this.visibility = visibility
            layoutManager = LinearLayoutManager(this@DepartmentDetailsActivity, LinearLayoutManager.HORIZONTAL, false)
            adapter = listAdapter
        }
    }

    private fun onDoctorClick(doctor: ClinicDoctor) {
        // The clinic id comes from the department and is turned into a string. Fields read through
        // resource stay null when the doctor has no resource.
        val mDoctor = ChildDoctor(
            doctor_id = doctor.id,
            doctor_name = doctor.name,
            doctor_profile_img = doctor.profile_image,
            specialization = doctor.resource?.specialization,
            doctor_gender = doctor.gender,
            education_ary = doctor.resource?.education_ary,
            clinic_id = mDepartment.clinic_id?.toString(),
            is_doctor_online_feature = doctor.resource?.is_doctor_online_feature,
            is_doctor_online = doctor.resource?.is_doctor_online
        )
        // Children whose aadhaar_no is the literal "Empty" are dropped. With none left a toast is
        // shown; with exactly one, getDoctorClinicList runs for that child directly; with two or
        // more, the user picks a child on DoctorWithChildListActivity.
        val mChildList = ArrayList<Children>(BaseFragment.childrenList.filter { it.aadhaar_no != "Empty" })
        when {
            mChildList.isEmpty() -> showToast(getString(R.string.error_no_child))
            mChildList.size == 1 -> getDoctorClinicList(mDoctor, mChildList[0])
            else -> {
                startActivity(DoctorWithChildListActivity.getIntent(this, mDoctor, mChildList))
                startFwdAnimation(this)
            }
        }
    }

    private fun onServiceClick(service: ClinicsServices) {
        // Unlike the doctor path, the full childrenList is passed with no filtering.
        startActivity(ServicesDetailsActivity.getIntent(this, service, BaseFragment.childrenList))
        startFwdAnimation(this)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    /** The department's doctors, marked online or offline where the doctor has the online feature. */
    private inner class DoctorsAdapter(private val list: List<ClinicDoctor>) :
        RecyclerView.Adapter<DoctorsAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val flOnline: View = view.findViewById(R.id.fl_online)
            val imageViewDoctorPic: ImageView = view.findViewById(R.id.imageViewDoctorPic)
            val imageViewDoctorSpeciality: ImageView = view.findViewById(R.id.imageViewDoctorSpeciality)
            val textViewDoctorName: TextView = view.findViewById(R.id.textViewDoctorName)
            val textViewOnline: TextView = view.findViewById(R.id.textViewOnline)
            val textViewOffline: TextView = view.findViewById(R.id.textViewOffline)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_department_doctor, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val doctor = list[position]
            holder.textViewDoctorName.text =
                AppAndroidUtils.getDoctorNameWithDr(doctor.name, doctor.resource?.specialization)
            // The specialty icon is hidden on every row.
            holder.imageViewDoctorSpeciality.visibility = View.GONE
            // The online box shows only for doctors with the online feature, and then exactly one
            // of the two labels is visible; a null is_doctor_online counts as offline. All three
            // views are set on every bind because recycled rows keep the last doctor's visibility.
            if (doctor.resource?.is_doctor_online_feature == true) {
                val isOnline = doctor.resource?.is_doctor_online == true
                holder.flOnline.visibility = View.VISIBLE
                holder.textViewOnline.visibility = if (isOnline) View.VISIBLE else View.GONE
                holder.textViewOffline.visibility = if (isOnline) View.GONE else View.VISIBLE
            } else {
                holder.flOnline.visibility = View.GONE
                holder.textViewOnline.visibility = View.GONE
                holder.textViewOffline.visibility = View.GONE
            }
            // Any gender other than "male" (case ignored), null included, gets the female default
            // as both placeholder and error image.
            val defaultImage = if (doctor.gender.equals("male", ignoreCase = true))
                R.drawable.icon_default_male_doctor else R.drawable.icon_default_female_doctor
            Glide.with(holder.itemView.context)
                .load(doctor.profile_image)
                .apply(RequestOptions().placeholder(defaultImage).error(defaultImage))
                .into(holder.imageViewDoctorPic)
            // The listener is set on every bind so a recycled row opens the doctor now bound to
            // it.
            holder.itemView.setOnClickListener { onDoctorClick(doctor) }
        }

        override fun getItemCount(): Int = list.size
    }

    /** The department's services. */
    private inner class ServicesAdapter(private val list: List<ClinicsServices>) :
        RecyclerView.Adapter<ServicesAdapter.ViewHolder>() {

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageViewServicePic: ImageView = view.findViewById(R.id.imageViewServicePic)
            val textViewServiceName: TextView = view.findViewById(R.id.textViewServiceName)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_department_services, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val service = list[position]
            holder.textViewServiceName.text = service.service_name
            // The service's own banner wins. When it is null or empty, the nested service's banner
            // is used instead, which may itself be null.
            val image = if (service.banner_image.isNullOrEmpty()) service.service?.banner_image else service.banner_image
            Glide.with(holder.itemView.context).load(image).into(holder.imageViewServicePic)
            holder.itemView.setOnClickListener { onServiceClick(service) }
        }

        override fun getItemCount(): Int = list.size
    }
}
