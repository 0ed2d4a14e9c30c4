/*
 * Lists past values of one lab test with the date, who updated it and the value. The test's name,
 * unit and limits are held only on labTrend. A click copies them into the tapped value before
 * passing it to the listener with the action "update_value".
 */
package com.soldarel.connect.adapters.lab

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.lab.LabTrend
import com.soldarel.connect.util.AppAndroidUtils

/**
 * Recorded values of one lab test ([labTrend]); a click opens the value for update ("update_value") with the
 * test's name and units filled in.
 */
class LabTrendPatientValueAdapter(
    private val context: Context,
    private val labTrend: LabTrend,
    private val list: List<LabTrend>,
    private val listener: PatientLabTrendItemListener,
) : RecyclerView.Adapter<LabTrendPatientValueAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewDate: TextView = view.findViewById(R.id.textViewDate)
        val textViewDoctorName: TextView = view.findViewById(R.id.textViewDoctorName)
        val textViewValue: TextView = view.findViewById(R.id.textViewValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_lab_trend_value, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val value = list[position]
        holder.textViewDate.text = AppAndroidUtils.getDateFromUTC(value.date)
        holder.textViewDoctorName.text = value.updated_by
        // Only a trailing ".0" is removed. For example, "12.0" shows as "12", while "12.05" and
        // "12.50" stay unchanged. A null value leaves the text null.
        holder.textViewValue.text = value.value?.removeSuffix(".0")
        holder.itemView.setOnClickListener {
            // These fields are written onto the list item itself, so they remain set on that
            // object after the click.
            value.test_name = labTrend.name
            value.unit = labTrend.unit
            value.min_unit = labTrend.min_unit
            value.max_unit = labTrend.max_unit
            listener.updateLabTrend(value, "update_value")
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
