/*
 * Shows one age group's milestones as a vertical list and opens an editor for a tapped item. The
 * list comes from the "MODEL_LIST" argument and is read in onViewCreated. It is bound to the
 * adapter in onActivityCreated, which runs afterward, so the adapter receives the loaded list. A
 * tap starts AddUpdateMilestoneActivity for that item, and a successful result is handed to the
 * adapter's updateItem.
 */
package com.soldarel.connect.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.AddUpdateMilestoneActivity
import com.soldarel.connect.adapters.MilestoneItemListAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.milestone.MilestoneData
import java.util.ArrayList

class MilestoneItemFragment : BaseFragment(), OnListItemClickListener<Int> {

    /**
     * The same list instance goes to the adapter, and clicked positions index into it.
     */
    private var value: ArrayList<MilestoneData> = arrayListOf()
    companion object {
        // Request code that matches the editor's result in onActivityResult.
        val reqMilestone: Int = 139
    }

    private var mAdapter: MilestoneItemListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_milestone_item, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        value = arguments?.getParcelableArrayList<MilestoneData>("MODEL_LIST") ?: ArrayList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMilestones)?.layoutManager = LinearLayoutManager(activity)
        //adapter
        mAdapter = if (activity != null)
            // The adapter is only built while attached to an activity. Otherwise the RecyclerView
            // gets a null adapter.
            MilestoneItemListAdapter(value, activity!!, this) else null
        requireView().findViewById<RecyclerView>(R.id.recyclerViewMilestones)?.adapter = mAdapter
    }

    /**
     * item is the clicked row's position in value.
     */
    override fun onListItemClick(item: Int) {
        //open milestone editor
        var intent: Intent? = null
        intent = if (activity != null)
                    AddUpdateMilestoneActivity.getIntent(activity!!, value[item])
                else
                    null
        startActivityForResult(intent, reqMilestone)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with the matching request code updates the list. If the "MODEL" extra is
        // missing, an empty MilestoneData is passed instead.
        if (RESULT_OK == resultCode)
            if (reqMilestone == requestCode) {
                mAdapter?.updateItem(data?.getParcelableExtra("MODEL") ?: MilestoneData())
            }
    }
}
