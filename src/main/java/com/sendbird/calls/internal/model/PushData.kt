/*
 * Pairs a push token with its type; data-class equality compares both.
 */
package com.sendbird.calls.internal.model

import com.sendbird.calls.internal.PushTokenType

data class PushData constructor(
    val pushToken: String,
    val pushTokenType: PushTokenType
)
