/*
 * Shows medicines that can be searched by name or brand and put into a cart with a quantity. The
 * cart state lives on each OrderMedicine through selected and qty. itemList and mainList therefore
 * share the same objects, and filtering leaves the cart unchanged. Add, plus and minus change
 * those fields; onCartChanged then redraws all rows and reports the medicine to the listener.
 * selectedList rebuilds the cart from mainList on each read, so medicines hidden by the current
 * search are still included.
 */
package com.soldarel.connect.adapters.medicine

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.medicine.OrderMedicine

/**
 * Medicines to order: each can be added to the cart and its quantity changed (up to the available quantity).
 * Every change of the cart is reported to the listener; [selectedList] holds the medicines in the cart.
 */
class OrderMedicinesAdapter(
    private val mainList: List<OrderMedicine>,
    private val listener: OnListItemClickListener<OrderMedicine>,
) : RecyclerView.Adapter<OrderMedicinesAdapter.ViewHolder>() {

    /**
     * Starts as mainList. filterItemList replaces it with a filtered list holding the same
     * objects.
     */
    private var itemList: List<OrderMedicine> = mainList

    /**
     * Each read returns a new ArrayList, so changing it does not change the adapter. Its elements
     * are still the shared medicine objects.
     */
    val selectedList: ArrayList<OrderMedicine>
        get() = ArrayList(mainList.filter { it.selected })

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewLab: ImageView = view.findViewById(R.id.imageViewLab)
        val textViewTestName: TextView = view.findViewById(R.id.textViewTestName)
        val textViewMessage: TextView = view.findViewById(R.id.textViewMessage)
        val textViewMRP: TextView = view.findViewById(R.id.textViewMRP)
        val textViewMRPPrice: TextView = view.findViewById(R.id.textViewMRPPrice)
        val textViewSellPriceLabel: TextView = view.findViewById(R.id.textViewSellPriceLabel)
        val textViewSellPrice: TextView = view.findViewById(R.id.textViewSellPrice)
        val llDiscount: LinearLayout = view.findViewById(R.id.llDiscount)
        val textViewDiscount: TextView = view.findViewById(R.id.textViewDiscount)
        val buttonAdd: AppCompatButton = view.findViewById(R.id.buttonAdd)
        val llQuantity: LinearLayout = view.findViewById(R.id.llQuantity)
        val imageViewRemove: ImageView = view.findViewById(R.id.imageViewRemove)
        val textViewQuantity: TextView = view.findViewById(R.id.textViewQuantity)
        val imageViewAdd: ImageView = view.findViewById(R.id.imageViewAdd)
    }

    /**
     * Blank text shows every medicine. Otherwise the trimmed text must appear, ignoring case, in
     * the name or the brand name. A medicine with both null never matches. No result count is
     * reported.
     */
    fun filterItemList(text: String) {
        itemList = if (text.isBlank()) {
            mainList
        } else {
            mainList.filter {
                (it.name?.contains(text.trim(), ignoreCase = true) == true) ||
                        (it.brand_name?.contains(text.trim(), ignoreCase = true) == true)
            }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_order_medicine, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val medicine = itemList[position]
        holder.imageViewLab.setImageResource(R.drawable.ic_medical)
        holder.textViewTestName.text = medicine.name
        holder.textViewMRP.text = "MRP"
        // Prices use two decimals and the default locale; for example, an mrp of 120.5 shows "₹
        // 120.50".
        holder.textViewMRPPrice.text = "\u20B9 ${String.format("%.2f", medicine.mrp)}"
        holder.textViewSellPriceLabel.text = "Price"
        holder.textViewSellPrice.text = "\u20B9 ${String.format("%.2f", medicine.sell_price)}"
        // The strike-through bit is added or removed on every bind because a recycled view keeps
        // its paint flags. Only that one bit changes. For example, a sell price of 90 against an
        // MRP of 100 strikes the MRP.
        if (medicine.sell_price < medicine.mrp) {
            holder.textViewMRPPrice.paintFlags =
                holder.textViewMRPPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            holder.textViewMRPPrice.paintFlags =
                holder.textViewMRPPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // A positive discount shows as a whole percent when is_percentage is true; for example, 10
        // gives "10% off". Otherwise it shows an amount; for example, 25 gives "₹ 25.00 off".
        if (medicine.customer_discount > 0f) {
            holder.llDiscount.visibility = View.VISIBLE
            holder.textViewDiscount.text = if (medicine.is_percentage)
                "${String.format("%.0f", medicine.customer_discount)}% off"
            else "\u20B9 ${String.format("%.2f", medicine.customer_discount)} off"
        } else {
            holder.llDiscount.visibility = View.GONE
        }

        // Out of stock means available_quantity is zero or less. The message is hidden otherwise.
        val inStock = medicine.available_quantity > 0
        holder.textViewMessage.visibility = if (inStock) View.GONE else View.VISIBLE
        holder.textViewMessage.text = "Out of stock"
        // A medicine already in the cart always shows its quantity controls, even when out of
        // stock. A medicine not in the cart shows Add only when it is in stock.
        if (medicine.selected) {
            holder.buttonAdd.visibility = View.GONE
            holder.llQuantity.visibility = View.VISIBLE
            holder.textViewQuantity.text = medicine.qty.toString()
        } else {
            holder.buttonAdd.visibility = if (inStock) View.VISIBLE else View.GONE
            holder.llQuantity.visibility = View.GONE
        }

        // Adding puts the medicine in the cart with a quantity of 1.
        holder.buttonAdd.setOnClickListener {
            medicine.selected = true
            medicine.qty = 1
            onCartChanged(medicine)
        }
        holder.imageViewAdd.setOnClickListener {
            // Plus stops at the available quantity. For example, with 3 available the count goes
            // 1, 2, 3, and further taps change nothing and notify nobody.
            if (medicine.qty < medicine.available_quantity) {
                medicine.qty++
                onCartChanged(medicine)
            }
        }
        holder.imageViewRemove.setOnClickListener {
            // Minus lowers the quantity. Reaching zero takes the medicine out of the cart, which
            // brings back the Add button on redraw. The listener is told in both cases.
            medicine.qty--
            if (medicine.qty <= 0) {
                medicine.qty = 0
                medicine.selected = false
            }
            onCartChanged(medicine)
        }
    }

    /**
     * Every row is redrawn because each row's layout depends on selected and qty. The changed
     * medicine is then passed to the listener.
     */
    private fun onCartChanged(medicine: OrderMedicine) {
        notifyDataSetChanged()
        listener.onListItemClick(medicine)
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
