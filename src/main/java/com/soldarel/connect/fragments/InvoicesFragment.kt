/*
 * Shows a grid of invoices received through the fragment arguments under "MODEL_LIST", or an error
 * text when there are none. Control runs from onViewCreated, which reads the arguments into data,
 * to onActivityCreated, which builds the view from it. invoiceList is the list the adapter
 * displays and the list handed to InvoiceDetailActivity, so a tapped position always indexes the
 * same list. A click comes back from the adapter as an untyped item, and only its position is
 * forwarded to the detail screen.
 */
package com.soldarel.connect.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.activity.InvoiceDetailActivity
import com.soldarel.connect.adapters.InvoicesListAdapter
import com.soldarel.connect.base.BaseFragment
import com.soldarel.connect.interfaces.OnListItemClickListener
import com.soldarel.connect.model.medicalHistory.Invoice
import com.soldarel.connect.util.AppAndroidUtils

class InvoicesFragment : BaseFragment(), OnListItemClickListener<Any?> {
    /**
     * Holds the raw list from the arguments; it starts empty and is replaced in onViewCreated.
     */
    private var data: ArrayList<Invoice> = arrayListOf()
    /**
     * Shared by the adapter and the detail intent, so positions reported by the adapter line up
     * with the list the detail screen receives.
     */
    private val invoiceList: ArrayList<Invoice> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_invoices, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments or a missing key give an empty list, which makes setUpDataWithView
        // show the error text.
        data = arguments?.getParcelableArrayList("MODEL_LIST") ?: arrayListOf()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpDataWithView()
    }

    private fun setUpDataWithView() {
        // With nothing to show, the error text replaces the list and no adapter is attached.
        if (data.isEmpty()) {
            requireView().findViewById<TextView>(R.id.textViewError)?.visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewInvoices)?.visibility =
                View.GONE
        } else {
            invoiceList.addAll(data!!)

            requireView().findViewById<TextView>(R.id.textViewError)?.visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.recyclerViewInvoices)?.visibility =
                View.VISIBLE

            // The column count comes from AppAndroidUtils.calculateNoOfColumns for the current
            // activity, and the grid scrolls vertically.
            requireView().findViewById<RecyclerView>(R.id.recyclerViewInvoices)?.layoutManager =
                GridLayoutManager(
                    activity, AppAndroidUtils.calculateNoOfColumns(requireActivity()), RecyclerView.VERTICAL, false
                )

            val adapter = InvoicesListAdapter(invoiceList, requireActivity(), this)
            requireView().findViewById<RecyclerView>(R.id.recyclerViewInvoices)?.adapter = adapter
        }
    }

    /**
     * The adapter reports clicks as Any?, so the item is cast to a position–invoice pair before it
     * is handled.
     */
    override fun onListItemClick(item: Any?) {
        onListItemClick(item as Pair<Int, Invoice>)
    }

    fun onListItemClick(item: Pair<Int, Invoice>) {
        // Only the position is used; the detail screen gets the whole list together with that
        // index.
        openInvoiceDetailActivity(item.first)
    }

    private fun openInvoiceDetailActivity(pos: Int) {
        startActivity(InvoiceDetailActivity.getIntent(requireActivity(), pos, invoiceList!!))
    }

}
