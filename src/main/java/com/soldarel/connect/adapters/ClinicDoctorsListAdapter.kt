/*
 * Lists a clinic's other doctors with name, day availability and photo. Each bind sets the online
 * and offline labels as an exclusive pair and picks a gender-based default picture. It then hands
 * the photo to Glide with that default as placeholder and error image. The list is read by index
 * and is not changed here. The listener's type parameter is declared `in Int`, so a listener of
 * any supertype of Int, such as Any, can be passed.
 */
package com.soldarel.connect.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.appointment.OtherDoctor
import com.soldarel.connect.util.AppAndroidUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The other doctors of a clinic, each marked available or not for the day; a click passes the position.
 */
class ClinicDoctorsListAdapter(
    private val doctorsList: List<OtherDoctor>,
    private val listener: OnListItemClickListener<in Int>,
    private val context: Context,
) : RecyclerView.Adapter<ClinicDoctorsListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewDoctorPic: CircleImageView = view.findViewById(R.id.imageViewDoctorPic)
        val textViewDoctorName: TextView = view.findViewById(R.id.textViewDoctorName)
        val textViewOnline: TextView = view.findViewById(R.id.textViewOnline)
        val textViewOffline: TextView = view.findViewById(R.id.textViewOffline)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_department_doctor, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val doctor = doctorsList[position]
        holder.textViewDoctorName.text =
            AppAndroidUtils.getDoctorNameWithDr(doctor.name, doctor.resource?.specialization)
        // Only an explicit true shows the online label; false and null both show offline. Both
        // labels are set in each branch so a recycled row cannot show both or neither.
        if (doctor.is_available_for_day == true) {
            holder.textViewOnline.visibility = View.VISIBLE
            holder.textViewOffline.visibility = View.GONE
        } else {
            holder.textViewOnline.visibility = View.GONE
            holder.textViewOffline.visibility = View.VISIBLE
        }
        // Only a gender equal to "male" ignoring case, such as "Male", picks the male icon; null
        // or any other value gets the female icon.
        val defaultImageResource = if (doctor.gender.equals("male", ignoreCase = true))
            R.drawable.icon_default_male_doctor else R.drawable.icon_default_female_doctor
        if (doctor.profile_image.isNullOrEmpty()) {
            Glide.with(context).load(defaultImageResource).into(holder.imageViewDoctorPic)
        } else {
            Glide.with(context)
                .load(doctor.profile_image)
                .apply(RequestOptions().placeholder(defaultImageResource).error(defaultImageResource))
                .into(holder.imageViewDoctorPic)
        }
        holder.itemView.setOnClickListener {
            listener.onListItemClick(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int {
        return doctorsList.size
    }
}
