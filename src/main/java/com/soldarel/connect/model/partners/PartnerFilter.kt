/*
 * Optional filter that combines a nested UserLocation, a pincode held as a String and a type
 * string.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class PartnerFilter(
    @SerializedName("user_location")
    var userLocation: UserLocation? = null,
    @SerializedName("pincode")
    var pincode: String? = null,
    @SerializedName("type")
    var type: String? = null
)
