/*
 * Shows the medical-history entries whose record_type is "Record" as a grid, and offers a button
 * to add a new record. The host passes the full history list and a flag through the fragment
 * arguments. onViewCreated copies both into fields, and onActivityCreated then filters the list
 * and binds the views. Tapping a grid item opens the detail screen with the filtered list and the
 * tapped position. Both screens started here use request code 1239.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soldarel.connect.R
import com.soldarel.connect.activity.AddRecordsActivity
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.MedicalHistoryDetailActivity
import com.soldarel.connect.adapters.PrescriptionListAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.util.AppAndroidUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton

class RecordsFragment : BaseFragment(),
    OnListItemClickListener<Pair<Int, HistoryData>> {

    /**
     * Filtered subset of data, refilled on each setup; the adapter and the detail screen both read
     * this list, so positions refer to it.
     */
    private val recordsList: ArrayList<HistoryData> = ArrayList()
    private var data: List<HistoryData> = ArrayList()
    private var hideAddFab = false
    private var mAdapter: PrescriptionListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_records, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to an empty list when arguments or the "MODEL_LIST" key is absent, which
        // later shows the empty-state text.
        data = arguments?.getParcelableArrayList("MODEL_LIST") ?: ArrayList()
        // When "tab_type" is true the add button is hidden; a missing argument means false, so the
        // button shows.
        hideAddFab = arguments?.getBoolean("tab_type") ?: false

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onViewCreated in the lifecycle, so data and hideAddFab are already read from
        // the arguments when the views are built.
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        recordsList.clear()
        for (data in data) {
            // Matching ignores case: "RECORD" and "record" are kept, while any other type such as
            // "Prescription" is dropped.
            if (data.record_type.equals("Record", ignoreCase = true)) {
                recordsList.add(data)
            }
        }
        if (recordsList.isEmpty()) {
            view?.findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
            view?.findViewById<RecyclerView?>(R.id.recyclerViewRecords)?.visibility = View.GONE
        } else {
            view?.findViewById<TextView>(R.id.textViewError)?.visibility = View.GONE
            view?.findViewById<RecyclerView?>(R.id.recyclerViewRecords)?.visibility = View.VISIBLE

            view?.findViewById<RecyclerView?>(R.id.recyclerViewRecords)
                ?.layoutManager = activity?.let {
                // The column count is computed from the activity; if the fragment has no activity,
                // the layout manager is set to null.
                val mNoOfColumns: Int = AppAndroidUtils.calculateNoOfColumns(it)
                GridLayoutManager(it, mNoOfColumns, RecyclerView.VERTICAL, false)
            }
            mAdapter = activity?.let { PrescriptionListAdapter(recordsList, it, this) }
            view?.findViewById<RecyclerView?>(R.id.recyclerViewRecords)?.adapter = mAdapter
        }
        if (hideAddFab) {
            view?.findViewById<FloatingActionButton?>(R.id.fabAddRecord)?.visibility = View.GONE
        } else {
            view?.findViewById<FloatingActionButton?>(R.id.fabAddRecord)?.visibility = View.VISIBLE
        }
        view?.findViewById<FloatingActionButton>(R.id.fabAddRecord)?.setOnClickListener {
            startActivityForResult(
                AddRecordsActivity.getIntent(
                    requireActivity(),
                    MedicalHistoryActivity.selectedChild.id
                ), 1239
            )
            activity?.overridePendingTransition(
                R.anim.slide_up_info,
                R.anim.slide_up
            )
        }
    }

    override fun onListItemClick(item: Pair<Int, HistoryData>) {
        // item.first is the tapped position within recordsList; the HistoryData in item.second is
        // not used.
        openMedicalHistoryDetailActivity(item.first)
    }

    private fun openMedicalHistoryDetailActivity(item: Int) {

        startActivityForResult(
            activity?.let {
                MedicalHistoryDetailActivity.getIntent(
                    it,
                    "home",
                    MedicalHistoryActivity.selectedChild.id ?: "",
                    item,
                    recordsList, true
                )
            }, 1239
        )
    }

}
