/*
 * Holds handout notification data, defaulting to an empty data object rather than null.
 */
package com.soldarel.connect.model.notifications

data class HandoutNotificationResponse(
   val data: HandoutNotificationData? = HandoutNotificationData()
)
