/*
 * Pairs an app id and a point transaction id with an OTP.
 */
package com.soldarel.connect.model.partners

data class RedeemCreditPoint(
    var app_id: String? = null,
    var point_txn_id: String? = null,
    var otp: String? = null
)
