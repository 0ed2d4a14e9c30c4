/*
 * Pairs an optional InvoiceResponse with an optional message string; both default to null.
 */
package com.soldarel.connect.model.patient

data class InvoiceUpdateResponse(
	var invoice: InvoiceResponse? = null,
	var message: String? = null
)
