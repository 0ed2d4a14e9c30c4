/*
 * Holds the views of an invoice notification card: patient photo, name, date, message, a
 * view-invoice action and a delete button. It only looks them up; each field is non-null, so the
 * layout must have every id.
 */
package com.soldarel.connect.adapters

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import de.hdodenhof.circleimageview.CircleImageView

class DashboardNotificationViewInvoice(view: View) : RecyclerView.ViewHolder(view) {
    val imageViewInvoiceChildPic: CircleImageView = view.findViewById(R.id.imageViewInvoiceChildPic)
    val textViewInvoiceName: TextView = view.findViewById(R.id.textViewInvoiceName)
    val textViewInvoiceDate: TextView = view.findViewById(R.id.textViewInvoiceDate)
    val textViewInvoiceMessage: TextView = view.findViewById(R.id.textViewInvoiceMessage)
    val textViewViewInvoice: TextView = view.findViewById(R.id.textViewViewInvoice)
    val imageButtonDeleteViewInvoice: ImageButton = view.findViewById(R.id.imageButtonDeleteViewInvoice)
}
