/*
 * Holds two id strings plus the cashback and total amounts, all null by default.
 */
package com.soldarel.connect.model.appointment

data class CashbackDetails(
    val raz_order_id: String? = null,
    val ecomm_txn_id: String? = null,
    val cashback_amount: Float? = null,
    val total_amount: Float? = null
)
