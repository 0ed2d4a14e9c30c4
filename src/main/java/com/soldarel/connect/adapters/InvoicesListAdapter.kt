/*
 * Shows each invoice as a thumbnail with its formatted date, and reports a tap with the invoice
 * and its position. Inflation and image loading use the Context passed in, not the parent's. The
 * list is only read.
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
import com.soldarel.connect.model.medicalHistory.Invoice
import com.soldarel.connect.util.AppAndroidUtils

/**
 * Grid of invoices; a click passes the invoice with its position.
 */
class InvoicesListAdapter(
    private val list: List<Invoice>,
    private val context: Context,
    private val listener: OnListItemClickListener<in Pair<Int, Invoice>>,
) : RecyclerView.Adapter<InvoicesListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewInvoice: ImageView = view.findViewById(R.id.imageViewInvoice)
        val textViewInvoiceDate: TextView = view.findViewById(R.id.textViewInvoiceDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.row_invoice_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invoice = list[position]
        holder.textViewInvoiceDate.text = AppAndroidUtils.getDateFromUTC(invoice.invoice_date)
        // Any file name that contains ".pdf" counts as a PDF, and a null file counts as not a PDF.
        // For example, "bill.pdf" gives true.
        val isPdf = invoice.file?.contains(".pdf") ?: false
        // A null, empty or PDF file skips the remote load and shows the record placeholder. Any
        // other file is loaded center-cropped, with the thumbnail icon while loading and the
        // record placeholder on error.
        if (invoice.file.isNullOrEmpty() || isPdf) {
            Glide.with(context).load(R.drawable.icon_placeholder_record)
                .into(holder.imageViewInvoice)
        } else {
            Glide.with(context)
                .load(invoice.file)
                .apply(RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.icon_photo_thumbnail)
                    .error(R.drawable.icon_placeholder_record))
                .into(holder.imageViewInvoice)
        }
        holder.itemView.setOnClickListener {
            // The position is the one captured when this row was bound, and it is paired with the
            // invoice bound here.
            listener.onListItemClick(Pair(position, invoice))
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
