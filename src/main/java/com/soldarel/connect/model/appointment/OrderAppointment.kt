/*
 * Plain holder for an order's id, amount, currency and status.
 */
package com.soldarel.connect.model.appointment

data class OrderAppointment(
    val id: String? = null,
    val amount: String? = null,
    val currency: String? = null,
    val status: String? = null
)
