package com.soldarel.connect.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.model.handouts.HandoutData

/**
 * The handouts shown on the home screen; a click passes the handout.
 */
class HomeHandoutAdapter(
    private val itemList: List<HandoutData>,
    private val onHandoutClickListener: OnHandoutClickListener,
) : RecyclerView.Adapter<HomeHandoutViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHandoutViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_discover, parent, false)
        return HomeHandoutViewHolder(view)
    }

    override fun onBindViewHolder(holder: HomeHandoutViewHolder, position: Int) {
        val handout = itemList[position]
        holder.textViewTitle.text = handout.name
        holder.textViewDescription.text = handout.short_description
        if (TextUtils.isEmpty(handout.banner)) {
            Glide.with(holder.itemView.context)
                .load(R.drawable.handout_banner)
                .into(holder.imageViewHandout)
        } else {
            Glide.with(holder.itemView.context)
                .load(handout.banner)
                .apply(RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_photo_thumbnail)
                    .error(R.drawable.icon_photo_thumbnail))
                .into(holder.imageViewHandout)
        }
        holder.itemView.setOnClickListener {
            onHandoutClickListener.onHandoutClick(handout)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
