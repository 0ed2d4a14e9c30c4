/*
 * Groups a clinic's doctor list with its personalized app and app status strings.
 */
package com.soldarel.connect.model.dashboard

import com.soldarel.connect.model.clinic.PersonalClinic

data class ClinicDoctorResponse(
    val clinic_doctors: List<ClinicDoctor>? = ArrayList(),
    val personalized_clinic_app: PersonalClinic? = null,
    val clinic_app_status: List<String>? = null,
)
