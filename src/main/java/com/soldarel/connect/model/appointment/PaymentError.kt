/*
 * Holds an optional Error, null by default; not Parcelable, unlike Payment.
 */
package com.soldarel.connect.model.appointment

data class PaymentError(
    var error: Error? = null
)
