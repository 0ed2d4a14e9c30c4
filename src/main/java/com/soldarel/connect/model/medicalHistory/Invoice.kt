/*
 * Parcelable invoice: its file and date, both empty by default.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Invoice(
    val file: String? = "",
    val invoice_date: String? = ""
) : Parcelable
