/*
 * Holds a nullable specialization and a nullable list of education ids, both non-null by default,
 * and can be passed through a Parcel.
 */
package com.soldarel.connect.model.searchAndAddDoctor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoctorResource(
	val specialization: String? = "",
	val education_ids: List<String>? = arrayListOf()
) : Parcelable
