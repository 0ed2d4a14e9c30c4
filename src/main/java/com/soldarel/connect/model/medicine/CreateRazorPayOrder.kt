/*
 * Pairs an OrderMedicinePatient in appointment with a Float amount that defaults to zero.
 */
package com.soldarel.connect.model.medicine

data class CreateRazorPayOrder(
    var appointment: OrderMedicinePatient,
    var amount: Float = 0f,
)
