/*
 * Lists the doctor's clinics with name, address, morning and evening times and logo. Each optional
 * line goes through setTextOrHide, which collapses it when its text is null or blank, so a clinic
 * without an address or with a session switched off takes less space. Session text comes from
 * AppAndroidUtils.getStartAndEndTime and is labelled here. The logo loads through Glide with the
 * app logo as placeholder and error image. A click passes both the clinic and its current
 * position.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.model.appointment.GetClinicListResponse
import com.soldarel.connect.util.AppAndroidUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The doctor's clinics with their address and morning and evening consultation times; a click passes the clinic
 * with its position.
 */
class DoctorClinicListAdapter(
    private val clinicList: List<GetClinicListResponse>,
    private val listener: OnItemClickListener,
) : RecyclerView.Adapter<DoctorClinicListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewClinicPic: CircleImageView = view.findViewById(R.id.imageViewClinicPic)
        val textViewName: TextView = view.findViewById(R.id.textViewName)
        val textViewTime1: TextView = view.findViewById(R.id.textViewTime1)
        val textViewTime2: TextView = view.findViewById(R.id.textViewTime2)
        val textViewTime3: TextView = view.findViewById(R.id.textViewTime3)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_clinics_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val clinic = clinicList[position]
        val consultationTime = clinic.consultation_time
        holder.textViewName.text = clinic.name
        setTextOrHide(holder.textViewTime1, AppAndroidUtils.getClinicAddress(clinic)?.toString())
        val morningTime = AppAndroidUtils.getStartAndEndTime(
            consultationTime?.morning_start_time, consultationTime?.morning_end_time)
        // A session line is hidden when is_active_morning is exactly false or the formatted range
        // is empty; a null flag alone does not hide it. With the flag null and a range R, the line
        // reads "Morning: R".
        setTextOrHide(holder.textViewTime2,
            if (consultationTime?.is_active_morning == false || morningTime.isEmpty()) null else "Morning: $morningTime")
        val eveningTime = AppAndroidUtils.getStartAndEndTime(
            consultationTime?.evening_start_time, consultationTime?.evening_end_time)
        // Same rule for the evening session, using is_active_evening and the evening times.
        setTextOrHide(holder.textViewTime3,
            if (consultationTime?.is_active_evening == false || eveningTime.isEmpty()) null else "Evening: $eveningTime")
        Glide.with(holder.itemView.context)
            .load(clinic.logo)
            .apply(RequestOptions().placeholder(R.drawable.logo).error(R.drawable.logo))
            .into(holder.imageViewClinicPic)
        holder.itemView.setOnClickListener {
            listener.onListItemClick(clinic, holder.adapterPosition)
        }
    }

    private fun setTextOrHide(textView: TextView, text: String?) {
        // Blank counts as missing here, unlike the empty-only check in CasePaperFamilyAdapter, so
        // a whitespace-only address is hidden.
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    override fun getItemCount(): Int {
        return clinicList.size
    }
}
