/*
 * Shows the family members held in BaseFragment.childrenList and leads to the add, merge, detail
 * and QR code screens. setUpDataWithView rebuilds the adapter from that shared in-memory list each
 * time it runs, so the screen reflects whatever the list holds at that moment. It runs on
 * creation, from the offline retry and after any OK result. The toolbar and button labels switch
 * to pet wording for the listed flavor names. OK results are passed on to this activity's caller
 * as RESULT_OK.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.adapters.MyFamilyAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickTypeListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils

class MyFamilyActivity : BaseActivity(), OnListItemClickTypeListener<Children> {

    companion object {
        fun getIntent(activity: Activity): Intent {
            return Intent(activity, MyFamilyActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_family)
        // Pet-care app flavors label family members as pets
        if ("flavorOne" == "vetClinicOne" || "flavorOne" == "vetClinicTwo" || "flavorOne" == "vetClinicThree") {
            setUpActivityToolBar(getString(R.string.my_pet))
            val textViewMergePatient: TextView? = findViewById(R.id.buttonMergePatient)
            textViewMergePatient?.text = getString(R.string.merge_pet_member)
            val textViewAddFamilyMember: TextView? = findViewById(R.id.textViewAddFamilyMember)
            textViewAddFamilyMember?.text = getString(R.string.add_pet)
        } else {
            setUpActivityToolBar(getString(R.string.menu_my_family))
        }
        setUpDataWithView()
        // The list comes from memory and is filled before this check; being offline then shows the
        // no-internet layout whatever the list holds.
        if (!AppAndroidUtils.isNetWorkAvailable()) {
            val noInternetConnection = findViewById<View>(R.id.layoutNoInternet)
            noInternetConnection.visibility = View.VISIBLE
            val textView: TextView? = findViewById(R.id.textViewNoData)
            textView?.text = getString(R.string.no_internet_connection)
            val retry: TextView? = findViewById(R.id.textViewRetry)
            retry?.visibility = View.GONE
            val textViewRetry: TextView? = findViewById(R.id.textViewRetry)
            // A retry only re-renders from the in-memory list; no network call is made here.
            textViewRetry?.setOnClickListener {
                AppAndroidUtils.hideKeyboard(this)
                setUpDataWithView()
            }
        }
        val buttonMergeFamilyMember = findViewById<TextView>(R.id.buttonMergePatient)
        buttonMergeFamilyMember.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // The unfiltered shared list is passed, so entries dropped by setUpDataWithView still
            // reach the merge screen.
            startActivity(MergeFamilyMemberActivity.getIntent(this, BaseFragment.childrenList))
            AppAndroidUtils.startFwdAnimation(this)
        }
        val textViewAddFamilyMember: TextView? = findViewById(R.id.textViewAddFamilyMember)
        textViewAddFamilyMember?.setOnClickListener {
            AppAndroidUtils.hideKeyboard(this)
            // Request code 1239; onActivityResult does not check request codes, so any OK result
            // from here triggers a re-render.
            this.startActivityForResult(Intent(this, AddPatientActivity::class.java), 1239);
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    private fun setUpDataWithView() {
        // A fresh list is built on each call, so repeated calls do not duplicate rows.
        val list = ArrayList<Children>()
        for (children in BaseFragment.childrenList) {
            // Only an exact, case-sensitive "Empty" is dropped; "empty" or a null number is kept.
            if (!children.aadhaar_no.equals("Empty"))
                list.add(children)
        }
        val listView: RecyclerView? = findViewById(R.id.recyclerViewChildrenList)
        listView?.adapter = MyFamilyAdapter(list, this)
        // With two or more members the merge button replaces the add button; with zero or one, add
        // shows and merge hides. For example, three children with one marked Empty gives a size of
        // 2, so merge shows.
        if (list.size > 1) {
            val buttonMergeFamilyMember = findViewById<TextView>(R.id.buttonMergePatient)
            buttonMergeFamilyMember.visibility = View.VISIBLE
            val textViewAddFamilyMember: TextView? = findViewById(R.id.textViewAddFamilyMember)
            textViewAddFamilyMember?.visibility = View.GONE
        } else {
            val buttonMergeFamilyMember = findViewById<TextView>(R.id.buttonMergePatient)
            buttonMergeFamilyMember.visibility = View.GONE
            val textViewAddFamilyMember: TextView? = findViewById(R.id.textViewAddFamilyMember)
            textViewAddFamilyMember?.visibility = View.VISIBLE
        }
        // An empty filtered list hides the RecyclerView and reuses the no-internet layout to show
        // the no-family-member message.
        if (list.isEmpty()) {
            val noInternetConnection = findViewById<View>(R.id.layoutNoInternet)
            noInternetConnection.visibility = View.VISIBLE
            val listViewChildren: RecyclerView? = findViewById(R.id.recyclerViewChildrenList)
            listViewChildren?.visibility = View.GONE
            val noDataText: TextView? = findViewById(R.id.textViewNoData)
            noDataText?.text = getString(R.string.hint_no_family_member_found)
        } else {
            val noInternetConnection = findViewById<View>(R.id.layoutNoInternet)
            noInternetConnection.visibility = View.GONE
            val listViewChildren: RecyclerView? = findViewById(R.id.recyclerViewChildrenList)
            listViewChildren?.visibility = View.VISIBLE
        }
    }

    /**
     * The adapter's string picks the target: "doctor" opens the details screen with request 101,
     * and "patient" opens the QR code screen. Other values, or an empty shared list, do nothing.
     */
    override fun onListItemClick(item: Children, string: String) {
        if (BaseFragment.childrenList.size > 0) {
            if (string == "doctor") {
                this.startActivityForResult(PatientDetailsActivity.getIntent(this, 1, 0, item), 101);
                overridePendingTransition(R.anim.slide_up_info, R.anim.slide_up)
            } else if (string == "patient") {
                startActivity(PatientQRCodeActivity.getIntent(this, item))
                overridePendingTransition(R.anim.slide_up_info, R.anim.slide_up)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result, whatever its request code, re-reads the shared list and sets this
        // screen's own result to OK for its caller.
        if (resultCode == Activity.RESULT_OK) {
            setUpDataWithView()
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
