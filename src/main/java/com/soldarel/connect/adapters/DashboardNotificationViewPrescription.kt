/*
 * Holds the views of a prescription notification card: patient photo, name, date, message, a
 * view-prescription action and a delete button. It only finds them; because each field is
 * non-null, building it fails if the layout lacks any id.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import de.hdodenhof.circleimageview.CircleImageView

class DashboardNotificationViewPrescription(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewPrescribeChildPic: CircleImageView = view.findViewById(R.id.imageViewPrescribeChildPic)
    val textViewPrescribeName: TextView = view.findViewById(R.id.textViewPrescribeName)
    val textViewPrescribeDate: TextView = view.findViewById(R.id.textViewPrescribeDate)
    val textViewPrescriptionMessage: TextView = view.findViewById(R.id.textViewPrescriptionMessage)
    val textViewViewPrescription: TextView = view.findViewById(R.id.textViewViewPrescription)
    val imageButtonDeleteViewPrescription: ImageButton = view.findViewById(R.id.imageButtonDeleteViewPrescription)
}
