/*
 * Binds each doctor from the search results into a card with a name, a specialization line and a
 * picture. A tap hands the whole doctor to the listener. The name and specialization texts come
 * from two utility formatters, and the picture falls back to a gender-based default icon.
 */
package com.soldarel.connect.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.searchAndAddDoctor.SearchDoctorResponse
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils

/**
 * Doctors found by the search, to add one for the selected family member; a click on a doctor passes it.
 */
class AddDoctorListAdapter(
    private val doctorsList: List<SearchDoctorResponse>,
    private val listener: OnListItemClickListener<SearchDoctorResponse>,
    private val context: Context,
) : RecyclerView.Adapter<AddDoctorListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewDocPic: ImageView = view.findViewById(R.id.imageViewDocPic)
        val textViewDoctorName: TextView = view.findViewById(R.id.textViewDoctorName)
        val textViewDocType: TextView = view.findViewById(R.id.textViewDocType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_add_doctor_card, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val doctor = doctorsList[position]
        val specialization = doctor.resource?.specialization
        // The title comes from the formatter, given both the name and the specialization; either
        // may be null.
        holder.textViewDoctorName.text = AppAndroidUtils.getDoctorNameWithDr(doctor.name, specialization)
        holder.textViewDocType.text =
            DoctorDetailsUtils.getSpecialization(doctor.name ?: "", specialization ?: "")
        // Only "male", in any case, picks the male icon. Every other value, null included, picks
        // the female one.
        val defaultImageResource = if (doctor.gender.equals("male", ignoreCase = true))
            R.drawable.icon_default_male_doctor else R.drawable.icon_default_female_doctor
        // A missing picture loads the default icon directly. A URL loads with the default as
        // placeholder and as the error image.
        if (doctor.profile_image.isNullOrEmpty()) {
            Glide.with(context).load(defaultImageResource).into(holder.imageViewDocPic)
        } else {
            Glide.with(context)
                .load(doctor.profile_image)
                .apply(RequestOptions().placeholder(defaultImageResource).error(defaultImageResource))
                .into(holder.imageViewDocPic)
        }
        holder.itemView.setOnClickListener {
            // The listener gets the doctor captured at bind time, not a position.
            listener.onListItemClick(doctor)
        }
    }

    override fun getItemCount(): Int {
        return doctorsList.size
    }
}
