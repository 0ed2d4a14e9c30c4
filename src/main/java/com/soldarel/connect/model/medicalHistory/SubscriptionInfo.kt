/*
 * Parcelable subscription details; the amount and dates are nullable Strings defaulting to empty,
 * so any arithmetic or date comparison needs parsing first.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionInfo(
    val amount: String? = "",
    val expiry_date: String? = "",
    val joining_date: String? = "",
    val membership_id: String? = "",
    val renewal_date: String? = ""
) : Parcelable
