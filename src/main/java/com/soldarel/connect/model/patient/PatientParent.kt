/*
 * Parent record that holds only a nullable ParentAddress.
 */
package com.soldarel.connect.model.patient

data class PatientParent(
	var address: ParentAddress? = null
)
