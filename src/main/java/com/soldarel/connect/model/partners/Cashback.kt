/*
 * Holds a cashback amount that Gson reads from the cashback_amount key.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class Cashback(
    @SerializedName("cashback_amount")
    val amount: Float
)
