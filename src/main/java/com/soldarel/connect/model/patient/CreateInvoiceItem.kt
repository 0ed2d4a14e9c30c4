/*
 * Describes one line of CreateInvoice.items: qty, discount and mrp are Int, while sell_price and
 * total are String.
 */
package com.soldarel.connect.model.patient

data class CreateInvoiceItem(
    var name: String? = null,
    var type: String? = null,
    var qty: Int? = null,
    var sell_price: String? = null,
    var discount: Int? = null,
    var is_percentage: Boolean? = null,
    var total: String? = null,
    var mrp: Int? = null
)
