/*
 * Consultation fees for phone and video calls, as nullable Longs defaulting to 0.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoctorInfo(val tele_consultation_fee: Long? = 0,
                      val video_consultation_fee: Long? = 0): Parcelable
