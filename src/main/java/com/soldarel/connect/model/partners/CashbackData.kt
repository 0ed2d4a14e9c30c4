/*
 * Wraps one Cashback object that Gson reads from the data key.
 */
package com.soldarel.connect.model.partners

import com.google.gson.annotations.SerializedName

data class CashbackData(
    @SerializedName("data")
    val data: Cashback
)
