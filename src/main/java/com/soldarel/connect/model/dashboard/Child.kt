/*
 * Patient fields for AddPatientRequest; relation, species and breed default to null, and the
 * others default to empty strings.
 */
package com.soldarel.connect.model.dashboard

data class Child(
    val dob: String? = "",
    val gender: String? = "",
    val name: String? = "",
    val profile_image: String? = "",
    val relation: String? = null,
    val child_mobile: String? = "",
    val firebase_id: String? = "",
    val species: String? = null,
    val breed: String? = null
)
