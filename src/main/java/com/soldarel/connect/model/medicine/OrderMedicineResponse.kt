/*
 * Reply listing OrderMedicine items, the same type the order request holds.
 */
package com.soldarel.connect.model.medicine

data class OrderMedicineResponse(
    var result: ArrayList<OrderMedicine>? = null
)
