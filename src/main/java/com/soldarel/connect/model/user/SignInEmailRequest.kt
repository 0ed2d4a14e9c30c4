/*
 * Wraps a SessionEmail in a session field, and defaults to a SessionEmail built entirely from its
 * defaults.
 */
package com.soldarel.connect.model.user

import androidx.annotation.Keep

@Keep
data class SignInEmailRequest(
    val session: SessionEmail = SessionEmail()
)
