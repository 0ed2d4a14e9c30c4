/*
 * Wraps a handout response; the field defaults to an empty instance, not null.
 */
package com.soldarel.connect.model.notifications

data class HandoutNotificationDefaultResponse(
    val default: HandoutNotificationResponse? = HandoutNotificationResponse()
)
