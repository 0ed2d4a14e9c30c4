/*
 * Renders each slot as a button labelled with its start and end times. A tap updates the stored
 * selection, rebinds every row so only one button stays highlighted, and then tells the listener.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.appointment.Slot
import com.soldarel.connect.util.AppAndroidUtils

/**
 * Time slots of the selected day. The tapped slot is marked as selected, kept in [lastSelectedPosition] (-1 when
 * none) and its position passed to the listener; online slots carry a video icon.
 */
class AppointmentTimeSlotListAdapter(
    private val timeSlotsList: List<Slot>,
    private val typeOfClinic: String,
    private val listener: OnListItemClickListener<Int>,
) : RecyclerView.Adapter<AppointmentTimeSlotListAdapter.ViewHolder>() {

    /**
     * Public, so the host can read the choice. It stays -1 until a slot is tapped.
     */
    var lastSelectedPosition = -1

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buttonTimeSlot: Button = view.findViewById(R.id.buttonAvailableNextSlot)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_time_slot, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slot = timeSlotsList[position]
        val context = holder.itemView.context
        // The utility builds the label from the slot's start and end times.
        holder.buttonTimeSlot.text = AppAndroidUtils.getStartAndEndTime(slot.start_time, slot.end_time)
        // The comparison is exact and case-sensitive. Any other type clears the icon, which a
        // recycled button could otherwise keep.
        if (typeOfClinic == "ONLINE") {
            holder.buttonTimeSlot.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_videocam_blue_24dp, 0)
        } else {
            holder.buttonTimeSlot.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // The selected slot gets white text on the filled background. The others get blue text on
        // the bordered one.
        if (position == lastSelectedPosition) {
            holder.buttonTimeSlot.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.buttonTimeSlot.setBackgroundResource(R.drawable.selected_time_slot)
        } else {
            holder.buttonTimeSlot.setTextColor(ContextCompat.getColor(context, R.color.blue_text_color))
            holder.buttonTimeSlot.setBackgroundResource(R.drawable.rounded_blue_border)
        }
        holder.buttonTimeSlot.setOnClickListener {
            // The field is updated before the listener runs, so the listener sees the new
            // selection. notifyDataSetChanged rebinds all rows, so the previous choice loses its
            // highlight.
            lastSelectedPosition = holder.adapterPosition
            notifyDataSetChanged()
            listener.onListItemClick(lastSelectedPosition)
        }
    }

    override fun getItemCount(): Int {
        return timeSlotsList.size
    }
}
