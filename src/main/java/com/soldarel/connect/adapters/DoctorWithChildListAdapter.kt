/*
 * Lists family members by name and picture, and puts an unread-message badge on each row from a
 * separate list of counts. The counts arrive through updateNotificationCount, which swaps in the
 * whole list and redraws every row. Until then every badge stays hidden. A tap reports the row's
 * current adapter position to the listener held in context.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.util.AppAndroidUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Family members to choose the patient from, each with the count of its unread chat messages; a click passes the
 * position to [context], the calling activity.
 */
class DoctorWithChildListAdapter(
    private val childrenList: List<Children>,
    private val context: OnListItemClickListener<Int>,
) : RecyclerView.Adapter<DoctorWithChildListAdapter.ViewHolder>() {

    // (child id, unread message count) pairs
    private var notificationCountList = ArrayList<Pair<String, Int>>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewChildPic: CircleImageView = view.findViewById(R.id.imageViewChildPic)
        val textViewChildName: TextView = view.findViewById(R.id.textViewChildName)
        val tvUnreadCount: TextView = view.findViewById(R.id.tvUnreadCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_doctor_with_child, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val children = childrenList[position]
        holder.textViewChildName.text = children.name
        // A missing picture or gender is passed as an empty string. A member with no child_parent
        // entry gets the relation "None of above" when its image is chosen.
        AppAndroidUtils.setChildImage(
            holder.itemView.context,
            children.profile_image ?: "",
            children.gender ?: "",
            children.child_parent.firstOrNull()?.relation ?: "None of above",
            holder.imageViewChildPic
        )
        // Matches the member's id against the count pairs, and a member with no pair counts as
        // zero. For example, the pairs [("a", 3)] give 3 for id "a" and 0 for id "b". Only counts
        // above zero show the badge.
        val unreadCount = notificationCountList.firstOrNull { it.first == children.id }?.second ?: 0
        if (unreadCount > 0) {
            holder.tvUnreadCount.text = unreadCount.toString()
            holder.tvUnreadCount.visibility = View.VISIBLE
        } else {
            holder.tvUnreadCount.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read when the row is tapped, not when it is bound, so it reflects
            // any moves made since binding.
            context.onListItemClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return childrenList.size
    }

    fun updateNotificationCount(list: ArrayList<Pair<String, Int>>) {
        notificationCountList = list
        notifyDataSetChanged()
    }
}
