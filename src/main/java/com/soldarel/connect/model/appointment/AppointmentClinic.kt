/*
 * Parcelable clinic summary carrying a nullable doctor current status and a nullable logo string.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AppointmentClinic(
    val current_status: DoctorCurrentStatus? = DoctorCurrentStatus(),
    val logo: String? = "",
): Parcelable
