/*
 * Holds the views of a notification card: the patient's photo, name, date and message, one action
 * button and a delete button. It only looks them up, and all fields are non-null, so the inflated
 * layout must contain every id.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import de.hdodenhof.circleimageview.CircleImageView

class DashboardNotificationBookAnAppointment(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewChildPic: CircleImageView = view.findViewById(R.id.imageViewChildPic)
    val textViewChildName: TextView = view.findViewById(R.id.textViewChildName)
    val textViewDate: TextView = view.findViewById(R.id.textViewDate)
    val textViewMessage: TextView = view.findViewById(R.id.textViewMessage)
    val buttonNotification: TextView = view.findViewById(R.id.buttonNotification)
    val imageButtonDeleteAddDoctor: ImageButton = view.findViewById(R.id.imageButtonDeleteAddDoctor)
}
