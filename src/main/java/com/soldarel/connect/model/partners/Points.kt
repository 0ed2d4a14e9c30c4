/*
 * Points balance as a non-null Float under the key "points".
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class Points(
    @SerializedName("points")
    val points: Float
)
