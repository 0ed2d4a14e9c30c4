/*
 * Shows clinic departments with banner and name and filters them by name. departmentList stays as
 * given, while itemList holds the rows currently shown. filterItemList swaps itemList, redraws
 * everything and reports the new count, and binding reads from itemList only. Banners load through
 * loadWithProgress.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.clinic.ClinicsDepartment

/**
 * Clinic departments to search in by name; reports the result count and the opened department to the
 * [DepartmentListener].
 */
class DashboardDepartmentListAdapter(
    private val departmentList: List<ClinicsDepartment>,
    private val listener: DepartmentListener,
) : RecyclerView.Adapter<DashboardDepartmentListAdapter.ViewHolder>() {

    /**
     * Starts as the full list, so every department shows until the first search.
     */
    private var itemList: List<ClinicsDepartment> = departmentList

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewDeptBanner: ImageView = view.findViewById(R.id.imageViewDeptBanner)
        val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
        val textViewServiceName: TextView = view.findViewById(R.id.textViewServiceName)
    }

    fun filterItemList(text: String) {
        itemList = if (text.isBlank()) {
            departmentList
        } else {
            // Trimmed, case-insensitive substring match: "  eye " matches "Eye Care". Departments
            // with a null name never match, and blank text restores the full list.
            departmentList.filter { it.department_name?.contains(text.trim(), ignoreCase = true) == true }
        }
        notifyDataSetChanged()
        // Reported after the redraw, so a count of 0 lets the listener swap in an empty state.
        listener.searchResult(itemList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_clinics_departments, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val department = itemList[position]
        holder.textViewServiceName.text = department.department_name
        holder.imageViewDeptBanner.loadWithProgress(department.banner_image, holder.progressBar)
        holder.itemView.setOnClickListener {
            listener.openItem(department)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
