/*
 * Shows each doctor offering a clinic service as a doctor card. Name, gender, image,
 * specialization and education are read from the nested doctor_details and its resource, and any
 * of these may be null. The card's label line is reused for the service fee and is hidden when
 * there is no fee. Tapping a card passes the whole ServicesDoctors entry, not only the nested
 * doctor, to the listener.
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
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.clinic.ServicesDoctors
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.DoctorDetailsUtils

/**
 * Doctors who offer a clinic service, with their fee; a click passes the doctor.
 */
class ServicesDoctorsListAdapter(
    private val list: List<ServicesDoctors>,
    private val listener: OnListItemClickListener<ServicesDoctors>,
) : RecyclerView.Adapter<ServicesDoctorsListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewDocPic: ImageView = view.findViewById(R.id.imageViewDocPic)
        val textViewLabel: TextView = view.findViewById(R.id.textViewLabel)
        val textViewDoctorName: TextView = view.findViewById(R.id.textViewDoctorName)
        val textViewDocType: TextView = view.findViewById(R.id.textViewDocType)
        val textViewDocDegree: TextView = view.findViewById(R.id.textViewDocDegree)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.doctor_card_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val servicesDoctor = list[position]
        val doctor = servicesDoctor.doctor_details
        // A missing doctor or resource yields a null specialization. It goes to the name helper as
        // null and to the specialization helper as empty text.
        val specialization = doctor?.resource?.specialization
        holder.textViewDoctorName.text = AppAndroidUtils.getDoctorNameWithDr(doctor?.name, specialization)
        holder.textViewDocType.text =
            DoctorDetailsUtils.getSpecialization(doctor?.name ?: "", specialization ?: "")
        // Education is null when the doctor or resource is missing, and the converter receives
        // that null as is.
        holder.textViewDocDegree.text = DoctorDetailsUtils.getDegree(doctor?.name ?: "",
            AppAndroidUtils.convertStringArrayListToCommaSeparatedString(doctor?.resource?.education_ary))
        // Visibility is set in both branches because a recycled row may come from a row in the
        // other state. For example, fee "500" shows "Fee: ₹ 500", while a null or empty fee hides
        // the label.
        if (servicesDoctor.fee.isNullOrEmpty()) {
            holder.textViewLabel.visibility = View.GONE
        } else {
            holder.textViewLabel.visibility = View.VISIBLE
            holder.textViewLabel.text = "Fee: \u20B9 ${servicesDoctor.fee}"
        }
        // Kotlin's equals on a null string returns false here, so a missing doctor or gender gets
        // the female placeholder.
        val defaultImageResource = if (doctor?.gender.equals("male", ignoreCase = true))
            R.drawable.icon_default_male_doctor else R.drawable.icon_default_female_doctor
        // The placeholder image shows while the photo loads and also when loading fails.
        Glide.with(holder.itemView.context)
            .load(doctor?.profile_image)
            .apply(RequestOptions().placeholder(defaultImageResource).error(defaultImageResource))
            .into(holder.imageViewDocPic)
        holder.itemView.setOnClickListener {
            listener.onListItemClick(servicesDoctor)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
