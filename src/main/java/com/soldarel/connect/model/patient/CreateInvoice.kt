/*
 * Holds invoice fields under snake_case names, and every field defaults to null. The received
 * amounts and final_discount are Int, while amount_billed and final_amount are String.
 */
package com.soldarel.connect.model.patient

import java.util.ArrayList

data class CreateInvoice(
    var amount_received_for_consultation: Int? = null,
    var amount_received_for_vaccination: Int? = null,
    var invoice_date: String? = null,
    var payment_mode: String? = null,
    var source: String? = null,
    var amount_billed: String? = null,
    var final_amount: String? = null,
    var final_discount: Int? = null,
    var online_txn_id: String? = null,
    var billing_status: String? = null,
    var points_given_by_id: Int? = null,
    var items: ArrayList<CreateInvoiceItem>? = null,
)
