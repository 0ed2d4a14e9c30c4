/*
 * Fields of an OTP sign-in session, wrapped by SignInOtpRequest, with os_type defaulting to
 * android.
 */
package com.soldarel.connect.model.user

import androidx.annotation.Keep

@Keep
data class Session(
    val login: String? = "",
    val otp: String? = "",
    val device_id: String? = "",
    val notification_token: String? = "",
    val os_type: String? = "android"
)
