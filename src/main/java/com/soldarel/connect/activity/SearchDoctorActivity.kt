/*
 * Shows a searchable list of doctors passed in through the intent, together with the caller's
 * children list. Each edit in the search box goes to the adapter's filter, and the adapter reports
 * back how many rows match through searchResult, which swaps the list for a no-result message.
 * Tapping a doctor routes by build flavor and the "from" extra: to a patient list, to a child
 * picker, or straight to the clinic lookup when exactly one eligible child exists.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.soldarel.connect.BuildConfig
import com.soldarel.connect.R
import com.soldarel.connect.adapters.SearchDoctorListAdapter
import com.soldarel.connect.adapters.SearchDoctorListener
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import kotlinx.android.synthetic.main.activity_search_doctor.*

class SearchDoctorActivity : BaseActivity(), SearchDoctorListener {

    companion object {
        fun getIntent(
            activity: Activity?,
            from: String,
            doctorList: ArrayList<ChildDoctor>,
            childrenList: ArrayList<Children>
        ): Intent {
            val intent = Intent(activity, SearchDoctorActivity::class.java)
            intent.putExtra("from", from)
            intent.putParcelableArrayListExtra("MODEL", doctorList)
            intent.putParcelableArrayListExtra("MODEL_LIST", childrenList)
            return intent
        }
    }

    private var mAdapter: SearchDoctorListAdapter? = null
    private var from: String? = null
    private var doctorList: ArrayList<ChildDoctor> = arrayListOf()
    private var childrenList: ArrayList<Children> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_doctor)
        setUpActivityToolBar(getString(R.string.search_doctor))
        // Missing extras fall back to empty lists, so the adapter is always built with a non-null
        // list.
        doctorList = intent.getParcelableArrayListExtra("MODEL") ?: arrayListOf()
        childrenList = intent.getParcelableArrayListExtra("MODEL_LIST") ?: arrayListOf()
        setUpDataWithView()
        updateRecyclerView()
    }

    private fun clearSearchData() {
        // Setting empty text fires the watcher, which calls the adapter filter with "".
        editTextSearchDoctor?.setText("")
    }

    private fun setUpDataWithView() {
        editTextSearchDoctor?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // mAdapter is null until updateRecyclerView runs, and the safe call in
                // callSearchDoctorApi makes any earlier edit a no-op.
                callSearchDoctorApi(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun callSearchDoctorApi(searchString: String) {
        mAdapter?.filterItemList(searchString)
    }

    private fun updateRecyclerView() {
        recyclerViewAddDoctor?.layoutManager = LinearLayoutManager(this)
        mAdapter = SearchDoctorListAdapter(doctorList, this)
        recyclerViewAddDoctor?.adapter = mAdapter
    }

    override fun openItem(data: ChildDoctor) {
        val navigationFrom = BuildConfig.FLAVOR
        // A flavor and "from" pairing that matches one of the two checks goes to
        // openPatientListActivity. Those two paths do not clear the search text.
        if (navigationFrom == "docmedx" && from == "ADD_DOCMEDX_DOCTOR") {
            openPatientListActivity("ADD_DOCMEDX_DOCTOR", data)
        } else if (navigationFrom == "nirmalKids" && from == "ADD_NIRMAL_KIDS_DOCTOR") { //Nirmal Kids
            openPatientListActivity("ADD_NIRMAL_KIDS_DOCTOR", data)
        } else {
            // Children whose aadhaar_no is the literal "Empty" are left out of every route below.
            val mList = arrayListOf<Children>()
            for (children in childrenList) {
                if (children.aadhaar_no != "Empty") {
                    mList.add(children)
                }
            }
            // A doctor with a null or empty name goes to the child picker with the eligible
            // children, whatever their count.
            if (data.doctor_name.isNullOrEmpty()) {
                startActivity((SelectChildAddDoctorActivity.getIntent(this, mList)))
                AppAndroidUtils.startFwdAnimation(this)
            } else if (navigationFrom == "soldarelConnect") {
                // Only this flavor checks for zero children. In other flavors, an empty list falls
                // through to DoctorWithChildListActivity.
                if (mList.isEmpty()) {
                    showToast(getString(R.string.error_no_child))
                } else if (mList.size == 1) {
                    getDoctorClinicList(
                        data, mList[0]
                    )
                } else {
                    startActivity(
                        (DoctorWithChildListActivity.getIntent(
                            this, data, mList
                        ))
                    )
                    AppAndroidUtils.startFwdAnimation(this)
                }
            } else {
                if (mList.size == 1) {
                    getDoctorClinicList(
                        data, mList[0]
                    )
                } else {
                    startActivity(
                        (DoctorWithChildListActivity.getIntent(
                            this, data, mList
                        ))
                    )
                    AppAndroidUtils.startFwdAnimation(this)
                }
            }
            // Clears the search box after each route in this branch, which also re-runs the
            // adapter filter with an empty string.
            clearSearchData()
        }
    }

    override fun searchResult(count: Int) {
        // A count of zero or below hides the list and shows the no-result hint.
        if (count <= 0) showErrorLayout(getString(R.string.hint_no_result_found))
        else hideErrorLayout()
    }

    private fun showErrorLayout(messages: String) {
        recyclerViewAddDoctor?.visibility = View.GONE
        layoutNoInternet?.visibility = View.VISIBLE
        textViewNoData?.visibility = View.VISIBLE
        // The retry view is hidden for the two listed messages. The only caller here passes the
        // no-result hint, so retry never shows from this class.
        if (messages == getString(R.string.hint_clinic_departments_coming_soon) || messages == getString(
                R.string.hint_no_result_found
            )
        ) findViewById<View>(R.id.textViewRetry)?.visibility = View.GONE
        else findViewById<View>(R.id.textViewRetry)?.visibility = View.VISIBLE
        textViewNoData?.text = messages
    }

    private fun hideErrorLayout() {
        recyclerViewAddDoctor?.visibility = View.VISIBLE
        layoutNoInternet?.visibility = View.GONE
        textViewNoData?.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back animation runs after super.onBackPressed has begun finishing the activity.
        startBackAnimation(this)
    }
}
