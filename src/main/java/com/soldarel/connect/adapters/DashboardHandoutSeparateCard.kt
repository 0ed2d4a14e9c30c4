/*
 * Holds direct references to the views of a handout card, looked up once per holder so binding
 * code can set them without searching the view tree again.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Each lookup runs when the holder is built, so the inflated layout must contain every id listed
 * here, or assigning null to a non-null property fails at construction.
 */
class DashboardHandoutSeparateCard(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewDocPic: CircleImageView = view.findViewById(R.id.imageViewDocPic)
    val imageViewKidPic: CircleImageView = view.findViewById(R.id.imageViewKidPic)
    val textViewKidName: TextView = view.findViewById(R.id.textViewKidName)
    val textViewDateNotification: TextView = view.findViewById(R.id.textViewDateNotification)
    val imageViewHandout: ImageView = view.findViewById(R.id.imageViewHandout)
    val textViewHandoutTitle: TextView = view.findViewById(R.id.textViewHandoutTitle)
    val textViewHandoutName: TextView = view.findViewById(R.id.textViewHandoutName)
    /**
     * Both CheckBoxes keep their own checked state, and that state stays with the holder when rows
     * are recycled.
     */
    val checkboxLike: CheckBox = view.findViewById(R.id.checkboxLike)
    val checkboxFavourite: CheckBox = view.findViewById(R.id.checkboxFavourite)
    val textViewShare: TextView = view.findViewById(R.id.textViewShare)
    val imageButtonDeleteCard: ImageButton = view.findViewById(R.id.imageButtonDeleteCard)
    val cardViewHandout: CardView = view.findViewById(R.id.cardViewHandout)
    val layoutShare: LinearLayout = view.findViewById(R.id.layoutShare)
}
