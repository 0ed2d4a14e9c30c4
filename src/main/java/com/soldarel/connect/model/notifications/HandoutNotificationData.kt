/*
 * Declares the same fields, types and defaults as HandoutNotification, but as a separate type.
 */
package com.soldarel.connect.model.notifications

import com.soldarel.connect.model.handouts.HandoutData

/**
 * Data class equality checks the class, so these never equal HandoutNotification instances.
 */
data class HandoutNotificationData(
    val count: String? = "",
    val handout: HandoutData? = HandoutData(),
    val image: String? = "",
    val message: String? = "",
    val notId: Int? = 0,
    val title: String? = "",
    val type: String? = "",
)
