/*
 * Pairs an app id and a cashback transaction id with an OTP.
 */
package com.soldarel.connect.model.partners

data class RedeemCashback(
    var app_id: String? = null,
    var cashback_txn_id: String? = null,
    var otp: String? = null
)
