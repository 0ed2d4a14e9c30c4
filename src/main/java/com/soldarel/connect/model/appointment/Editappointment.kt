/*
 * Start time, end time and schedule strings for an appointment edit, packaged as a Parcelable.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Editappointment(
    val start_time: String? = "",
    val end_time: String? = "",
    val schedule: String? = ""
) : Parcelable
