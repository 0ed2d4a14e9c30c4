/*
 * Shows the lab tests in the cart with the same price layout as the ordering list: net price,
 * optional MRP, and an optional struck-through original price with its discount. The only action
 * is the remove icon. It reports "delete" to the listener while the test is still in the list,
 * then removes it from the passed-in ArrayList and redraws. The test's selected and qty fields are
 * left unchanged here.
 */
package com.soldarel.connect.adapters.test

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickTypeListener
import com.soldarel.connect.model.test.OrderTest

/**
 * Lab tests in the cart; removing one reports it to the listener as "delete".
 */
class OrderLabTestPreviewAdapter(
    private val list: ArrayList<OrderTest>,
    private val listener: OnListItemClickTypeListener<OrderTest>,
) : RecyclerView.Adapter<OrderLabTestPreviewAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewLab: ImageView = view.findViewById(R.id.imageViewLab)
        val textViewTestName: TextView = view.findViewById(R.id.textViewTestName)
        val textViewTestSubName: TextView = view.findViewById(R.id.textViewTestSubName)
        val textViewPrice: TextView = view.findViewById(R.id.textViewPrice)
        val textViewMRP: TextView = view.findViewById(R.id.textViewMRP)
        val textViewOriginalMRP: TextView = view.findViewById(R.id.textViewOriginalMRP)
        val llDiscount: LinearLayout = view.findViewById(R.id.llDiscount)
        val textViewOriginalPrice: TextView = view.findViewById(R.id.textViewOriginalPrice)
        val textViewDiscount: TextView = view.findViewById(R.id.textViewDiscount)
        val imageViewRemove: ImageView = view.findViewById(R.id.imageViewRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_order_lab_test_preview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val test = list[position]
        holder.imageViewLab.setImageResource(R.drawable.ic_lab_test)
        holder.textViewTestName.text = test.name
        // The laboratory flag takes precedence over radiology. When neither is set, the raw type
        // is shown.
        holder.textViewTestSubName.text = when {
            test.laboratory -> "Laboratory"
            test.radiology -> "Radiology"
            else -> test.type
        }
        // Net price is the amount less the discount, e.g. customer_amount 800 and
        // customer_discount 100 show ₹ 700.00.
        holder.textViewPrice.text =
            "\u20B9 ${String.format("%.2f", test.customer_amount - test.customer_discount)}"
        // A zero mrp hides both the MRP label and its value.
        if (test.mrp > 0f) {
            holder.textViewMRP.visibility = View.VISIBLE
            holder.textViewOriginalMRP.visibility = View.VISIBLE
            holder.textViewMRP.text = "MRP"
            holder.textViewOriginalMRP.text = "\u20B9 ${String.format("%.2f", test.mrp)}"
        } else {
            holder.textViewMRP.visibility = View.GONE
            holder.textViewOriginalMRP.visibility = View.GONE
        }
        // The struck-through figure is customer_amount, not mrp, e.g. ₹ 800.00 beside "₹ 100.00
        // off".
        if (test.customer_discount > 0f) {
            holder.llDiscount.visibility = View.VISIBLE
            holder.textViewOriginalPrice.visibility = View.VISIBLE
            holder.textViewOriginalPrice.text = "\u20B9 ${String.format("%.2f", test.customer_amount)}"
            holder.textViewOriginalPrice.paintFlags =
                holder.textViewOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.textViewDiscount.text = "\u20B9 ${String.format("%.2f", test.customer_discount)} off"
        } else {
            holder.llDiscount.visibility = View.GONE
            holder.textViewOriginalPrice.visibility = View.GONE
        }
        // list.remove drops the first element equal to test. A full redraw follows because the
        // later rows shift.
        holder.imageViewRemove.setOnClickListener {
            listener.onListItemClick(test, "delete")
            list.remove(test)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
