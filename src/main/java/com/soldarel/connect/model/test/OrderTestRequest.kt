/*
 * Lab test order body: appointment, Payment, cart flag, OrderTest list and delivery address, all
 * nullable.
 */
package com.soldarel.connect.model.test

data class OrderTestRequest(
    var appointment: OrderTestAppointment? = null,
    var payment: Payment? = null,
    var is_cart: Boolean? = null,
    var invoice: ArrayList<OrderTest>? = null,
    var delivery_address: String? = null
)
