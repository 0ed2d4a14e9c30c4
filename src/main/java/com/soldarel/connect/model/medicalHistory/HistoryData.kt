/*
 * Parcelable medical record entry: a named file with its file type, record type, test date and
 * whether the user uploaded it.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HistoryData(
    val id: String? = "",
    val name: String? = "",
    val file: String? = "",
    val file_type: String? = "",
    val record_type: String? = "",
    val test_date: String? = "",
    val uploaded_by_user: Boolean? = false
) : Parcelable
