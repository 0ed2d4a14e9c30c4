/*
 * Pairs an optional payment with a nullable cashback flag, both null by default.
 */
package com.soldarel.connect.model.appointment

data class AppointmentPaidRequest(
    var payment: PaymentPaid? = null,
    var is_cashback: Boolean? = null
)
