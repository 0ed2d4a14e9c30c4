/*
 * Latitude and longitude as nullable doubles; the annotation keys equal the property names.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class UserLocation(
    @SerializedName("lat")
    var lat: Double? = null,
    @SerializedName("lng")
    var lng: Double? = null
)
