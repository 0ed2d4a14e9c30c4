/*
 * Holds the message and time strings for the last morning and evening appointments, each
 * defaulting to empty.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LastAptTimeDetails(
    val last_apt_eve_msg: String? = "",
    val last_apt_eve_time: String? = "",
    val last_apt_morn_msg: String? = "",
    val last_apt_morn_time: String? = "",
) : Parcelable
