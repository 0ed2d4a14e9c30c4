/*
 * Describes an appointment booking by child, clinic, doctor, date, time slot and visit purpose,
 * plus a consultation-purchase flag; clinic_id is the only non-nullable string.
 */
package com.soldarel.connect.model.appointment

data class Appointment(
    val appointment_date: String? = "",
    val child_id: String? = "",
    val clinic_id: String = "",
    val doctor_id: String? = "",
    val end_time: String? = "",
    val schedule: String? = "",
    val start_time: String? = "",
    val purpose_of_visit: String? = "",
    val custom_purpose_of_visit: String? = "",
    val personalized_clinic_app_id: String? = "",
    val buy_consultation: Boolean = false,
    val clinic_service_id: Int? = null
)
