/*
 * Parcelable snapshot of a doctor's morning and evening availability, with messages, ETAs,
 * appointment counts, consultation fees and the payment options for booking; every field is
 * nullable with a default.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoctorCurrentStatus(
    val is_available_in_morning: Boolean? = true,
    val is_available_in_evening: Boolean? = true,
    val morning_availibility_msg: String? = "",
    val evening_availibility_msg: String? = "",
    val morning_eta: String? = "",
    val evening_eta: String? = "",
    val morning_total_appointment: Int? = 0,
    val morning_completed_appointment: Int? = 0,
    val evening_total_appointment: Int? = 0,
    val evening_completed_appointment: Int? = 0,
    val tele_consultation_fee: Long? = 0,
    val video_consultation_fee: Long? = 0,
    val minimum_amt_to_pay_before_appt: Float? = 0f,
    val pay_now: Boolean? = false,
    val pay_at_clinic: Boolean? = false
) : Parcelable
