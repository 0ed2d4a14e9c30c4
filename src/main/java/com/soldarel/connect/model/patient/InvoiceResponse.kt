/*
 * Invoice fields, including payment modes and a split_amount map from String keys to Float
 * amounts, all nullable.
 */
package com.soldarel.connect.model.patient

data class InvoiceResponse(
	var id: Int? = null,
	var child_id: Int? = null,
	var appointment_id: Int? = null,
	var invoice_date: String? = null,
	var payment_mode: String? = null,
	var split_payment_mode: String? = null,
	var split_amount: HashMap<String, Float>? = null,
	var billing_status: String? = null
)
