/*
 * Fields of an email sign-in session, wrapped by SignInEmailRequest, with os_type defaulting to
 * android and provider to google.
 */
package com.soldarel.connect.model.user

import androidx.annotation.Keep

@Keep
data class SessionEmail(
    val login: String? = null,
    val device_id: String? = null,
    val notification_token: String? = null,
    val idToken: String? = "",
    val os_type: String? = "android",
    val provider: String? = "google",
)
