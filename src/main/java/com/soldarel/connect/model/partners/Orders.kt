/*
 * Describes one order with cashback and payment amounts as Int values, a currency, and partner and
 * raz order identifiers; every field is nullable and defaults to null.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class Orders(
    @SerializedName("cashback_amount")
    val cashback_amount: Int?= null,
    @SerializedName("currency")
    val currency: String?= null,
    @SerializedName("partner_txn_id")
    val partner_txn_id: String?= null,
    @SerializedName("payment_amount")
    val payment_amount: Int?= null,
    @SerializedName("raz_order_id")
    val raz_order_id: String?= null
)
