/*
 * Shows each testimonial as a card with the patient's name and feedback text, read by position
 * from a fixed list. The cards have no click handling. Views are looked up once per holder and the
 * text is reset on every bind, so a recycled card never keeps an earlier testimonial.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.model.doctor.DoctorTestimonials

/**
 * Patients' feedback about the doctor, one card each.
 */
class PatientTestimonialsAdapter(
    private val list: List<DoctorTestimonials>,
) : RecyclerView.Adapter<PatientTestimonialsAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewPatientName: TextView = view.findViewById(R.id.textViewPatientName)
        val textViewFeedback: TextView = view.findViewById(R.id.textViewFeedback)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_patient_testimonials, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val testimonial = list[position]
        holder.textViewPatientName.text = testimonial.name
        holder.textViewFeedback.text = testimonial.description
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
