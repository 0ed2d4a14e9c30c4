/*
 * Wraps an optional Orders under the JSON key data, defaulting to null.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OrdersData(
    @SerializedName("data")
    val orders: Orders?= null
)
