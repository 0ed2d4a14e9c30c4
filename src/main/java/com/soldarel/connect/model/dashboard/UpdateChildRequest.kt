/*
 * Nests an UpdateChild under child, defaulting to a no-argument UpdateChild instance.
 */
package com.soldarel.connect.model.dashboard

data class UpdateChildRequest(
    val child: UpdateChild? = UpdateChild()
)
