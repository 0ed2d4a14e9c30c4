/*
 * Caches a handout row's picture, favourite icon and title views when the holder is built, so an
 * adapter can bind them without repeated lookups.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R

class HandoutViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewHandout: ImageView = view.findViewById(R.id.imageViewHandout)
    val imageViewFavourite: ImageView = view.findViewById(R.id.imageViewFavourite)
    val textViewHandoutTitle: TextView = view.findViewById(R.id.textViewHandoutTitle)
}
