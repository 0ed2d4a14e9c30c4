/*
 * Shows the LiveHealth tests in the cart with name, optional code and price, each with a remove
 * icon. Removing a test calls the listener first, while the test is still in the list. The test is
 * then taken out of the passed-in ArrayList and the whole list is redrawn. The test's isSelected
 * flag is not changed here.
 */
package com.soldarel.connect.adapters.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.livehealth.LiveHealthTest

/**
 * LiveHealth lab tests in the cart; removing one reports it to the listener.
 */
class LiveHealthOrderLabTestPreviewAdapter(
    private val list: ArrayList<LiveHealthTest>,
    private val listener: OnListItemClickListener<LiveHealthTest>,
) : RecyclerView.Adapter<LiveHealthOrderLabTestPreviewAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageViewLab: ImageView = view.findViewById(R.id.imageViewLab)
        val textViewTestName: TextView = view.findViewById(R.id.textViewTestName)
        val textViewTestSubName: TextView = view.findViewById(R.id.textViewTestSubName)
        val textViewPrice: TextView = view.findViewById(R.id.textViewPrice)
        val textViewOriginalPrice: TextView = view.findViewById(R.id.textViewOriginalPrice)
        val imageViewRemove: ImageView = view.findViewById(R.id.imageViewRemove)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_live_health_order_lab_test_preview, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val test = list[position]
        holder.imageViewLab.setImageResource(R.drawable.ic_lab_test)
        holder.textViewTestName.text = test.testName
        // Same rule as the ordering list: a null, empty or "-" code hides the code line.
        if (test.testCode.isNullOrEmpty() || test.testCode == "-") {
            holder.textViewTestSubName.visibility = View.GONE
        } else {
            holder.textViewTestSubName.visibility = View.VISIBLE
            holder.textViewTestSubName.text = test.testCode
        }
        // A null testAmount prints as ₹ 0.00.
        holder.textViewPrice.text =
            "\u20B9 ${String.format("%.2f", test.testAmount?.toFloat() ?: 0f)}"
        // No original price is shown for these tests, so that line stays hidden.
        holder.textViewOriginalPrice.visibility = View.GONE
        // list.remove drops the first element equal to test. A full redraw is used because every
        // later row moves up by one.
        holder.imageViewRemove.setOnClickListener {
            listener.onListItemClick(test)
            list.remove(test)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
