/*
 * Reply listing OrderTest items, the same type OrderTestRequest holds.
 */
package com.soldarel.connect.model.test

data class OrderTestResponse(
    var result: ArrayList<OrderTest>? = null
)
