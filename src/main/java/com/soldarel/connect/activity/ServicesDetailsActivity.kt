/*
 * Shows one clinic service's description, banner and doctors, and starts booking when a doctor is
 * tapped. getIntent packs the service and a children list into the "MODEL" and "MODEL_LIST"
 * extras, which onCreate reads back with empty defaults before setUpDataWithView fills the views.
 * Tapping a doctor builds a ChildDoctor from that row and, depending on how many eligible children
 * are found, either books directly or opens a child picker.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.soldarel.connect.R
import com.soldarel.connect.adapters.ServicesDoctorsListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.clinic.ClinicsServices
import com.soldarel.connect.model.clinic.ServicesDoctors
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.AppImagesUtils
import kotlinx.android.synthetic.main.activity_services_details.*

class ServicesDetailsActivity : BaseActivity(), OnListItemClickListener<ServicesDoctors> {

    private var mClinicsServices = ClinicsServices()
    private var mChildrenList = ArrayList<Children>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_services_details)
        // A missing extra falls back to an empty ClinicsServices, so the views below receive nulls
        // instead of failing.
        mClinicsServices = intent.getParcelableExtra("MODEL") ?: ClinicsServices()
        mChildrenList = intent?.getParcelableArrayListExtra("MODEL_LIST") ?: arrayListOf()
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // No toolbar title is set when service_name is null.
        mClinicsServices.service_name?.let { setUpActivityToolBar(it) }
        textViewDeptDescription?.text = mClinicsServices.description
        // The banner comes from the service's own banner_image first, then from its nested
        // service's banner_image; if neither exists, the spinner is hidden and no image is
        // requested.
        val bannerImage = mClinicsServices.banner_image
        if (bannerImage.isNullOrEmpty()) {
            val serviceImage = mClinicsServices.service?.banner_image
            if (serviceImage.isNullOrEmpty()) {
                progressBar?.visibility = View.GONE
            } else {
                applyImageBanner(serviceImage)
            }
        } else {
            applyImageBanner(bannerImage)
        }
        // A null doctors list becomes an empty one, and this activity receives the row taps.
        recyclerViewDoctors?.adapter = ServicesDoctorsListAdapter(mClinicsServices.doctors ?: arrayListOf(), this)
    }

    private fun applyImageBanner(bannerImage: String?) {
        // The spinner is shown before loading starts and is passed to the image utility together
        // with the target view.
        progressBar?.visibility = View.VISIBLE
        AppImagesUtils.fetchNormalImage(
            this,
            imageViewServiceBanner,
            progressBar,
            bannerImage ?: ""
        )
    }

    override fun onListItemClick(item: ServicesDoctors) {
        // Copies the tapped row's doctor id, name, image, specialization, gender and education
        // into a ChildDoctor, with an empty string as the first argument.
        val mDoctor = ChildDoctor(
            "",
            item.doctor_id.toString(),
            item.doctor_details?.name,
            item.doctor_details?.profile_image,
            item.doctor_details?.resource?.specialization,
            item.doctor_details?.gender,
            item.doctor_details?.resource?.education_ary
        )
        val mChildList = arrayListOf<Children>()
        // Eligible children come from the shared BaseFragment.childrenList, leaving out entries
        // whose aadhaar_no is the literal "Empty".
        mChildList.addAll(BaseFragment.childrenList.filter { it.aadhaar_no != "Empty" })
        if (mChildList.isNullOrEmpty()) {
            showToast(getString(R.string.error_no_child))
        } else {
            // A missing booking type or fee defaults to an empty string, and a missing service id
            // defaults to 0, before they are passed on.
            val bookingType = mClinicsServices.booking_type ?: ""
            val rupee = item.fee ?: ""
            val serviceId = mClinicsServices.id ?: 0
            // With exactly one eligible child, booking starts straight away for that child; with
            // two or more, for example three, DoctorWithChildListActivity opens so one can be
            // chosen. The clinic id goes as a string on the first path and unchanged on the
            // second.
            if (mChildList.size == 1) {
                val mChild = mChildList[0]
                getDoctorClinicList(
                    mDoctor,
                    mChild,
                    bookingType,
                    rupee,
                    serviceId, true, mClinicsServices.clinic_id?.toString()
                )
            } else {
                startActivity(
                    DoctorWithChildListActivity.getIntent(
                        this, mDoctor, mChildList, bookingType, rupee,
                        serviceId, true, mClinicsServices.clinic_id
                    )
                )
                AppAndroidUtils.startFwdAnimation(this)
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AppAndroidUtils.startBackAnimation(this)
    }

    companion object {
        fun getIntent(activity: Activity?, item: ClinicsServices, childrenList: MutableList<Children>): Intent {
            return Intent(activity, ServicesDetailsActivity::class.java)
                .apply {
                    putExtra("MODEL", item)
                    // The cast requires the caller's list to really be an ArrayList; any other
                    // MutableList implementation throws ClassCastException here.
                    putParcelableArrayListExtra("MODEL_LIST", childrenList as ArrayList<out Parcelable>)
                }
        }
    }
}
