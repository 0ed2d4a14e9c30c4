/*
 * Holds a parent's contact details, nested address and user, all nullable.
 */
package com.soldarel.connect.model.patient

import android.os.Parcelable
import com.galrinia.receptionapp.model.patient.ParentUser
import kotlinx.parcelize.Parcelize

/**
 * Generates the Parcelable code, which needs ParentAddress and ParentUser to be parcelable too.
 */
@Parcelize
data class Parent (
	var id: Int? = null,
	var name: String? = null,
	var preferred_language: String? = null,
	var mobile: String? = null,
	var email: String? = null,
	var address_attributes: ParentAddress? = null,
	var user: ParentUser? = null
) : Parcelable
