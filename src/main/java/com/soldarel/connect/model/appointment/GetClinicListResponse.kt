/*
 * Carries one clinic's details as an immutable value that Parcelize can write to and read from a
 * Parcel, so it can travel between Android components. These details are contact fields,
 * consultation times, status, doctors, working days and visit purposes.
 */
package com.soldarel.connect.model.appointment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable but defaults to an empty string, an empty list or a freshly built
 * nested object, so any omitted constructor argument is non-null.
 */
@Parcelize
data class GetClinicListResponse(
    val address: ClinicAddress? = ClinicAddress(),
    val consultation_time: ConsultationTime? = ConsultationTime(),
    val video_consultation_time: ConsultationTime? = ConsultationTime(),
    val email: String? = "",
    val id: String? = "",
    val current_status: DoctorCurrentStatus? = DoctorCurrentStatus(),
    val landline: String? = "",
    val last_apt_time_details: LastAptTimeDetails? = LastAptTimeDetails(),
    val mobile: String? = "",
    val logo: String? = "",
    val name: String? = "",
    val ETA: String? = "",
    val other_doctors: ArrayList<OtherDoctor>? = arrayListOf(),
    val doctor_info: DoctorInfo? = DoctorInfo(),
    val clinic_working_day: List<ClinicWorkingDay>? = arrayListOf(),
    val custom_purpose_of_visits: ArrayList<PurposeOfVisit>? = arrayListOf(),
) : Parcelable
