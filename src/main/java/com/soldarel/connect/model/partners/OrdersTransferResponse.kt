/*
 * Envelope whose "data" key holds one OrdersTransfer, or null when that key is absent.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OrdersTransferResponse(
    @SerializedName("data")
    var data: OrdersTransfer? = null
)
