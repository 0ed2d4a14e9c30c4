/*
 * Wraps Partners under the key data; unlike sibling wrappers, offers has no null default.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OffersData(
    @SerializedName("data")
    val offers: Partners
)
