/*
 * Holds the views of an appointment notification card. These are two photos, patient and doctor
 * details, time, clinic address and contact, and edit, cancel, pay-now, consult-now and delete
 * actions. Only the two photos are non-null, so a layout missing either fails when the holder is
 * built. Every other field is nullable and stays null when the inflated layout lacks its id, so
 * layouts with fewer parts can share this holder; callers must use safe calls on those fields.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import de.hdodenhof.circleimageview.CircleImageView

class DashboardNotificationCreatedAnAppointment(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewPic1: CircleImageView = view.findViewById(R.id.imageViewPic1)
    val imageViewPic2: CircleImageView = view.findViewById(R.id.imageViewPic2)
    val textViewPatientName: TextView? = view.findViewById(R.id.textViewPatientName)
    val textViewNotificationDate: TextView? = view.findViewById(R.id.textViewNotificationDate)
    val textViewNotificationMessage: TextView? = view.findViewById(R.id.textViewNotificationMessage)
    val textViewDoctorName: TextView? = view.findViewById(R.id.textViewDoctorName)
    val textViewDocType: TextView? = view.findViewById(R.id.textViewDocType)
    val textViewDocDegree: TextView? = view.findViewById(R.id.textViewDocDegree)
    val textViewAppointmentTime: TextView? = view.findViewById(R.id.textViewAppointmentTime)
    val textViewClinicAddress: TextView? = view.findViewById(R.id.textViewClinicAddress)
    val labelContact: TextView? = view.findViewById(R.id.labelContact)
    val textViewClinicContact: TextView? = view.findViewById(R.id.textViewClinicContact)
    val textViewEdit: TextView? = view.findViewById(R.id.textViewEdit)
    val textViewCancel: TextView? = view.findViewById(R.id.textViewCancel)
    val textViewPayNow: TextView? = view.findViewById(R.id.textViewPayNow)
    val buttonConsultNow: TextView? = view.findViewById(R.id.textViewConsultNow)
    val imageButtonDeleteAppointment: ImageButton? = view.findViewById(R.id.imageButtonDeleteAppointment)
}
