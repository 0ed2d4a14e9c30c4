/*
 * Lists handouts from a fixed list as rows with a title, banner and favourite star, and each row
 * reports taps to the given listener. Layout inflation and image loading use the context passed
 * in, not the parent's. The adapter never replaces the list, so the row count is always its size.
 */
package com.soldarel.connect.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.model.handouts.HandoutData

class DashboardHandoutListAdapter(
        private val list: List<HandoutData>,
        private val context: Context,
        private val onHandoutClickListener: OnHandoutClickListener,
) : RecyclerView.Adapter<HandoutViewHolder>() {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
    ): HandoutViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_handout, parent, false)
        return HandoutViewHolder(view)
    }

    override fun onBindViewHolder(
            holder: HandoutViewHolder,
            position: Int,
    ) {
        val childHandout = list[position]
        holder.textViewHandoutTitle.text = childHandout.name

        // A null or empty banner shows a local placeholder; a URL loads center-cropped, with a
        // thumbnail while loading and on error.
        if (TextUtils.isEmpty(childHandout.banner)) {
            Glide.with(context).load(R.drawable.image_placeholder)
                    .into(holder.imageViewHandout)
        } else {
            Glide.with(context)
                    .load(childHandout.banner)
                    .apply(RequestOptions()
                            .centerCrop()
                            .placeholder(R.drawable.icon_photo_thumbnail)
                            .error(R.drawable.icon_photo_thumbnail))
                    .into(holder.imageViewHandout)
        }
        // Comparing to true treats a null flag as not favourite; both branches set the background,
        // so a recycled row never keeps the previous item's star.
        if (childHandout.mark_as_favourite == true){
            holder.imageViewFavourite.setBackgroundResource(R.drawable.icon_star_selected)
        }else{
            holder.imageViewFavourite.setBackgroundResource(R.drawable.icon_star_unselected)
        }
        holder.itemView.setOnClickListener {
            onHandoutClickListener.onHandoutClick(list[position])
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
