/*
 * Shows LiveHealth tests with a name, an optional code and a price, lets the user search by name,
 * and lets the user add or remove each test from the cart. The selection lives in each test's
 * isSelected flag. itemList is only a view of mainList, and selectedList reads the flags back from
 * mainList, so a selection survives any filter. Add and remove both set the flag, redraw that row
 * and then pass the test to the same listener callback.
 */
package com.soldarel.connect.adapters.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.livehealth.LiveHealthTest

/**
 * LiveHealth lab tests to order: each can be added to or removed from the cart, which is reported to the
 * listener; [selectedList] holds the tests in the cart.
 */
class LiveHealthOrderLabTestAdapter(
    private val mainList: List<LiveHealthTest>,
    private val listener: OnListItemClickListener<LiveHealthTest>,
) : RecyclerView.Adapter<LiveHealthOrderLabTestAdapter.ViewHolder>() {

    /**
     * Rows are drawn from this list, which is either mainList itself or a filtered copy. Positions
     * in onBindViewHolder index into it, not into mainList.
     */
    private var itemList: List<LiveHealthTest> = mainList

    /**
     * Rebuilt from mainList on every read, so tests that were selected and then hidden by a filter
     * are still included. An isSelected of null counts as not selected.
     */
    val selectedList: ArrayList<LiveHealthTest>
        get() = ArrayList(mainList.filter { it.isSelected == true })

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewLab: ImageView = view.findViewById(R.id.imageViewLab)
        val textViewTestName: TextView = view.findViewById(R.id.textViewTestName)
        val textViewTestSubName: TextView = view.findViewById(R.id.textViewTestSubName)
        val textViewPrice: TextView = view.findViewById(R.id.textViewPrice)
        val textViewOriginalPrice: TextView = view.findViewById(R.id.textViewOriginalPrice)
        val textViewDiscount: TextView = view.findViewById(R.id.textViewDiscount)
        val buttonAdd: AppCompatButton = view.findViewById(R.id.buttonAdd)
        val buttonRemove: AppCompatButton = view.findViewById(R.id.buttonRemove)
    }

    /**
     * A blank query restores the full list. Otherwise the trimmed text is matched
     * case-insensitively anywhere in testName, e.g. " cbc" matches "CBC Panel". A test with a null
     * testName never matches.
     */
    fun filterItemList(text: String) {
        itemList = if (text.isBlank()) {
            mainList
        } else {
            mainList.filter { it.testName?.contains(text.trim(), ignoreCase = true) == true }
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_live_health_order_lab_test, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val test = itemList[position]
        holder.imageViewLab.setImageResource(R.drawable.ic_lab_test)
        holder.textViewTestName.text = test.testName
        // A code of "-" is treated like a missing code and hides the sub-name line.
        if (test.testCode.isNullOrEmpty() || test.testCode == "-") {
            holder.textViewTestSubName.visibility = View.GONE
        } else {
            holder.textViewTestSubName.visibility = View.VISIBLE
            holder.textViewTestSubName.text = test.testCode
        }
        // A null testAmount shows as ₹ 0.00. Any other value goes through toFloat, e.g. 450 shows
        // as ₹ 450.00.
        holder.textViewPrice.text =
            "\u20B9 ${String.format("%.2f", test.testAmount?.toFloat() ?: 0f)}"
        // These tests show no original price or discount, so both views are hidden on every bind.
        holder.textViewOriginalPrice.visibility = View.GONE
        holder.textViewDiscount.visibility = View.GONE

        // Exactly one of the two buttons is visible, chosen by the flag.
        val selected = test.isSelected == true
        holder.buttonAdd.visibility = if (selected) View.GONE else View.VISIBLE
        holder.buttonRemove.visibility = if (selected) View.VISIBLE else View.GONE
        // The flag is set before the listener runs, so the listener sees the new state. Only this
        // row is redrawn.
        holder.buttonAdd.setOnClickListener {
            test.isSelected = true
            notifyItemChanged(position)
            listener.onListItemClick(test)
        }
        holder.buttonRemove.setOnClickListener {
            test.isSelected = false
            notifyItemChanged(position)
            listener.onListItemClick(test)
        }
    }

    override fun getItemCount(): Int {
        return itemList.size
    }
}
