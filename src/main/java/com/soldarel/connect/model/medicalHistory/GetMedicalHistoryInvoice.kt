/*
 * Wraps a nullable invoice list, parcelled automatically by the Parcelize plugin.
 */
package com.soldarel.connect.model.medicalHistory

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetMedicalHistoryInvoice (val data: ArrayList<Invoice>? = ArrayList()):Parcelable
