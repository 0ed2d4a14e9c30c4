/*
 * One queued appointment with a nullable id, a token number and an ongoing flag.
 */
package com.soldarel.connect.model.dashboard

data class QueueAppointments(
    val id: Long? = null,
    val token_number: Int? = null,
    val is_ongoing: Boolean? = null
)
