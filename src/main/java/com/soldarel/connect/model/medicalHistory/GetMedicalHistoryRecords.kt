/*
 * Pairs history records with certificates, both nullable HistoryData lists, parcelled through
 * Parcelize.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetMedicalHistoryRecords (val data: ArrayList<HistoryData>? = ArrayList(), val certificates: ArrayList<HistoryData>? = ArrayList()):Parcelable
