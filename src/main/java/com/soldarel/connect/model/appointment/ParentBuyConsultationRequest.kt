/*
 * Groups an amount, an appointment, payment, ids and a cashback flag; only payment is non-nullable
 * and defaults to a new Payment.
 */
package com.soldarel.connect.model.appointment

data class ParentBuyConsultationRequest(
    val amount: String? = null,
    val appointment: TeleVideoAppointment? = null,
    val payment: Payment = Payment(),
    val app_id: String? = null,
    val clinic_id: String? = null,
    val partner_id: Int? = null,
    val is_cashback: Boolean? = null
)
