/*
 * Carries an optional queue pause start and end, both null by default.
 */
package com.soldarel.connect.model.dashboard

data class QueueClinicsDoctor (
        val queue_pause_start_time: String? = null,
        val queue_pause_end_time: String? = null
)
