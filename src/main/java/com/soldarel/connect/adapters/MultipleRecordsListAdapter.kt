/*
 * Shows a grid of record thumbnails, one for each file path or URL string in the list, with no
 * click handling. Each string is handed to Glide as it is.
 */
package com.soldarel.connect.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R

/**
 * Thumbnails of the record files uploaded so far.
 */
class MultipleRecordsListAdapter(
    private val list: List<String>,
    private val context: Context,
) : RecyclerView.Adapter<MultipleRecordsListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewRecord: ImageView = view.findViewById(R.id.imageViewRecord)
    }

    /**
     * Inflates with the stored Context, not the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_records_multile, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The image is center-cropped, with the thumbnail icon while loading and the record
        // placeholder when the load fails.
        Glide.with(context)
            .load(list[position])
            .apply(RequestOptions()
                .centerCrop()
                .placeholder(R.drawable.icon_photo_thumbnail)
                .error(R.drawable.icon_placeholder_record))
            .into(holder.imageViewRecord)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
