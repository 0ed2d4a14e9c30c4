/*
 * Renders a flat list of VaccineItem that mixes age-group headers and vaccines. Each item's header
 * flag chooses the row kind. getItemViewType and onCreateViewHolder share two constants, so a
 * header item always gets the header layout and holder, and every other item gets the vaccine one.
 * Vaccine rows show the title and the due and reminder dates, hiding each date line when its date
 * is missing. The booking button appears only for the item flagged as the first future vaccine.
 * Both the button and the row click report to the listener.
 */
package com.soldarel.connect.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.vaccine.VaccineItem
import com.soldarel.connect.util.AppAndroidUtils

/**
 * Vaccination schedule: an age group header followed by its vaccines. The first vaccine still to be given
 * offers to book an appointment.
 */
class VaccineListAdapter(
    private val list: List<VaccineItem>,
    private val context: Context,
    private val listener: OnVaccineListItemClickListener<VaccineItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewHeader: TextView = view.findViewById(R.id.textViewHeader)
    }

    class VaccineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewVaccineTitle: TextView = view.findViewById(R.id.textViewVaccineTitle)
        val textViewVaccineDueDate: TextView = view.findViewById(R.id.textViewVaccineDueDate)
        val textViewVaccineReminderDate: TextView = view.findViewById(R.id.textViewVaccineReminderDate)
        val buttonBookAnAppointment: TextView = view.findViewById(R.id.buttonBookAnAppointment)
    }

    override fun getItemViewType(position: Int): Int {
        // Only header == true makes a header. Both false and null make a vaccine row.
        return if (list[position].header == true) TYPE_HEADER else TYPE_VACCINE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.item_vaccine_header, parent, false))
        } else {
            VaccineViewHolder(inflater.inflate(R.layout.item_vaccine, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vaccineItem = list[position]
        // The holder's class picks the branch. It always matches the item because both derive from
        // getItemViewType for the same position.
        if (holder is HeaderViewHolder) {
            holder.textViewHeader.text = vaccineItem.name
        } else if (holder is VaccineViewHolder) {
            holder.textViewVaccineTitle.text = vaccineItem.name
            setDate(holder.textViewVaccineDueDate, vaccineItem.due_date)
            setDate(holder.textViewVaccineReminderDate, vaccineItem.reminder_date)
            // Visibility is set in both cases so a recycled row does not keep a button from
            // another item.
            holder.buttonBookAnAppointment.visibility =
                if (vaccineItem.firstFutureVaccine == true) View.VISIBLE else View.GONE
            holder.buttonBookAnAppointment.setOnClickListener {
                // The listener receives the bind-time position paired with the item.
                listener.onBookAnAppointmentButtonClick(Pair(position, vaccineItem))
            }
            holder.itemView.setOnClickListener {
                listener.onListItemClick(vaccineItem)
            }
        }
    }

    /**
     * Null or empty text hides the line. Otherwise the line is shown again explicitly, since the
     * row may be recycled from a hidden state, and gets the converted date.
     */
    private fun setDate(textView: TextView, date: String?) {
        if (date.isNullOrEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = AppAndroidUtils.getDateFromUTC(date)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Distinct view type ids; RecyclerView only needs them to differ.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_VACCINE = 1
    }
}
