/*
 * Envelope whose "data" key holds one OrdersDetails, or null when that key is absent.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OrdersResponse(
    @SerializedName("data")
    var data: OrdersDetails? = null
)
