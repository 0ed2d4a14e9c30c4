/*
 * Shows purposes of visit as radio buttons and keeps one selection in each item's is_selected
 * flag. A tap clears every flag, sets the tapped one and redraws all rows, so at most one button
 * is checked. selectedItem reads the flags back instead of holding its own state.
 */
package com.soldarel.connect.adapters.appointment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.appointment.PurposeOfVisit

/**
 * Purposes of visit to choose one from; [selectedItem] is the chosen purpose's name.
 */
class PurposeOfVisitAdapter(
    private val list: List<PurposeOfVisit>,
) : RecyclerView.Adapter<PurposeOfVisitAdapter.ViewHolder>() {

    /**
     * Returns the first selected purpose's name. It is null when nothing is selected or when that
     * name is null.
     */
    val selectedItem: String?
        get() = list.firstOrNull { it.is_selected == true }?.name

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buttonName: RadioButton = view.findViewById(R.id.buttonName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_purpose_of_visit, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val purposeOfVisit = list[position]
        holder.buttonName.text = purposeOfVisit.name
        // A null flag counts as unchecked.
        holder.buttonName.isChecked = purposeOfVisit.is_selected == true
        holder.buttonName.setOnClickListener {
            // Clearing every flag before setting one keeps a single selection. The full refresh
            // unchecks the previously chosen row, which may be anywhere in the list.
            list.forEach { it.is_selected = false }
            purposeOfVisit.is_selected = true
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
