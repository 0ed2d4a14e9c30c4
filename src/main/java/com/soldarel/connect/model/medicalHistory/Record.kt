/*
 * Parcelable record of an uploaded file and its test details; every field is a nullable String
 * that defaults to empty.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Record(
    val file: String? = "",
    val name: String? = "",
    val record_type: String? = "",
    val file_type: String? = "",
    val test_date: String? = "",
    val uploaded_by_id: String? = ""
) : Parcelable
