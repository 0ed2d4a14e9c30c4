/*
 * Wraps a VerifyInitiatePoints object under the JSON key data.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class VerifyInitiatePointsResponse(
    @SerializedName("data")
    var data: VerifyInitiatePoints? = null,
)
