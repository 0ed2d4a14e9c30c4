/*
 * Binds milestones into rows with a name, an achieved checkbox, an optional achieved date and a
 * picture, and reports the tapped row's position. The backing ArrayList is shared with the caller.
 * updateItem changes it in place: it swaps in an edited milestone matched by id and redraws only
 * that row. Images and inflation use the Context passed in.
 */
package com.soldarel.connect.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.milestone.MilestoneData
import com.soldarel.connect.util.AppAndroidUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Milestones of one age group; a click passes the milestone's position.
 */
class MilestoneItemListAdapter(
    private val list: ArrayList<MilestoneData>,
    private val context: Context,
    private val listener: OnListItemClickListener<Int>,
) : RecyclerView.Adapter<MilestoneItemListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewMilestonePic: CircleImageView = view.findViewById(R.id.imageViewMilestonePic)
        val textViewMilestoneName: TextView = view.findViewById(R.id.textViewMilestoneName)
        val textViewMilestoneDate: TextView = view.findViewById(R.id.textViewMilestoneDate)
        val checkboxMilestoneAchieved: CheckBox = view.findViewById(R.id.checkboxMilestoneAchieved)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_milestone_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val milestone = list[position]
        holder.textViewMilestoneName.text = milestone.name
        // A null achieved flag counts as not achieved, so the box is cleared. Setting the box on
        // every bind also clears any state left over from a recycled row.
        holder.checkboxMilestoneAchieved.isChecked = milestone.achieved == true
        // The date line is hidden when there is no date and shown otherwise, because a recycled
        // row may still be hidden from its last use.
        if (milestone.date_achieved.isNullOrEmpty()) {
            holder.textViewMilestoneDate.visibility = View.GONE
        } else {
            holder.textViewMilestoneDate.visibility = View.VISIBLE
            holder.textViewMilestoneDate.text =
                AppAndroidUtils.getDateFromUTCddMMyyyy(milestone.date_achieved)
        }
        // The image is not center-cropped, and a null or failing file shows the thumbnail icon.
        Glide.with(context)
            .load(milestone.file)
            .apply(RequestOptions()
                .placeholder(R.drawable.icon_photo_thumbnail)
                .error(R.drawable.icon_photo_thumbnail))
            .into(holder.imageViewMilestonePic)
        holder.itemView.setOnClickListener {
            listener.onListItemClick(position)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /** Replaces the milestone that was added/updated by the editor. */
    fun updateItem(milestone: MilestoneData) {
        // Finds the first milestone with the same milestone_id. An id that is not in the list
        // leaves both the list and the rows untouched.
        val index = list.indexOfFirst { it.milestone_id == milestone.milestone_id }
        if (index >= 0) {
            list[index] = milestone
            notifyItemChanged(index)
        }
    }
}
