/*
 * Holds the views of a plain notification card: patient photo and name, date, message text and a
 * delete button. Field names differ from their ids; for example, textViewMessage is bound to
 * textViewContent.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import de.hdodenhof.circleimageview.CircleImageView

class DashboardNotificationCommon(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewChildPic: CircleImageView = view.findViewById(R.id.imageViewKidPhoto)
    val textViewChildName: TextView = view.findViewById(R.id.textViewNameKid)
    val textViewDate: TextView = view.findViewById(R.id.textViewDateForNotification)
    val textViewMessage: TextView = view.findViewById(R.id.textViewContent)
    val imageButtonDeleteNotification: ImageButton = view.findViewById(R.id.imageButtonDeleteForNotification)
}
