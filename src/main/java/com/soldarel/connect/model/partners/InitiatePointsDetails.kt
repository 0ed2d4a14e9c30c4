/*
 * Pairs a transaction id with an otp, both nullable and bound to the JSON keys txn_id and otp.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class InitiatePointsDetails(
    @SerializedName("txn_id"   )
    var txnId: String? = null,
    @SerializedName("otp"   )
    var otp  : String? = null,
)
