/*
 * Shows one checkable row per country code and reports the tapped entry to the listener. The row
 * text is whatever CountryCode.toString returns, and the checked state is never set here.
 */
package com.soldarel.connect.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.login.CountryCode

/**
 * Countries with their dial codes; a click passes the country.
 */
class CountryListAdapter(
    private val countryList: List<CountryCode>,
    private val listener: OnListItemClickListener<CountryCode>,
) : RecyclerView.Adapter<CountryListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvCountry: CheckedTextView = view.findViewById(R.id.tvCountry)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_country_code, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val countryCode = countryList[position]
        holder.tvCountry.text = countryCode.toString()
        // The listener is set on the text view itself, not itemView, so only taps on that view
        // count; it passes the object captured at bind time rather than a position.
        holder.tvCountry.setOnClickListener {
            listener.onListItemClick(countryCode)
        }
    }

    override fun getItemCount(): Int {
        return countryList.size
    }
}
