/*
 * Carries app, partner and user identifiers with a total amount, a points percentage and points
 * earned, each nullable and defaulting to null; SerializedName binds these camelCase properties to
 * snake_case JSON keys.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class InitiatePoints(
    @SerializedName("app_id"   )
    var appId           : String? = null,
    @SerializedName("partner_id"   )
    var partnerId     : Int? = null,
    @SerializedName("user_id"   )
    var userId          : String? = null,
    @SerializedName("total_amount"   )
    var totalAmount     : Float? = null,
    @SerializedName("points_percentage"   )
    var pointsPercentage: Float? = null,
    @SerializedName("points_earned"  )
    var pointsEarned    : Float? = null

)
