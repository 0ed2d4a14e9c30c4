/*
 * Shows each medicine in the cart with its MRP, selling price, discount and quantity, and lets the
 * user change the quantity or drop the medicine. Each click changes the OrderMedicine object in
 * place, redraws the whole list, and then calls the listener with a type string. That string is
 * "quantity" after a step up or down, and "delete" when the item goes through removeItem. The
 * ArrayList passed in is edited directly, so the caller sees every removal.
 */
package com.soldarel.connect.adapters.medicine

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
import com.soldarel.connect.model.medicine.OrderMedicine

/**
 * Medicines in the cart: the quantity can be changed (up to the available quantity), reported as "quantity",
 * and a medicine removed, reported as "delete".
 */
class OrderMedicinesPreviewAdapter(
    private val list: ArrayList<OrderMedicine>,
    private val listener: OnListItemClickTypeListener<OrderMedicine>,
) : RecyclerView.Adapter<OrderMedicinesPreviewAdapter.ViewHolder>() {

    /**
     * Looks up every view of row_order_medicine_preview once, when the holder is created, so
     * binding only has to set values.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewLab: ImageView = view.findViewById(R.id.imageViewLab)
        val textViewTestName: TextView = view.findViewById(R.id.textViewTestName)
        val textViewMRP: TextView = view.findViewById(R.id.textViewMRP)
        val textViewMRPPrice: TextView = view.findViewById(R.id.textViewMRPPrice)
        val textViewSellPriceLabel: TextView = view.findViewById(R.id.textViewSellPriceLabel)
        val textViewSellPrice: TextView = view.findViewById(R.id.textViewSellPrice)
        val llDiscount: LinearLayout = view.findViewById(R.id.llDiscount)
        val textViewDiscount: TextView = view.findViewById(R.id.textViewDiscount)
        val imageViewRemove: ImageView = view.findViewById(R.id.imageViewRemove)
        val textViewQuantity: TextView = view.findViewById(R.id.textViewQuantity)
        val imageViewAdd: ImageView = view.findViewById(R.id.imageViewAdd)
        val imageViewItemRemove: ImageView = view.findViewById(R.id.imageViewItemRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_order_medicine_preview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val medicine = list[position]
        holder.imageViewLab.setImageResource(R.drawable.ic_medical)
        holder.textViewTestName.text = medicine.name
        holder.textViewMRP.text = "MRP"
        // Prices show two decimals, e.g. an mrp of 120.5 shows as ₹ 120.50.
        holder.textViewMRPPrice.text = "\u20B9 ${String.format("%.2f", medicine.mrp)}"
        holder.textViewSellPriceLabel.text = "Price"
        holder.textViewSellPrice.text = "\u20B9 ${String.format("%.2f", medicine.sell_price)}"
        // The MRP is struck through only when the selling price is lower. The else branch clears
        // the flag because a recycled holder may still carry it from another row.
        if (medicine.sell_price < medicine.mrp) {
            holder.textViewMRPPrice.paintFlags =
                holder.textViewMRPPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.textViewMRPPrice.paintFlags =
                holder.textViewMRPPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // A percentage discount prints with no decimals and a flat one with two, e.g. 10 shows
        // "10% off" or "₹ 10.00 off". A zero or negative discount hides the whole discount row.
        if (medicine.customer_discount > 0f) {
            holder.llDiscount.visibility = View.VISIBLE
            holder.textViewDiscount.text = if (medicine.is_percentage)
                "${String.format("%.0f", medicine.customer_discount)}% off"
            else "\u20B9 ${String.format("%.2f", medicine.customer_discount)} off"
        } else {
            holder.llDiscount.visibility = View.GONE
        }
        holder.textViewQuantity.text = medicine.qty.toString()

        // The quantity cannot pass available_quantity. With qty 3 and available_quantity 3 the tap
        // does nothing and no event is sent.
        holder.imageViewAdd.setOnClickListener {
            if (medicine.qty < medicine.available_quantity) {
                medicine.qty++
                notifyDataSetChanged()
                listener.onListItemClick(medicine, "quantity")
            }
        }
        // The count drops before the check, so a tap at qty 1 reaches 0 and removes the medicine
        // instead of showing zero.
        holder.imageViewRemove.setOnClickListener {
            medicine.qty--
            if (medicine.qty <= 0) {
                removeItem(medicine)
            } else {
                notifyDataSetChanged()
                listener.onListItemClick(medicine, "quantity")
            }
        }
        holder.imageViewItemRemove.setOnClickListener { removeItem(medicine) }
    }

    /**
     * Clears qty and selected on the shared object before reporting. The listener therefore gets
     * the cleared medicine while it is still in the list, and only then is the medicine removed
     * and the list redrawn.
     */
    private fun removeItem(medicine: OrderMedicine) {
        medicine.qty = 0
        medicine.selected = false
        listener.onListItemClick(medicine, "delete")
        list.remove(medicine)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
