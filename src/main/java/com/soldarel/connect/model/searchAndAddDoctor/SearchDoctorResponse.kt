/*
 * Describes one doctor with identity and profile strings, an active flag, a nested DoctorResource
 * and a list of active clinics. Every property is nullable but gets a non-null default.
 */
package com.soldarel.connect.model.searchAndAddDoctor

import android.os.Parcelable
import com.soldarel.connect.model.appointment.GetClinicListResponse
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes the nested DoctorResource as its own Parcelable.
 */
@Parcelize
data class SearchDoctorResponse(
	val id: String? = "",
	val name: String? = "",
	val gender: String? = "",
	val profile_image: String? = "",
	val resource_id: String? = "",
	val is_active: Boolean? = false,
	val resource: DoctorResource? = DoctorResource(),
	val active_clinics: List<GetClinicListResponse>? = arrayListOf()
) : Parcelable
