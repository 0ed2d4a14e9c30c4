/*
 * Payment with a Float amount and string order and payment ids.
 */
package com.soldarel.connect.model.test

data class Payment(
    var amount: Float? = null,
    var order_id: String? = null,
    var id: String? = null
)
