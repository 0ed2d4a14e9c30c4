/*
 * Parcelable request carrying a record list, empty by default yet nullable.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddRecordRequest(
	val records: List<Record>? = emptyList()
) : Parcelable
