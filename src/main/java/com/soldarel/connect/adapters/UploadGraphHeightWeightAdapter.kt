/*
 * Lists the stored records of a single anthropometry type, one row per record with its capture
 * date and its value plus unit. The type string chooses both which Anthropometry field is shown
 * and which unit is appended. Edit and delete icons appear only on records whose recorder role is
 * parent. They pass the record to OnUploadHeightWeightItemClickListener.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.graph.Anthropometry
import com.soldarel.connect.util.AppAndroidUtils
import java.util.Locale

/**
 * Recorded values of one anthropometry [type] ("Weight", "Height", "Head Circumference", "Temperature", "Pulse",
 * "Respiratory Rate", "Blood Pressure", "Oxygen Saturation"). Records entered by the parent can be edited or
 * deleted.
 */
class UploadGraphHeightWeightAdapter(
    private val list: List<Anthropometry>,
    private val type: String,
    private val listener: OnUploadHeightWeightItemClickListener,
) : RecyclerView.Adapter<UploadGraphHeightWeightAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewDate: TextView = view.findViewById(R.id.textViewDate)
        val textViewValue: TextView = view.findViewById(R.id.textViewValue)
        val imageViewEdit: ImageView = view.findViewById(R.id.imageViewEdit)
        val imageViewDelete: ImageView = view.findViewById(R.id.imageViewDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_upload_graph_height_weight, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val anthropometry = list[position]
        holder.textViewDate.text = AppAndroidUtils.getDateFromUTC(anthropometry.capture_date)
        holder.textViewValue.text = getValueWithUnit(anthropometry)

        // The role comparison ignores case, so "Parent" also qualifies. A null role counts as not
        // parent.
        val recordedByParent =
            anthropometry.recorded_by_role?.lowercase(Locale.getDefault()) == "parent"
        // Both icons are set on every bind because recycled rows may carry the other state.
        holder.imageViewEdit.visibility = if (recordedByParent) View.VISIBLE else View.GONE
        holder.imageViewDelete.visibility = if (recordedByParent) View.VISIBLE else View.GONE
        // Listeners are attached even when the icons are hidden. A GONE view receives no clicks,
        // so only parent records reach the listener.
        holder.imageViewEdit.setOnClickListener { listener.onEditClick(anthropometry) }
        holder.imageViewDelete.setOnClickListener { listener.onDeleteClick(anthropometry) }
    }

    /**
     * type must equal one of these labels exactly, including case; any other type shows an empty
     * value. For example, type "Weight" with weight 12.5 gives "12.5 kg".
     */
    private fun getValueWithUnit(anthropometry: Anthropometry): String {
        return when (type) {
            "Weight" -> "${anthropometry.weight} kg"
            "Height" -> "${anthropometry.height} cm"
            "Head Circumference" -> "${anthropometry.head_circumference} cm"
            "Temperature" -> "${anthropometry.temperature} \u00B0F"
            "Pulse" -> "${anthropometry.heart_rate} bpm"
            "Respiratory Rate" -> "${anthropometry.respiratory_rate} breaths/min"
            "Blood Pressure" -> "${anthropometry.blood_pressure} mmHg"
            "Oxygen Saturation" -> "${anthropometry.oxygen_saturation} %"
            else -> ""
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
