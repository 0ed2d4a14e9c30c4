/*
 * Shows lab tests with a category, a net price, an optional MRP and an optional discount, with
 * name search and add and remove buttons. The cart state is each OrderTest's selected flag and
 * qty, changed in place: adding sets qty to 1 and removing sets it to 0. itemList is a filtered
 * view of mainList, while selectedList reads from mainList, so selections made before a filter
 * survive it. Each tap redraws its own row and then hands the test to the listener.
 */
package com.soldarel.connect.adapters.test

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
import com.soldarel.connect.model.test.OrderTest

/**
 * Lab tests to order: each can be added to or removed from the cart, which is reported to the listener;
 * [selectedList] holds the tests in the cart.
 */
class OrderLabTestAdapter(
    private val mainList: List<OrderTest>,
    private val listener: OnListItemClickListener<OrderTest>,
) : RecyclerView.Adapter<OrderLabTestAdapter.ViewHolder>() {

    /**
     * Rows and bind positions refer to this list: either mainList or the result of the last
     * filter.
     */
    private var itemList: List<OrderTest> = mainList

    /**
     * A new ArrayList is built from mainList on each read, so it covers tests hidden by the
     * current filter. Changes to the returned list do not reach the adapter.
     */
    val selectedList: ArrayList<OrderTest>
        get() = ArrayList(mainList.filter { it.selected })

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
        val buttonAdd: AppCompatButton = view.findViewById(R.id.buttonAdd)
        val buttonRemove: AppCompatButton = view.findViewById(R.id.buttonRemove)
    }

    /**
     * A blank query shows everything. Otherwise the trimmed text is matched case-insensitively
     * anywhere in the name, e.g. "lipid" matches "Lipid Profile".
     */
    fun filterItemList(text: String) {
        itemList = if (text.isBlank()) {
            mainList
        } else {
            mainList.filter { it.name.contains(text.trim(), ignoreCase = true) }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_order_lab_test, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val test = itemList[position]
        holder.imageViewLab.setImageResource(R.drawable.ic_lab_test)
        holder.textViewTestName.text = test.name
        // The laboratory flag wins when both flags are set. With neither flag set, the raw type
        // string is shown.
        holder.textViewTestSubName.text = when {
            test.laboratory -> "Laboratory"
            test.radiology -> "Radiology"
            else -> test.type
        }
        // The net price is customer_amount minus customer_discount, e.g. 500 and 50 give ₹ 450.00.
        holder.textViewPrice.text =
            "\u20B9 ${String.format("%.2f", test.customer_amount - test.customer_discount)}"
        // The MRP label and value appear only for a positive mrp.
        if (test.mrp > 0f) {
            holder.textViewMRP.visibility = View.VISIBLE
            holder.textViewOriginalMRP.visibility = View.VISIBLE
            holder.textViewMRP.text = "MRP"
            holder.textViewOriginalMRP.text = "\u20B9 ${String.format("%.2f", test.mrp)}"
        } else {
            holder.textViewMRP.visibility = View.GONE
            holder.textViewOriginalMRP.visibility = View.GONE
        }
        // With a positive discount, the undiscounted customer_amount is shown struck through next
        // to the discount, e.g. ₹ 500.00 and "₹ 50.00 off". Without a discount, both views are
        // hidden.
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

        holder.buttonAdd.visibility = if (test.selected) View.GONE else View.VISIBLE
        holder.buttonRemove.visibility = if (test.selected) View.VISIBLE else View.GONE
        // qty is set together with selected, so a test in the cart always counts as one unit. The
        // row is redrawn before the listener runs.
        holder.buttonAdd.setOnClickListener {
            test.selected = true
            test.qty = 1
            notifyItemChanged(position)
            listener.onListItemClick(test)
        }
        // Clearing both fields returns the test to the state that shows the add button again.
        holder.buttonRemove.setOnClickListener {
            test.selected = false
            test.qty = 0
            notifyItemChanged(position)
            listener.onListItemClick(test)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
