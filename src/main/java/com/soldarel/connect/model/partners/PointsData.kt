/*
 * Wraps a non-null Points object under the key "data".
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class PointsData(
    @SerializedName("data")
    val data: Points
)
