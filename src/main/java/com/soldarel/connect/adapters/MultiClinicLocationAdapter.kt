/*
 * Lists clinic branches by name and location, with optional hours and contact lines. A tap goes to
 * the listener only for branches not marked inactive. Inactive branches still get rows, but they
 * ignore taps.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.clinic.MultiClinicLocation

/**
 * Clinic branches of a multi-location build; an active branch opens that branch's app on click.
 */
class MultiClinicLocationAdapter(
    private val list: List<MultiClinicLocation>,
    private val listener: OnListItemClickListener<MultiClinicLocation>,
) : RecyclerView.Adapter<MultiClinicLocationAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewName: TextView = view.findViewById(R.id.textViewName)
        val textViewLocation: TextView = view.findViewById(R.id.textViewLocation)
        val textViewTime: TextView = view.findViewById(R.id.textViewTime)
        val textViewContact: TextView = view.findViewById(R.id.textViewContact)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_multi_clinic_location, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.textViewName.text = item.name
        holder.textViewLocation.text = item.location
        // Time and contact go through setOptionalText, so an empty value hides its line instead of
        // leaving a blank gap.
        setOptionalText(holder.textViewTime, item.time)
        setOptionalText(holder.textViewContact, item.contact)
        holder.itemView.setOnClickListener {
            // Only an explicit false blocks the tap. Null and true both pass, so a branch without
            // the flag counts as active.
            if (item.active != false) {
                listener.onListItemClick(item)
            }
        }
    }

    /**
     * Visibility is set in both branches, so a line hidden for one branch shows again when the row
     * is reused for the next.
     */
    private fun setOptionalText(textView: TextView, text: String?) {
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
