/*
 * Medicine order body: appointment, Payment, cart flag, OrderMedicine list and delivery address,
 * all null by default.
 */
package com.soldarel.connect.model.medicine

import com.soldarel.connect.model.test.Payment

data class OrderMedicineRequest(
    var appointment: OrderMedicineAppointment? = null,
    var payment: Payment? = null,
    var is_cart: Boolean? = null,
    var invoice: ArrayList<OrderMedicine>? = null,
    var delivery_address: String? = null
)
