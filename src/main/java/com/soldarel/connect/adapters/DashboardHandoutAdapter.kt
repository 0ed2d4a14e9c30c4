/*
 * Shows handouts as rows with a title, short description and banner, and narrows them by a
 * case-insensitive search. The full list from construction is kept apart from itemList, which is
 * the displayed one. filterItemList always scans the full copy and swaps the result into itemList,
 * which redraws every row. Tapping a row passes its HandoutData to the listener.
 */
package com.soldarel.connect.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.soldarel.connect.R
import com.soldarel.connect.model.handouts.HandoutData

class DashboardHandoutAdapter(private var itemList: List<HandoutData>,private val onHandoutClickListener: OnHandoutClickListener) :
    RecyclerView.Adapter<HomeHandoutViewHolder>() {

    /**
     * Unfiltered source for every search; it is never reassigned after init, so widening a search
     * after narrowing it restores earlier items.
     */
    private var mItemMainList: List<HandoutData> = ArrayList()

    init {
        mItemMainList = itemList
    }
    private fun filterList(filteredNamesList: List<HandoutData>) {
        itemList = filteredNamesList
        notifyDataSetChanged()
    }
    fun filterItemList(text: String) {
        val listSpecializationFilter: MutableList<HandoutData> = ArrayList()
        for (item in mItemMainList) {
            // Null fields never match, so an empty text keeps every item whose name or
            // short_description is non-null.
            if ((item.name?.contains(text, ignoreCase = true) == true) || (item.short_description?.contains(text, ignoreCase = true) == true)) {
                listSpecializationFilter.add(item)
            }
        }
        filterList(filteredNamesList = listSpecializationFilter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHandoutViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return HomeHandoutViewHolder(layoutInflater.inflate(
            R.layout.row_discover, parent,
            false))
    }

    override fun onBindViewHolder(holder: HomeHandoutViewHolder, position: Int) {
        val childHandouts = itemList[position]
        holder.textViewTitle.text = childHandouts.name
        holder.textViewDescription.text = childHandouts.short_description
        // A null or empty banner falls back to a bundled image; otherwise the URL is
        // center-cropped, with a thumbnail shown while loading and on failure.
        if (TextUtils.isEmpty(childHandouts.banner)) {
            Glide.with(holder.itemView.context)
                .load(R.drawable.handout_banner)
                .into(holder.imageViewHandout)
        } else {
            Glide.with(holder.itemView.context)
                .load(childHandouts.banner)
                .apply(RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_photo_thumbnail)
                    .error(R.drawable.icon_photo_thumbnail))
                .into(holder.imageViewHandout)
        }
        holder.itemView.setOnClickListener {
            onHandoutClickListener.onHandoutClick(childHandouts)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
