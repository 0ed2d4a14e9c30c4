/*
 * Cashback update: an id, a cashback flag and an AppointmentCashback, all nullable.
 */
package com.soldarel.connect.model.partners

data class UpdateAppointmentCashback(
    var id: Int? = null,
    var is_cashback: Boolean? = null,
    var appointment: AppointmentCashback? = null
)
