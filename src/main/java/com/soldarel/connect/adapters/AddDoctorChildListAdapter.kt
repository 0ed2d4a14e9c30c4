/*
 * Shows the family members as round pictures with names, to choose the one a doctor will be added
 * for. A tap records the row's position as selected and reports it to the listener. On the next
 * bind, the selected row gets a blue border and the others get none.
 */
package com.soldarel.connect.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.dashboard.Children
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Family members to pick the one a doctor is added for; the picked member is ringed and its position is passed
 * to the listener.
 */
class AddDoctorChildListAdapter(
    private val childrenList: List<Children>,
    private val listener: OnListItemClickListener<Int>,
    private val activity: Activity,
) : RecyclerView.Adapter<AddDoctorChildListAdapter.ViewHolder>() {

    /**
     * -1 means no member has been picked yet.
     */
    private var selectedPosition = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewChildPic: CircleImageView = view.findViewById(R.id.imageViewChildPic)
        val textViewChildName: TextView = view.findViewById(R.id.textViewChildName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_select_child_add_doctor, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val children = childrenList[position]
        holder.textViewChildName.text = children.name
        // A null or zero placeholder resource falls back to the default user icon.
        val placeHolderImage = children.placeHolderImage?.takeIf { it != 0 } ?: R.drawable.ic_user_default
        // Members without a picture show only the placeholder. Otherwise the placeholder covers
        // loading and failed loads.
        if (children.profile_image.isNullOrEmpty()) {
            Glide.with(activity).load(placeHolderImage).into(holder.imageViewChildPic)
        } else {
            Glide.with(activity)
                .load(children.profile_image)
                .apply(RequestOptions().placeholder(placeHolderImage).error(placeHolderImage))
                .into(holder.imageViewChildPic)
        }
        // Other rows get width 0 because recycled holders keep the border of the member they last
        // showed.
        if (position == selectedPosition) {
            holder.imageViewChildPic.borderColor = ContextCompat.getColor(activity, R.color.blue)
            holder.imageViewChildPic.borderWidth =
                activity.resources.getDimensionPixelSize(R.dimen.margin_3)
        } else {
            holder.imageViewChildPic.borderWidth = 0
        }
        holder.itemView.setOnClickListener {
            // adapterPosition is read at click time, so it stays correct if rows moved after
            // binding. The adapter calls no notify itself, so the border moves only when the rows
            // are bound again.
            selectedPosition = holder.adapterPosition
            listener.onListItemClick(selectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return childrenList.size
    }
}
