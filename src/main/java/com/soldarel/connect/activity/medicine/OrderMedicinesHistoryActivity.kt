/*
 * Loads the medicine orders of one family member for the signed-in user. It shows them in a list,
 * or in an error panel with a retry link. fetchOrderHistory picks one view per outcome: the list
 * for a non-empty result, and the panel for no network, empty results, error replies and failures.
 * A 401 reply goes to the base authorization handler. Rows come from an inner adapter that tracks
 * which orders are expanded and opens an order's bill file when one exists.
 */
package com.soldarel.connect.activity.medicine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soldarel.connect.R
import com.soldarel.connect.base.BaseActivity
import com.soldarel.connect.model.dashboard.Children
import com.soldarel.connect.model.medicine.OrderHistory
import com.soldarel.connect.network.ApiInterface
import com.soldarel.connect.network.ErrorUtils
import com.soldarel.connect.network.RetrofitApiClient
import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The medicine orders of a patient: their items, status and total; an order with a bill opens it.
 */
class OrderMedicinesHistoryActivity : BaseActivity() {

    companion object {
        /**
         * The member travels as a parcelable under "MODEL", the same key onCreate reads.
         */
        fun getIntent(activity: Activity, children: Children?): Intent {
            val intent = Intent(activity, OrderMedicinesHistoryActivity::class.java)
            intent.putExtra("MODEL", children)
            return intent
        }
    }

    private var disposableList: Disposable? = null
    /**
     * Replaced from the intent in onCreate. An empty Children stands in when none was passed, and
     * its id is then what the request sends.
     */
    private var children = Children()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_medicines_history)
        setUpActivityToolBar(getString(R.string.title_order_medicines_history))
        children = intent?.getParcelableExtra("MODEL") ?: Children()
        findViewById<RecyclerView>(R.id.recyclerViewList)?.layoutManager = LinearLayoutManager(this)
        // Retry runs the same fetch, so every check and outcome below applies again.
        findViewById<TextView>(R.id.textViewRetry)?.setOnClickListener { fetchOrderHistory() }
        fetchOrderHistory()
    }

    private fun fetchOrderHistory() {
        AppAndroidUtils.hideKeyboard(this)
        // Without a network no request is made, and the panel says so.
        if (!AppAndroidUtils.isNetWorkAvailableNoMsg()) {
            showErrorLayout(getString(R.string.no_internet_connection))
            return
        }
        showLoader()
        disposableList = RetrofitApiClient.createService(ApiInterface::class.java)
            .getOrderMedicineHistory(SharedPreferenceManager.getUserId(this), children.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                dismissLoader()
                if (response.isSuccessful) {
                    val orders = response.body()?.result
                    // A null result and an empty list both show the no-data message.
                    if (orders.isNullOrEmpty()) {
                        showErrorLayout(getString(R.string.no_data_available))
                    } else {
                        showOrders(orders)
                    }
                } else if (response.code() == 401) {
                    handleAuthorizationFailed()
                } else {
                    val error = ErrorUtils.parseError(response)
                    // An error reply whose body has no message falls back to the no-data text.
                    showErrorLayout(if (error.message.isNullOrEmpty()) getString(R.string.no_data_available) else error.message)
                }
            }, {
                dismissLoader()
                // Network and parsing failures land here and show the generic server error.
                showServerError()
            })
    }

    private fun showOrders(orders: List<OrderHistory>) {
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerViewList)?.apply {
            visibility = View.VISIBLE
            // A new adapter is built per load, so every row starts collapsed.
            adapter = OrderHistoryAdapter(orders)
        }
    }

    /**
     * Hides the list and shows the panel with the message. showOrders reverses both.
     */
    private fun showErrorLayout(message: String?) {
        findViewById<RecyclerView>(R.id.recyclerViewList)?.visibility = View.GONE
        findViewById<View>(R.id.layoutNoInternet)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.textViewNoData)?.text = message
    }

    /**
     * Orders without a bill file ignore the tap.
     */
    private fun openOrderBill(order: OrderHistory) {
        val file = order.file
        if (!file.isNullOrEmpty()) {
            openInvoicePrescriptionActivity(file, getString(R.string.title_order_medicines_history))
        }
    }

    /**
     * Disposing stops a pending reply from updating the views of a stopped screen.
     */
    override fun onStop() {
        super.onStop()
        disposableList?.dispose()
        dismissLoader()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        startBackAnimation(this)
    }

    /** One order a row: its items (the arrow shows them all), status and total. */
    private inner class OrderHistoryAdapter(private val list: List<OrderHistory>) :
        RecyclerView.Adapter<OrderHistoryAdapter.ViewHolder>() {

        /**
         * Positions of the rows whose item list is shown in full. These positions stay valid
         * because the adapter's list never changes.
         */
        private val expanded = HashSet<Int>()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val imageViewExpand: ImageView = view.findViewById(R.id.imageViewExpand)
            val textViewItemName: TextView = view.findViewById(R.id.textViewItemName)
            val textViewOrderStatus: TextView = view.findViewById(R.id.textViewOrderStatus)
            val textViewTotal: TextView = view.findViewById(R.id.textViewTotal)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.row_order_medicine_history, parent, false)
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val order = list[position]
            val items = order.items.orEmpty()
            val isExpanded = expanded.contains(position)
            // Each item gets one line as "name x qty", with the name falling back to brand_name
            // and then to empty. An item with only the brand "B" and qty 2 reads "B x 2".
            // Collapsed rows show only the first line.
            holder.textViewItemName.text = items.joinToString("\n") { "${it.name ?: it.brand_name ?: ""} x ${it.qty}" }
            holder.textViewItemName.maxLines = if (isExpanded) Int.MAX_VALUE else 1
            // Billing status wins; the report status is shown only when billing status is null.
            holder.textViewOrderStatus.text = order.billing_status ?: order.report_status
            // The total is final_amount, then amount_billed, then 0. "250.0" drops to "250", while
            // "250.5" stays as it is.
            val total = order.final_amount ?: order.amount_billed ?: 0f
            holder.textViewTotal.text = getString(R.string.order_medicine_total, total.toString().removeSuffix(".0"))
            // The arrow appears only when there is more than one item to reveal. It turns 180
            // degrees while the row is expanded.
            holder.imageViewExpand.visibility = if (items.size > 1) View.VISIBLE else View.GONE
            holder.imageViewExpand.rotation = if (isExpanded) 180f else 0f
            holder.imageViewExpand.setOnClickListener {
                // remove returns false when the position was absent, so one tap adds it and the
                // next removes it. Rebinding the row applies the new line limit and arrow.
                if (!expanded.remove(position)) expanded.add(position)
                notifyItemChanged(position)
            }
            holder.itemView.setOnClickListener { openOrderBill(order) }
        }

        override fun getItemCount(): Int = list.size
    }
}
