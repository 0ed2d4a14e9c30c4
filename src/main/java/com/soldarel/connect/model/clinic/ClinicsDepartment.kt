/*
 * Holds one clinic department with its doctors, department details and services, so it can be
 * passed between Android components as a Parcel.
 */
package com.soldarel.connect.model.clinic

import android.os.Parcelable
import com.soldarel.connect.model.dashboard.ClinicDoctor
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so a department can be built with no arguments.
 */
@Parcelize
data class ClinicsDepartment constructor(
    var id: Long? = 0L,
    var clinic_id: Long? = 0L,
    var department_id: Long? = 0L,
    var banner_image: String? = "",
    var description: String? = "",
    var department_name: String? = "",
    var doctors: List<ClinicDoctor>? = ArrayList(),
    var department: Departments? = null,
    var clinic_services: List<ClinicsServices>? = ArrayList()
) : Parcelable
