/*
 * Wraps a list of clinic departments so the whole set can be parceled.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClinicsDepartmentResponse(
    var clinic_departments: MutableList<ClinicsDepartment>? = ArrayList(),
) : Parcelable
