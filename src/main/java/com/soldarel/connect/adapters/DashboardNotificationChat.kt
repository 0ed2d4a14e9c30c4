/*
 * Holds the views of a chat notification card: doctor and patient photos, patient name, date, two
 * message texts and a chat-now action. The patient fields are bound to ids named with "Kid". Each
 * lookup is non-null, so the layout must have every id.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import de.hdodenhof.circleimageview.CircleImageView

class DashboardNotificationChat(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewDoctorChat: CircleImageView = view.findViewById(R.id.imageViewDoctorChat)
    val imageViewChildPicChat: CircleImageView = view.findViewById(R.id.imageViewKidPhotoChat)
    val textViewChildNameChat: TextView = view.findViewById(R.id.textViewNameKidChat)
    val textViewDateChat: TextView = view.findViewById(R.id.textViewChatDateNotification)
    val textViewChatNotificationMessage: TextView = view.findViewById(R.id.textViewChatNotificationMessage)
    val textViewChatMessage: TextView = view.findViewById(R.id.textViewChatMessage)
    val textViewChatNow: TextView = view.findViewById(R.id.textViewChatNow)
}
