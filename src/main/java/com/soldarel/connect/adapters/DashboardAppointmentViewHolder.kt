/*
 * Holds the views of one appointment card on the dashboard. These cover patient and doctor
 * details, date, time and visit type, edit and cancel actions, a consult-now action and a queue
 * block with token numbers. It only finds the views; the adapter that uses it fills and wires
 * them.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R

class DashboardAppointmentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val tvName: TextView = view.findViewById(R.id.tvName)
    val tvDate: TextView = view.findViewById(R.id.tvDate)
    val tvTime: TextView = view.findViewById(R.id.tvTime)
    val tvVisitType: TextView = view.findViewById(R.id.tvVisitType)
    val tvEdit: TextView = view.findViewById(R.id.tvEdit)
    val tvCancel: TextView = view.findViewById(R.id.tvCancel)
    val textViewDocType: TextView = view.findViewById(R.id.textViewDocType)
    val textViewDocDegree: TextView = view.findViewById(R.id.textViewDocDegree)
    val textViewClinicAddress: TextView = view.findViewById(R.id.textViewClinicAddress)
    /**
     * Bound to the id textViewConsultNow and typed as a TextView; every lookup here is non-null,
     * so the inflated layout must contain each id.
     */
    val buttonConsultNow: TextView = view.findViewById(R.id.textViewConsultNow)
    val rlQueue: RelativeLayout = view.findViewById(R.id.rlQueue)
    val ivQueueRefresh: ImageView = view.findViewById(R.id.ivQueueRefresh)
    val tvYourToken: TextView = view.findViewById(R.id.tvYourToken)
    val tvCurrentToken: TextView = view.findViewById(R.id.tvCurrentToken)
    val tvCurrentTokenLabel: TextView = view.findViewById(R.id.tvCurrentTokenLabel)
}
