/*
 * Lists regions by name from a code-to-name map and reports the tapped region as its (code, name)
 * pair. The map is copied into a list once, at construction, so later changes to the map do not
 * appear.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener

/**
 * Regions (code to name) to pick from; a click passes the (code, name) pair.
 */
class SearchAddressListAdapter(
    regions: Map<String, String>,
    private val listener: OnListItemClickListener<Pair<String, String>>,
) : RecyclerView.Adapter<SearchAddressListAdapter.ViewHolder>() {

    /**
     * Row order follows the map's iteration order, for example insertion order for a
     * LinkedHashMap.
     */
    private val list: List<Pair<String, String>> = regions.toList()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textViewRegion: TextView = view.findViewById(R.id.textViewRegion)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_search_address, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val region = list[position]
        // Only the name is shown; the code is passed along with the click.
        holder.textViewRegion.text = region.second
        holder.itemView.setOnClickListener {
            listener.onListItemClick(region)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
