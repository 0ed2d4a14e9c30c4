/*
 * Binds handouts into rows that show a name, a short description and a banner image, and reports
 * the tapped row's handout to the listener. The list is only read, by position. When handouts
 * change, the caller must supply a new adapter or notify this one. Images load through Glide into
 * each row's image view.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.handouts.HandoutData

/**
 * The doctor's trending handouts; a click passes the handout.
 */
class DoctorTrendingAdapter(
    private val handoutList: List<HandoutData>,
    private val listener: OnListItemClickListener<HandoutData>,
) : RecyclerView.Adapter<DoctorTrendingAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewPic: ImageView = view.findViewById(R.id.imageViewPic)
        val textViewName: TextView = view.findViewById(R.id.textViewName)
        val textViewDescription: TextView = view.findViewById(R.id.textViewDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_doctor_trending, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val handout = handoutList[position]
        holder.textViewName.text = handout.name
        holder.textViewDescription.text = handout.short_description
        // A null or empty banner shows the bundled handout banner without a remote load. Any other
        // value is loaded center-cropped, with the thumbnail icon shown while loading and on
        // error.
        if (handout.banner.isNullOrEmpty()) {
            Glide.with(holder.itemView.context).load(R.drawable.handout_banner).into(holder.imageViewPic)
        } else {
            Glide.with(holder.itemView.context)
                .load(handout.banner)
                .apply(RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_photo_thumbnail)
                    .error(R.drawable.icon_photo_thumbnail))
                .into(holder.imageViewPic)
        }
        // The click captures the handout bound here, so a recycled row gets a new listener for its
        // new item when it is rebound.
        holder.itemView.setOnClickListener {
            listener.onListItemClick(handout)
        }
    }

    override fun getItemCount(): Int {
        return handoutList.size
    }
}
