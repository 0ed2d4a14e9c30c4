/*
 * Shows each status string as the only text of its own item and keeps no state beyond the given
 * list. It reads that list by index and never changes it, so the host must replace or notify the
 * adapter when the list changes.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R

/**
 * The clinic's status messages shown on the dashboard, one per page.
 */
class DashboardStatusListAdapter(
    private val statusList: List<String>,
) : RecyclerView.Adapter<DashboardStatusListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvStatus: TextView = view.findViewById(R.id.tv_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_status, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every bind overwrites the text, so a recycled item does not keep an old status.
        holder.tvStatus.text = statusList[position]
    }

    override fun getItemCount(): Int {
        return statusList.size
    }
}
