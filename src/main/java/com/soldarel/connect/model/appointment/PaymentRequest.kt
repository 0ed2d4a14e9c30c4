/*
 * Wraps one optional Payment, null by default, and is not Parcelable itself.
 */
package com.soldarel.connect.model.appointment

data class PaymentRequest(
    var payment: Payment? = null
)
