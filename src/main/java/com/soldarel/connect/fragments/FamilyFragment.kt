/*
 * Lists the family members held in childrenList, leaving out any whose aadhaar_no is "Empty", and
 * routes taps either to patient details or to the patient QR code screen. setUpDataWithView
 * rebuilds the adapter and switches between the list and a shared message layout.
 * onActivityCreated calls setUpDataWithView first; when the device is offline, it reuses the same
 * layout for a no-internet message with a Retry action that rebuilds the list.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.activity.MainActivity
import com.soldarel.connect.activity.PatientDetailsActivity
import com.soldarel.connect.activity.PatientQRCodeActivity
import com.soldarel.connect.adapters.MyFamilyAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickTypeListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils

import java.util.ArrayList

class FamilyFragment : BaseFragment(), OnListItemClickTypeListener<Children> {
    private var mActivity: MainActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be a MainActivity; a plain as cast throws ClassCastException otherwise.
        mActivity = activity as MainActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_my_family, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
        // This check runs after the list is built, so when offline the no-internet text replaces
        // whatever message setUpDataWithView had set.
        if (!AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewNoData)?.text =
                getString(R.string.no_internet_connection)
            requireView().findViewById<TextView>(R.id.textViewRetry)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener {
                AppAndroidUtils.hideKeyboard(activity)
                // Retry rebuilds from the same in-memory list without checking the network again.
                // With any members, the message layout is hidden.
                setUpDataWithView()
            }
        }
    }

    private fun setUpDataWithView() {
        // The merge button is always hidden on this screen.
        requireView().findViewById<TextView>(R.id.buttonMergePatient)?.visibility = View.GONE
        val childrenData = ArrayList<Children>()
        for (children in childrenList) {
            // The match is exact and case-sensitive. A null aadhaar_no compares unequal to
            // "Empty", so that member is kept.
            if (!children.aadhaar_no.equals("Empty")) childrenData.add(
                children
            )
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewChildrenList)?.layoutManager =
            LinearLayoutManager(mActivity)
        val adapter = MyFamilyAdapter(childrenData, this)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewChildrenList)?.adapter = adapter
        // An empty filtered list shows the no-family-member hint in the same layout that is used
        // for the no-internet message.
        if (childrenData.isEmpty()) {
            requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewChildrenList)?.visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.textViewNoData)?.text =
                getString(R.string.hint_no_family_member_found)
        } else {
            requireView().findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewChildrenList)?.visibility =
                View.VISIBLE
        }
    }

    override fun onListItemClick(item: Children, string: String) {
        // Taps are ignored when childrenList is empty. Only the tag strings "doctor" and "patient"
        // do anything.
        if (childrenList.isNotEmpty()) {
            if (string == "doctor") {
                // The details screen is started for a result with request code 101.
                startActivityForResult(
                    PatientDetailsActivity.getIntent(
                        mActivity,
                        1,
                        0,
                        item
                    ), 101
                )
                mActivity?.overridePendingTransition(R.anim.slide_up_info, R.anim.slide_up)
            } else if (string == "patient") {
                // The !! throws if mActivity was never set.
                startActivity(PatientQRCodeActivity.getIntent(mActivity!!, item))
                mActivity?.overridePendingTransition(R.anim.slide_up_info, R.anim.slide_up)
            }
        }
    }
}
