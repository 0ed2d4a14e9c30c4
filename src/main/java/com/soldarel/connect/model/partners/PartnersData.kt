/*
 * Wraps the list of partners found under the JSON key data.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class PartnersData(
    @SerializedName("data")
    val partnersList: List<Partners>
)
