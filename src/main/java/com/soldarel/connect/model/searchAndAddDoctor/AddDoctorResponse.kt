/*
 * The message is private and is read only through getMessage().
 */
package com.soldarel.connect.model.searchAndAddDoctor

data class AddDoctorResponse(
	private val message: String? = ""
) {
	fun getMessage(): String? = message
}
