/*
 * Shows the user's family members and, once one is tapped, either hands that member on to a screen
 * chosen by the type string given to getIntent or adds a doctor for them directly. getIntent
 * stores the caller's list, type and doctor as extras, and setUpDataWithView reads them back. The
 * visible list, however, is built from the shared BaseFragment.childrenList and kept in
 * childrenList, so a tapped index resolves against what is shown. onListItemClick dispatches on
 * type and always finishes the screen, while addDocmedxDoctor sends its request on an IO thread
 * and reports the outcome as a toast on the main thread.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.soldarel.connect.R
import com.soldarel.connect.activity.cashback.RedeemCashbackActivity
import com.soldarel.connect.activity.cashback.RedeemCreditPointActivity
import com.soldarel.connect.activity.medicine.OrderMedicinesActivity
import com.soldarel.connect.activity.medicine.OrderMedicinesHistoryActivity
import com.soldarel.connect.activity.patient.LabTestsActivity
import com.soldarel.connect.activity.patient.VitalDetailsActivity
import com.soldarel.connect.activity.test.LiveHealthOrderLabTestActivity
import com.soldarel.connect.activity.test.OrderLabTestActivity
import com.soldarel.connect.adapters.DoctorWithChildListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.searchAndAddDoctor.AddDoctorRequest
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_select_patient_list.*

class SelectPatientListActivity : BaseActivity(), OnListItemClickListener<Int> {
    companion object {
        /**
         * The doctor defaults to an empty ChildDoctor, which setUpDataWithView also uses when the
         * extra is absent; the extra keys here must match the ones read there.
         */
        fun getIntent(
            activity: Activity?,
            childrenList: ArrayList<Children>?,
            type: String,
            doctor: ChildDoctor = ChildDoctor()
        ): Intent {
            val intent = Intent(activity, SelectPatientListActivity::class.java)
            intent.putParcelableArrayListExtra("MODEL", childrenList)
            intent.putExtra("type", type)
            intent.putExtra("child_doctor", doctor)
            return intent
        }
    }

    // Request code used for the patient details, lab tests and vitals screens; the other branches
    // use 1239.
    private val reqCodeUpdateScreen = 101
    private var childrenList: ArrayList<Children>? = ArrayList()
    private var type: String = ""
    private var mDoctor: ChildDoctor = ChildDoctor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_patient_list)
        if ("rxHpathy" == "geethaAnimalCareHospital" || "rxHpathy" == "petExpertz" || "rxHpathy" == "petswoof")
            setUpActivityToolBar(getString(R.string.select_a_pet_member))
        else setUpActivityToolBar(getString(R.string.select_a_family_member))
        setUpDataWithView()
        checkPermissions()
        checkCallPermissions()
    }

    private fun setUpDataWithView() {
        startFwdAnimation(this)
        childrenList = intent?.getParcelableArrayListExtra("MODEL")
        // A missing type leaves an empty string, which matches no branch in onListItemClick.
        type = intent?.extras?.getString("type") ?: ""
        mDoctor = intent?.getParcelableExtra("child_doctor") ?: ChildDoctor()
        val families = ArrayList<Children>()
        // Members whose aadhaar_no is exactly "Empty" are left out; any other value, null
        // included, is kept.
        BaseFragment.childrenList.forEach {
            if ("Empty" != it.aadhaar_no) {
                families.add(it)
            }
        }
        // Replacing childrenList keeps it identical to the list the adapter shows, so a tapped
        // position maps to the right member.
        childrenList = families
        // With nothing to show, the no-internet layout is reused as an empty state: the retry text
        // is hidden and a no-family-member message is shown.
        if (families.isNullOrEmpty()) {
            recyclerViewChildrenList.visibility = View.GONE
            layoutNoInternet.visibility = View.VISIBLE
            textViewNoData?.visibility = View.VISIBLE
            textViewRetry?.visibility = View.GONE
            textViewNoData?.text = getString(R.string.hint_no_family_member_found)
        } else {
            recyclerViewChildrenList.layoutManager = LinearLayoutManager(this)
            val adapter = DoctorWithChildListAdapter(families, this)
            recyclerViewChildrenList.adapter = adapter
            recyclerViewChildrenList.visibility = View.VISIBLE
            layoutNoInternet.visibility = View.GONE
        }
    }

    // item is the tapped position in childrenList; each branch passes that member, and some also
    // pass mDoctor, to the next step. A type not listed here starts nothing, but the screen still
    // finishes below.
    override fun onListItemClick(item: Int) {
        when (type) {
            "credit_points" -> {
                startActivityForResult(
                    RedeemCreditPointActivity.getIntent(
                        this,
                        childrenList?.get(item),
                        mDoctor
                    ), 1239
                )
            }

            "ORDER_LAB_TEST" -> {
                if ("rxHpathy" == "medilabDiagnostics") {
                    startActivityForResult(
                        LiveHealthOrderLabTestActivity.getIntent(
                            this,
                            childrenList?.get(item), mDoctor
                        ), 1239
                    )
                } else {
                    startActivityForResult(
                        OrderLabTestActivity.getIntent(
                            this,
                            childrenList?.get(item)!!, mDoctor
                        ), 1239
                    )
                }
            }

            "ORDER_MEDICINE_HISTORY" -> {
                startActivityForResult(
                    OrderMedicinesHistoryActivity.getIntent(this, childrenList?.get(item)),
                    1239
                )
            }

            "LAB_TEST" -> {
                if ("rxHpathy" == "theMedihelpHospital") {
                    startActivityForResult(
                        PatientDetailsActivity.getIntent(this, 0, 0, childrenList?.get(item), mDoctor),
                        reqCodeUpdateScreen
                    )
                } else {
                    startActivityForResult(
                        LabTestsActivity.getIntent(
                            this,
                            childrenList?.get(item)!!
                        ), reqCodeUpdateScreen
                    )
                }
            }

            "UPLOAD_RECORD" -> {
                startActivityForResult(
                    AddRecordsActivity.getIntent(this, childrenList?.get(item)?.id),
                    1239
                )
            }

            "ADD_DOCMEDX_DOCTOR" -> {
                // Unlike the other branches, this one starts no screen; the request runs in the
                // background.
                addDocmedxDoctor(childrenList?.get(item), mDoctor)
            }

            "VITALS" -> {
                startActivityForResult(
                    VitalDetailsActivity.getIntent(this, childrenList?.get(item)!!),
                    reqCodeUpdateScreen
                )
            }

            "ORDER_MEDICINE" -> {
                startActivityForResult(
                    OrderMedicinesActivity.getIntent(this, childrenList?.get(item)!!, mDoctor),
                    1239
                )
            }

            "patient_cashback" -> {
                startActivityForResult(
                    RedeemCashbackActivity.getIntent(this, childrenList?.get(item), mDoctor),
                    1239
                )
            }
        }
        // Runs after every branch, so the screen closes after any tap.
        AppAndroidUtils.startFwdAnimation(this)
        finish()
    }

    /** Adds the doctor picked in the search (docmedx) to the patient's doctors; the screen closes meanwhile. */
    private fun addDocmedxDoctor(children: Children?, doctor: ChildDoctor) {
        // Without a network connection nothing is sent and no message is shown.
        if (!AppAndroidUtils.isNetWorkAvailable()) return
        // Work runs on an IO thread and the result is handled on the main thread, where the toasts
        // and auth handling run; a missing child id or doctor_id is sent as an empty string.
        RetrofitApiClient.createService(ApiInterface::class.java)
            .callAddDoctorApi(
                SharedPreferenceManager.getUserId(this), children?.id ?: "", AddDoctorRequest(doctor.doctor_id ?: "")
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                when {
                    it.isSuccessful -> showToast(it.body()?.getMessage())
                    // HTTP 401 goes to handleAuthorizationFailed, and other error responses are
                    // parsed by ErrorUtils for their message; a thrown error, such as a network
                    // failure, shows the generic server error message instead.
                    it.code() == 401 -> handleAuthorizationFailed()
                    else -> showToast(ErrorUtils.parseError(it).message)
                }
            }, { showToast(getString(R.string.error_server_error_message)) })
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back animation runs after super.onBackPressed has begun closing the screen.
        startBackAnimation(this)
    }

}
