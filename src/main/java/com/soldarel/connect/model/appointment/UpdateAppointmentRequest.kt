/*
 * Wraps a single Editappointment, which is null by default.
 */
package com.soldarel.connect.model.appointment

data class UpdateAppointmentRequest(
    val appointment: Editappointment? = null
)
