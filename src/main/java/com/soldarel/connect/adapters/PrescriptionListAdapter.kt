/*
 * Shows each medical history entry as a tile with its name, formatted test date and thumbnail, and
 * reports a tap with the entry and its position. Only entries typed as images that have a file get
 * a remote thumbnail; every other entry shows the record placeholder. Inflation and image loading
 * use the Context passed in.
 */
package com.soldarel.connect.adapters

import android.content.Context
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
import com.soldarel.connect.model.medicalHistory.HistoryData
import com.soldarel.connect.util.AppAndroidUtils

/**
 * Grid of medical history entries (prescriptions, records, certificates); a click passes the entry with its
 * position.
 */
class PrescriptionListAdapter(
    private val list: List<HistoryData>,
    private val context: Context,
    private val listener: OnListItemClickListener<Pair<Int, HistoryData>>,
) : RecyclerView.Adapter<PrescriptionListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewPrescription: ImageView = view.findViewById(R.id.imageViewPrescription)
        val textViewPrescriptionName: TextView = view.findViewById(R.id.textViewPrescriptionName)
        val textViewPrescriptionDate: TextView = view.findViewById(R.id.textViewPrescriptionDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_prescription_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val historyData = list[position]
        holder.textViewPrescriptionName.text = historyData.name
        holder.textViewPrescriptionDate.text = AppAndroidUtils.getDateFromUTC(historyData.test_date)
        // file_type is compared ignoring case, so "image" and "IMAGE" both match, while a null
        // file_type does not. For example, the type "PDF", or an empty file, falls to the
        // placeholder branch.
        if (historyData.file_type.equals("Image", true) && !historyData.file.isNullOrEmpty()) {
            // The image is center-cropped, with the thumbnail icon while loading and the record
            // placeholder on error.
            Glide.with(context)
                .load(historyData.file)
                .apply(RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_photo_thumbnail)
                    .error(R.drawable.icon_placeholder_record))
                .into(holder.imageViewPrescription)
        } else {
            Glide.with(context).load(R.drawable.icon_placeholder_record)
                .into(holder.imageViewPrescription)
        }
        holder.itemView.setOnClickListener {
            // The position comes from this bind, and it is paired with the entry bound here.
            listener.onListItemClick(Pair(position, historyData))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
