/*
 * Mutable record of one appointment's bill, received and pending amounts, cashback and points,
 * where every field is nullable and defaults to null.
 */
package com.soldarel.connect.model.partners

data class AppointmentCashback(
    var id: Int? = null,
    var child_id: Int? = null,
    var bill_amount: Float? = null,
    var bill_amount_received: Float? = null,
    var total_pending_amount: Float? = null,
    var pending_amount_till_date: Float? = null,
    var cashback: Float? = null,
    var points: Float? = null
)
