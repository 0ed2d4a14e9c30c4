/*
 * Shows the patient's family members on the dashboard as photos with names. A member whose
 * aadhaar_no equals the string "Empty" is drawn with the add-patient label and icon. Every other
 * member gets its name and a picture set by AppAndroidUtils.setChildImage. Every row, the
 * placeholder included, reports only its position, so the listener has to look the member up and
 * tell the two cases apart itself.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnChildListItemClickListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Family members on the dashboard. The placeholder member whose aadhaar_no is "Empty" is shown as the
 * "add patient" item. A click passes the position.
 */
class DashboardChildListAdapter(
    private val childrenList: List<Children>,
    private val listener: OnChildListItemClickListener,
) : RecyclerView.Adapter<DashboardChildListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewChildPic: CircleImageView = view.findViewById(R.id.imageViewChildPic)
        val textViewChildName: TextView = view.findViewById(R.id.textViewChildName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dashboard_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val children = childrenList[position]
        val context = holder.itemView.context
        if (children.aadhaar_no == "Empty") {
            holder.textViewChildName.text = context.getString(R.string.add_patient)
            Glide.with(context).load(R.drawable.icon_add).into(holder.imageViewChildPic)
        } else {
            holder.textViewChildName.text = children.name
            // Missing image and gender are passed as empty strings. The relation comes from the
            // first linked parent only, falling back to "None of above" when the list is empty.
            AppAndroidUtils.setChildImage(
                context,
                children.profile_image ?: "",
                children.gender ?: "",
                children.child_parent.firstOrNull()?.relation ?: "None of above",
                holder.imageViewChildPic
            )
        }
        holder.itemView.setOnClickListener {
            // Position read at click time; it is -1 while the row has no current position.
            listener.onListItemClickListener(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return childrenList.size
    }
}
