/*
 * Bundles an amount string with a TeleVideoAppointment and a Payment. All fields are null by
 * default.
 */
package com.soldarel.connect.model.appointment

data class TeleVideoAppointmentRequest(
    val amount: String? = null,
    val appointment: TeleVideoAppointment? = null,
    val payment: Payment? = null
)
