/*
 * Gson fills these nullable fields from the JSON keys points_earned, txn_id and final_points; any
 * missing key stays null.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class VerifyInitiatePoints(
    @SerializedName("points_earned")
    var pointsEarned: Float? = null,
    @SerializedName("txn_id")
    var txnId: String? = null,
    @SerializedName("final_points")
    var finalPoints: Float? = null,
)
