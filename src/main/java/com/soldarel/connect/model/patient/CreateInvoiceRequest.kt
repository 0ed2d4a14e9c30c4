/*
 * Holds the ids and nested invoice details sent to create an invoice.
 */
package com.soldarel.connect.model.patient

data class CreateInvoiceRequest(
	var parent_id: Int? = null,
	var child_id: Int? = null,
	var appointment_id: Int? = null,
	var invoice: CreateInvoice? = null
)
