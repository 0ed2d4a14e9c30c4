/*
 * Wraps a nullable PatientParent, the payload of getPatientParentDetails.
 */
package com.soldarel.connect.model.patient

data class PatientParentData(
	var parent: PatientParent? = null
)
