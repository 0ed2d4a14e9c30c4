/*
 * Holds a Float cashback value and the ecomm_txn_id it belongs to, the same key OrdersDetails
 * carries.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OrdersTransfer(
    @SerializedName("cashback")
    var cashback: Float? = null,
    @SerializedName("ecomm_txn_id")
    var ecommTxnId: String? = null
)
