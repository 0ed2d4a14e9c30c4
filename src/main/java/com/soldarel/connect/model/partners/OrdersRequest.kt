/*
 * Request body sent with app, clinic and partner identifiers plus a whole-number total amount.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class OrdersRequest(
    @SerializedName("app_id")
    var appId: String? = null,
    @SerializedName("clinic_id")
    var clinicId: String? = null,
    @SerializedName("partner_id")
    var partnerId: Int? = null,
    @SerializedName("total_amount")
    var totalAmount: Int? = null
)
