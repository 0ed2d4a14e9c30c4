/*
 * Wraps a single doctor_id string, empty unless a value is passed.
 */
package com.soldarel.connect.model.searchAndAddDoctor

data class AddDoctorRequest(
	private val doctor_id: String = ""
)
