/*
 * Lists partner pharmacies; each row shows the name, a location built from area and city, and the
 * primary mobile number. A tap on the row passes the partner to the listener. A tap on the call
 * area opens the dialer with the number filled in and does not call the listener.
 */
package com.soldarel.connect.adapters.partners

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.partners.Partners

/**
 * Partner pharmacies near the user; a click opens the partner, the call button dials its number.
 */
class PharmacyListAdapter(
    private val list: ArrayList<Partners>,
    private val listener: OnListItemClickListener<Partners>,
) : RecyclerView.Adapter<PharmacyListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivPharmacy: ImageView = view.findViewById(R.id.iv_pharmacy)
        val tvName: TextView = view.findViewById(R.id.tv_name)
        val tvLocation: TextView = view.findViewById(R.id.tv_location)
        val tvMobile: TextView = view.findViewById(R.id.tv_mobile)
        val llCall: LinearLayout = view.findViewById(R.id.llCall)
    }

    /**
     * Empties the caller's own ArrayList, since the adapter holds it by reference, and redraws.
     */
    fun clearItem() {
        list.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_partners, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val partner = list[position]
        holder.ivPharmacy.setImageResource(R.drawable.ic_medical)
        holder.tvName.text = partner.name
        // Null or empty parts are dropped so no stray comma appears: area "Area" and city "City"
        // give "Area, City", and a null area gives just "City".
        holder.tvLocation.text = listOf(partner.area, partner.city)
            .filter { !it.isNullOrEmpty() }
            .joinToString(", ")
        holder.tvMobile.text = partner.primaryMobileNumber
        // With no number the call area is hidden, so its dial click cannot be reached with an
        // empty tel: URI.
        holder.llCall.visibility =
            if (partner.primaryMobileNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.llCall.setOnClickListener {
            // ACTION_DIAL only opens the dialer with the number and places no call itself.
            holder.itemView.context.startActivity(
                Intent(Intent.ACTION_DIAL, Uri.parse("tel:${partner.primaryMobileNumber}"))
            )
        }
        holder.itemView.setOnClickListener {
            listener.onListItemClick(partner)
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
