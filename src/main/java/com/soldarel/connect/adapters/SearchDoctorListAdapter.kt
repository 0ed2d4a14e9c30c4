/*
 * Shows doctor cards in a RecyclerView and narrows them by a search text. doctorList always stays
 * the full set, while itemList is what the adapter currently shows. filterItemList replaces
 * itemList, redraws every row and then reports the new count. Every bind and getItemCount read
 * from itemList, so positions always refer to the filtered view. Tapping a card hands that card's
 * doctor to the listener.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.model.dashboard.ChildDoctor
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils

/**
 * Doctors to search in by name or specialization; reports the result count and the opened doctor to the
 * [SearchDoctorListener].
 */
class SearchDoctorListAdapter(
    private val doctorList: List<ChildDoctor>,
    private val listener: SearchDoctorListener,
) : RecyclerView.Adapter<SearchDoctorListAdapter.ViewHolder>() {

    /**
     * Starts as the whole list, so every doctor shows before any search. Only filterItemList
     * reassigns it, either to doctorList or to a filtered copy of it.
     */
    private var itemList: List<ChildDoctor> = doctorList

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewDocPic: ImageView = view.findViewById(R.id.imageViewDocPic)
        val textViewLabel: TextView = view.findViewById(R.id.textViewLabel)
        val textViewDoctorName: TextView = view.findViewById(R.id.textViewDoctorName)
        val textViewDocType: TextView = view.findViewById(R.id.textViewDocType)
        val textViewDocDegree: TextView = view.findViewById(R.id.textViewDocDegree)
    }

    /**
     * Blank text (empty or whitespace only) restores the full list. Otherwise the trimmed text
     * must appear, ignoring case, in the name or the specialization. A doctor whose name and
     * specialization are both null never matches. For example, " card " keeps a doctor whose
     * specialization is "Cardiology".
     */
    fun filterItemList(text: String) {
        itemList = if (text.isBlank()) {
            doctorList
        } else {
            doctorList.filter {
                (it.doctor_name?.contains(text.trim(), ignoreCase = true) == true) ||
                        (it.specialization?.contains(text.trim(), ignoreCase = true) == true)
            }
        }
        // The whole list is redrawn because the filtered list can differ from the old one at any
        // position.
        notifyDataSetChanged()
        // The count is reported after the refresh. A count of zero tells the caller that nothing
        // matched.
        listener.searchResult(itemList.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.doctor_card_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val childDoctor = itemList[position]
        // The fixed label replaces whatever text the recycled view held before.
        holder.textViewLabel.text = "Book an appointment with"
        holder.textViewDoctorName.text =
            AppAndroidUtils.getDoctorNameWithDr(childDoctor.doctor_name, childDoctor.specialization)
        holder.textViewDocType.text = DoctorDetailsUtils.getSpecialization(childDoctor.doctor_name
            ?: "", childDoctor.specialization ?: "")
        holder.textViewDocDegree.text = DoctorDetailsUtils.getDegree(childDoctor.doctor_name
            ?: "", AppAndroidUtils.convertStringArrayListToCommaSeparatedString(
            childDoctor.education_ary))
        // The female placeholder is used for any gender other than "male" (ignoring case),
        // including null.
        val defaultImageResource = if (childDoctor.doctor_gender.equals("male", ignoreCase = true))
            R.drawable.icon_default_male_doctor else R.drawable.icon_default_female_doctor
        Glide.with(holder.itemView.context)
            .load(childDoctor.doctor_profile_img)
            .apply(RequestOptions().placeholder(defaultImageResource).error(defaultImageResource))
            .into(holder.imageViewDocPic)
        // The lambda captures the doctor bound to this row from itemList. Rebinding after a filter
        // replaces the listener.
        holder.itemView.setOnClickListener {
            listener.openItem(childDoctor)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
