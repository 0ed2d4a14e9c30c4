/*
 * Holds the date, time, schedule and ID fields of one appointment as a plain data class. It is not
 * Parcelable, and clinic_id is its only non-null field.
 */
package com.soldarel.connect.model.appointment

data class TeleVideoAppointment(
    val appointment_date: String? = "",
    val child_id: String? = "",
    val clinic_id: String = "" ,
    val doctor_id: String? = "",
    val end_time: String? = "",
    val start_time: String? ="",
    val schedule: String? = "",
    val purpose_of_visit: String? = "",
    val personalized_clinic_app_id: String? = "",
    val buy_consultation: Boolean? = null,
    val clinic_service_id: Int? = null
)
