/*
 * Lets the user pick one child from a list passed in by the caller, then opens the doctor search
 * for that child. The list arrives through getIntent, gets placeholder icons in setUpDataWithView
 * and is shown in a centred, wrapping flexbox grid. Tapping an item calls onListItemClick with its
 * index, which records selectedChild and reveals the search button. That button's click then reads
 * selectedChild.
 */
package com.soldarel.connect.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.soldarel.connect.R
import com.soldarel.connect.adapters.AddDoctorChildListAdapter
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.android.synthetic.main.activity_select_child_add_doctor.*

class SelectChildAddDoctorActivity : BaseActivity(), OnListItemClickListener<Int> {
    companion object {
        const val ARG_CHILDREN = "ARG_CHILDREN"
        /**
         * Packs the children as a parcelable list under ARG_CHILDREN, the key setUpDataWithView
         * reads back.
         */
        fun getIntent(activity: Activity?, children: ArrayList<Children>): Intent {
            val intent = Intent(activity, SelectChildAddDoctorActivity::class.java)
            intent.putParcelableArrayListExtra(ARG_CHILDREN, children)
            return intent
        }
    }

    private lateinit var addDoctorChildListAdapter: AddDoctorChildListAdapter
    private var childrenList = ArrayList<Children>()
    private lateinit var selectedChild: Children

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_child_add_doctor)
        setUpDataWithView()
    }

    @Suppress("DEPRECATION")
    private fun setUpDataWithView() {
        startFwdAnimation(this)
        // A missing extra yields an empty list, so the grid simply shows nothing.
        childrenList = intent.getParcelableArrayListExtra(ARG_CHILDREN) ?: ArrayList()
        childrenList.forEach {
            // The icon depends on gender and the first parent's relation; children with no parent
            // entries use the fixed relation "None of above".
            it.placeHolderImage = if (it.child_parent.isNullOrEmpty())
                AppAndroidUtils.getRandomIconForChild(it.gender, "None of above")
            else AppAndroidUtils.getRandomIconForChild(it.gender, it.child_parent[0].relation)
            childrenList[childrenList.indexOf(it)] = it
        }
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.CENTER
        recyclerViewChildrenList.layoutManager = layoutManager
        // This activity is passed as the click listener, so taps come back as indices into
        // childrenList.
        addDoctorChildListAdapter = AddDoctorChildListAdapter(childrenList, this, this)
        recyclerViewChildrenList.adapter = addDoctorChildListAdapter
        buttonCancel.setOnClickListener {
            onBackPressed()
        }
        buttonSearchDoctor.setOnClickListener {
            // A null child id is passed on as an empty string.
            startActivity(AddDoctorActivity.getIntent(this, selectedChild.id.orEmpty()))
            AppAndroidUtils.startFwdAnimation(this)
        }
    }

    override fun onListItemClick(item: Int) {
        selectedChild = childrenList[item]
        // Rebinds every row after the selection changes.
        addDoctorChildListAdapter.notifyDataSetChanged()
        buttonSearchDoctor.visibility = View.VISIBLE
        textViewSelectedChild.text =
            "${selectedChild.name} has been selected. Assign a doctor to ${selectedChild.name}."
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }
}
