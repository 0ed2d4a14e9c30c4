/*
 * Holds one partner record read from JSON by Gson. Each property is bound to a snake_case key
 * through @SerializedName, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var. soldarelPercentage reads soldarel_cashback_txn_percentage and
 * distance reads distance_in_km, so those Kotlin names differ from their keys. mobileNumber and
 * email default to empty lists only when the object is built in Kotlin code without them.
 */
data class Partners(
    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("contact_person_name")
    var contactPersonName: String,

    @SerializedName("primary_mobile_number")
    var primaryMobileNumber: String,

    @SerializedName("mobile_number")
    var mobileNumber: ArrayList<String> = arrayListOf(),

    @SerializedName("email")
    var email: ArrayList<String> = arrayListOf(),

    @SerializedName("address")
    var address: String,

    @SerializedName("pincode")
    var pincode: Int,

    @SerializedName("area")
    var area: String,

    @SerializedName("city")
    var city: String,

    @SerializedName("state")
    var state: String,

    @SerializedName("country")
    var country: String,

    @SerializedName("is_active")
    var isActive: Boolean,

    @SerializedName("is_internal")
    var isInternal: Boolean,

    @SerializedName("partner_type")
    var partnerType: String,

    @SerializedName("soldarel_cashback_txn_percentage")
    var soldarelPercentage: Float,

    @SerializedName("discount_percentage")
    var discountPercentage: Float,

    @SerializedName("cashback_percentage")
    var cashbackPercentage: Float,

    @SerializedName("google_map_link")
    var googleMapLink: String,

    @SerializedName("lat")
    var lat: Double,

    @SerializedName("lng")
    var lng: Double,

    @SerializedName("created_at")
    var createdAt: String,

    @SerializedName("updated_at")
    var updatedAt: String,

    @SerializedName("distance_in_km")
    var distance: Double
)
