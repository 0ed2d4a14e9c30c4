/*
 * Request body pairing an appointment, by default a no-argument Appointment(), with an amount
 * string.
 */
package com.soldarel.connect.model.appointment

data class CreateAppointmentRequest(val appointment : Appointment? = Appointment(),val amount: String = "")
