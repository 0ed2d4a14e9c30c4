/*
 * Wraps a Session in a session field, and defaults to a Session built entirely from its defaults.
 */
package com.soldarel.connect.model.user

import androidx.annotation.Keep

@Keep
data class SignInOtpRequest(
    val session: Session = Session()
)
