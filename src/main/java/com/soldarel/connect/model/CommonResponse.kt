/*
 * Wraps a nullable payload of any type with an optional message and an otp string.
 */
package com.soldarel.connect.model

data class CommonResponse<T> (
    var data: T? = null,
    var message: String? = null,
    var otp: String = ""
)
