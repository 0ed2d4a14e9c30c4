/*
 * Shows one lab test's trend for a patient: a header with the test name and its range or unit, a
 * list of recorded values, and a line chart of those values. onCreate loads the user info,
 * onViewCreated reads the "patient" and "MODEL" arguments, and onActivityCreated then builds the
 * views and the add-button listener in that order. The value adapter calls updateLabTrend back
 * with this fragment as its listener. The chosen trend is kept in the companion field
 * selectedLabTrend, not in the launch intent. Both child screens are started with code 1239, and a
 * returned result code of 1239 refreshes the host activity while the network is available.
 */
package com.soldarel.connect.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.MedicalHistoryActivity
import com.soldarel.connect.activity.lab.AddLabValueActivity
import com.soldarel.connect.activity.patient.LabTestsActivity
import com.soldarel.connect.activity.lab.UpdateLabTestValueActivity
import com.soldarel.connect.adapters.lab.LabTrendPatientValueAdapter
import com.soldarel.connect.adapters.lab.PatientLabTrendItemListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.lab.LabTrend
import com.soldarel.connect.model.user.Data
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LabTrendsFragment : Fragment(), PatientLabTrendItemListener {
    /**
     * Filled in onCreate; its id is passed to both the add and update screens.
     */
    private var userData: Data = Data()
    private var patient: Children = Children()
    /**
     * These start as empty objects and are replaced in onViewCreated, so later code never handles
     * null here.
     */
    private var labTrend: LabTrend = LabTrend()

    // Drops a trailing ".0" so whole numbers display without decimals
    private fun getValue(value: String?): String {
        // For example, "10.0" becomes "10", "5.05" and "5.00" stay unchanged, and null becomes "".
        return value?.removeSuffix(".0") ?: ""
    }

    companion object {
        /**
         * Lives at class level, so it is shared by all instances and outlives this fragment;
         * updateLabTrend sets it before it starts the update screen.
         */
        var selectedLabTrend: LabTrend = LabTrend()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userData = SharedPreferenceManager.getUserInfo(activity)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_lab_trend, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        patient = arguments?.getParcelable("patient") ?: Children()
        // When the arguments or the "MODEL" key are missing, an empty LabTrend is used, which
        // gives a header with the name only and no chart.
        labTrend = (if (arguments != null) arguments?.getParcelable<LabTrend>("MODEL") else null)
                ?: LabTrend()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
        setUpViewListener()
    }

    private fun setUpDataWithView() {
        // The range is shown only when min and max are both non-empty and not "0" or "0.0", and
        // the unit is non-empty. For example, min "70.0", max "110" and unit "mg/dL" give "name
        // (70 - 110 mg/dL)". Otherwise the header shows the name and unit, or the name alone.
        if (labTrend.min_unit.isNullOrEmpty() || labTrend.min_unit == "0" || labTrend.min_unit == "0.0" || labTrend.max_unit.isNullOrEmpty() || labTrend.max_unit == "0" || labTrend.max_unit == "0.0" || labTrend.unit.isNullOrEmpty()) {
            if (!labTrend.unit.isNullOrEmpty()) {
                requireView().findViewById<TextView?>(R.id.textViewName)?.text =
                    labTrend.name + " (" + getValue(labTrend.unit) + ")"
            } else {
                requireView().findViewById<TextView?>(R.id.textViewName)?.text =
                    labTrend.name
            }
        } else {
            requireView().findViewById<TextView?>(R.id.textViewName)?.text =
                labTrend.name + " (" + getValue(labTrend.min_unit) + " - " + getValue(labTrend.max_unit) + " " + labTrend.unit + ")"
        }

        // The adapter is built only while an activity is attached; otherwise the adapter is set to
        // null. A missing values list becomes an empty one.
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewValueList)?.adapter =
            activity?.let {
                LabTrendPatientValueAdapter(
                    it,
                    labTrend,
                    labTrend.valuesList ?: arrayListOf(),
                    this
                )
            }
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewValueList)?.visibility =
            View.VISIBLE
        requireView().findViewById<RecyclerView?>(R.id.recyclerViewValueList)?.setHasFixedSize(true)
        requireView().findViewById<NestedScrollView?>(R.id.nestedScrollView)?.isNestedScrollingEnabled =
            false
        // The chart is configured and filled only when there is at least one value; otherwise it
        // is left untouched.
        if (labTrend.valuesList.isNullOrEmpty().not()) {
            initCombineGraph(labTrend)
        }
    }

    /**
     * Styles the chart before data is set: only the bottom x-axis and the left y-axis are drawn,
     * in blue at width 1, with no grid, legend, description or touch, and the right axis is
     * disabled.
     */
    private fun initCombineGraph(model: LabTrend) {
        requireView().findViewById<LineChart>(R.id.lineChartTest).axisRight.setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.lineChartTest).xAxis.setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.lineChartTest).setTouchEnabled(false)
        requireView().findViewById<LineChart>(R.id.lineChartTest).description = null
        requireView().findViewById<LineChart>(R.id.lineChartTest).legend.isEnabled = false
        requireView().findViewById<LineChart>(R.id.lineChartTest).xAxis.position =
            XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps x labels on whole indices, which matches one entry per value.
        requireView().findViewById<LineChart>(R.id.lineChartTest).xAxis.granularity = 1.0f
        requireView().findViewById<LineChart>(R.id.lineChartTest).xAxis.setDrawAxisLine(true)
        requireView().findViewById<LineChart>(R.id.lineChartTest).xAxis.axisLineColor =
            ContextCompat.getColor(
                requireActivity(), R.color.blue
            )
        requireView().findViewById<LineChart>(R.id.lineChartTest).xAxis.axisLineWidth = 1.0f

        requireView().findViewById<LineChart>(R.id.lineChartTest).axisLeft.setDrawGridLines(false)
        requireView().findViewById<LineChart>(R.id.lineChartTest).axisLeft.setDrawAxisLine(true)
        requireView().findViewById<LineChart>(R.id.lineChartTest).axisLeft.setDrawLabels(true)
        requireView().findViewById<LineChart>(R.id.lineChartTest).axisLeft.axisLineColor =
            ContextCompat.getColor(
                requireActivity(), R.color.blue
            )
        requireView().findViewById<LineChart>(R.id.lineChartTest).axisLeft.axisLineWidth = 1.0f

        requireView().findViewById<LineChart>(R.id.lineChartTest).axisRight.setDrawLabels(false)
        requireView().findViewById<LineChart>(R.id.lineChartTest).axisRight.setEnabled(false)
        requireView().findViewById<LineChart>(R.id.lineChartTest).axisRight.setDrawAxisLine(false)

        setLabValueData(model)
    }

    /**
     * Each x is the value's position in the list, not its date, and each y is the parsed value.
     * For example, values 5.2, null and 6 become (0, 5.2), (1, 0) and (2, 6).
     */
    private fun setLabValueData(model: LabTrend) {
        val values: ArrayList<Entry> = ArrayList<Entry>()

        var i = 0
        for (item in model.valuesList ?: arrayListOf()) {
            values.add(
                Entry(
                    i.toFloat(), (item.value?.toFloat() ?: 0f)
                )
            )
            i++
        }

        requireView().findViewById<LineChart>(R.id.lineChartTest).setExtraBottomOffset(5f)
        val set1: LineDataSet
        // The label stays empty because the legend is disabled.
        set1 = LineDataSet(values, "")
        set1.setDrawIcons(false)

        set1.color = ContextCompat.getColor(requireActivity(), R.color.blue)
        set1.setCircleColor(ContextCompat.getColor(requireActivity(), R.color.blue))
        set1.lineWidth = 1.5f
        set1.circleRadius = 2f
        set1.setDrawCircleHole(false)
        set1.valueTextSize = 10f

        val dataSets = java.util.ArrayList<ILineDataSet>()
        dataSets.add(set1) // add the data sets

        // create a data object with the data sets
        val data = LineData(dataSets)
        requireView().findViewById<LineChart>(R.id.lineChartTest).setData(data)
        // The line animates in from left to right over 2000 ms, and invalidate then forces a
        // redraw with the new data.
        requireView().findViewById<LineChart>(R.id.lineChartTest).animateX(2000)

        //refresh
        requireView().findViewById<LineChart>(R.id.lineChartTest).invalidate()
    }

    private fun setUpViewListener() {
        // Hides the keyboard, then starts the add screen with the patient's age in months from
        // MedicalHistoryActivity, plus the user id and patient id converted to Int (a null id
        // stays null).
        requireView().findViewById<Button?>(R.id.buttonAddLabTestValue)?.setOnClickListener({ view ->
            AppAndroidUtils.hideKeyboard(activity)
            startActivityForResult(
                AddLabValueActivity.getLaunchIntent(
                    activity,
                    MedicalHistoryActivity.patientAgeInMonth,
                    userData.id?.toInt(),
                    patient.id?.toInt(),
                    patient
                ), 1239
            )
        })
    }

    /**
     * Only the "update_value" type is acted on, and any other type is ignored. The trend goes into
     * selectedLabTrend because the intent carries only the two ids.
     */
    override fun updateLabTrend(labTrend: LabTrend, type: String) {
        if (type == "update_value") {
            selectedLabTrend = labTrend
            startActivityForResult(
                UpdateLabTestValueActivity.getLaunchIntent(
                    activity,
                    userData.id?.toInt(),
                    patient.id?.toInt()
                ), 1239
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The code checks the result code rather than the request code, so a refresh happens only
        // when a child screen returns 1239.
        if (resultCode == 1239) {
            if (AppAndroidUtils.isNetWorkAvailable()) {
                // The refresh depends on the host: MedicalHistoryActivity reopens its lab test
                // fragment, LabTestsActivity fetches its list again, and any other host does
                // nothing.
                if (activity is MedicalHistoryActivity) {
                    MedicalHistoryActivity.openLabTestFragment(activity as MedicalHistoryActivity)
                }
                (activity as? LabTestsActivity)?.fetchLabTestList()
            }
        }
    }
}
