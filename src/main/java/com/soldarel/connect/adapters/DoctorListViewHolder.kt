/*
 * Holds the views of one doctor row. Each view is looked up once, when the holder is built, so
 * binding code can set them directly every time the row is reused. The row has text and image
 * containers, the doctor's name, type and degree, an online label, an offline label and an unread
 * count.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R

/**
 * Every lookup runs in the constructor, so the inflated layout must contain all eleven ids or
 * construction fails.
 */
class DoctorListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewDocPic: ImageView = view.findViewById(R.id.imageViewDocPic)
    val llText: LinearLayout = view.findViewById(R.id.ll_text)
    val llImage: LinearLayout = view.findViewById(R.id.ll_image)
    val title: TextView = view.findViewById(R.id.title)
    val textViewLabel: TextView = view.findViewById(R.id.textViewLabel)
    val textViewDoctorName: TextView = view.findViewById(R.id.textViewDoctorName)
    val textViewDocType: TextView = view.findViewById(R.id.textViewDocType)
    val textViewDocDegree: TextView = view.findViewById(R.id.textViewDocDegree)
    val textViewOnline: TextView = view.findViewById(R.id.textViewOnline)
    val textViewOffline: TextView = view.findViewById(R.id.textViewOffline)
    val tvUnreadCount: TextView = view.findViewById(R.id.tvUnreadCount)
}
