/*
 * Shows the "Prescription" records from the history list in the "MODEL_LIST" argument as a grid,
 * and opens a detail screen on tap. The list is read in onViewCreated and filtered in
 * setUpDataWithView, which runs later from onActivityCreated. The filtered prescriptionList feeds
 * both the adapter and the detail intent, so a clicked position indexes the same list the detail
 * screen receives.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.MedicalHistoryDetailActivity
import com.soldarel.connect.adapters.PrescriptionListAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.util.AppAndroidUtils
import kotlinx.android.synthetic.main.fragment_prescriptions.*

class PrescriptionsFragment : BaseFragment(), OnListItemClickListener<Pair<Int, HistoryData>> {

    // All history records from the arguments, of every record type.
    private var data: List<HistoryData> = ArrayList()
    // Filtered subset; it is cleared before each rebuild so repeated setup does not add
    // duplicates.
    private val prescriptionList = ArrayList<HistoryData>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_prescriptions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        data = arguments?.getParcelableArrayList("MODEL_LIST") ?: ArrayList()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        prescriptionList.clear()
        for (data in data) {
            // The match ignores case, so "prescription" and "PRESCRIPTION" both count.
            if(data.record_type.equals("Prescription",true))
               prescriptionList.add(data)
        }
        // When nothing matches, the error text replaces the grid.
        if (prescriptionList.isEmpty()) {
            textViewError?.visibility = View.VISIBLE
            recyclerViewPrescriptions?.visibility = View.GONE
        } else {
            textViewError?.visibility = View.GONE
            recyclerViewPrescriptions?.visibility = View.VISIBLE
            // The column count comes from the utility's calculation for the current screen.
            recyclerViewPrescriptions?.layoutManager = GridLayoutManager(
                activity,
                AppAndroidUtils.calculateNoOfColumns(requireActivity()), RecyclerView.VERTICAL, false
            )

            val adapter = PrescriptionListAdapter(prescriptionList, requireActivity(), this)
            recyclerViewPrescriptions?.adapter = adapter
        }
    }

    // Only the position is used; the record in the pair is ignored.
    override fun onListItemClick(item: Pair<Int, HistoryData>) {
        openMedicalHistoryDetailActivity(item.first)
    }

    private fun openMedicalHistoryDetailActivity(position: Int) {
        // Passes the whole filtered list and the tapped position to the detail screen's intent
        // builder, together with the fixed "home", "0" and false arguments.
        startActivity(
            activity?.let {
                MedicalHistoryDetailActivity.getIntent(
                    it,
                    "home",
                    "0",
                    position,
                    prescriptionList,
                    false
                )
            }
        )
    }
}
