/*
 * Order record that Gson fills from snake_case JSON keys; every property defaults to null, so any
 * absent key stays null.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OrdersDetails(
    @SerializedName("raz_order_id")
    var orderId: String? = null,
    @SerializedName("partner_discount")
    var partnerDiscount: Float? = null,
    @SerializedName("total_amount")
    var totalAmount: Int? = null,
    @SerializedName("cashback_amount")
    var cashbackAmount: Float? = null,
    @SerializedName("txn_amount")
    var txnAmount: Float? = null,
    @SerializedName("ecomm_txn_id")
    var ecommTxnId: String? = null
)
