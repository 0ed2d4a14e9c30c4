/*
 * Wraps a list of order records as returned in one response.
 */
package com.soldarel.connect.model.medicine

data class OrderHistoryResponse(
    var result: ArrayList<OrderHistory>? = null
)
