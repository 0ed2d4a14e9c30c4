/*
 * Holds two transaction identifiers and an otp, each nullable and defaulting to null.
 */
package com.soldarel.connect.model.partners

data class InitiateCashbackData(
    var cashback_txn_id: String? = null,
    var point_txn_id: String? = null,
    var otp: String? = null
)
