/*
 * Wraps InitiatePointsDetails under the JSON key data; it is null when absent.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class InitiatePointsResponse(
    @SerializedName("data"   )
    var data : InitiatePointsDetails ? = null,

)
