/*
 * Gson-mapped error body; both fields stay null when the JSON leaves them out.
 */
package com.soldarel.connect.model.common

import com.google.gson.annotations.SerializedName

data class ErrorModel(
    @SerializedName("code")
    var code: Int? = null,
    @SerializedName("message")
    var message: String? = null
)
