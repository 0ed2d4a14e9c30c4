/*
 * Holds the request body for a partner query. Every field is nullable and defaults to null, so
 * callers set only the fields they need.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class PartnersRequest(
    @SerializedName("filters")
    var filters: PartnerFilter? = null,
    @SerializedName("app_id")
    var appId: String? = null,
    @SerializedName("fields")
    var fields: String? = null,
    @SerializedName("refresh")
    var refresh: Int? = null,
)
