/*
 * Holds a user's profile; every property has a default, so a no-argument instance can be built,
 * and country_code is an Int here.
 */
package com.soldarel.connect.model.user

data class User(
    val name: String = "",
    val mobile: String = "",
    val preferred_language: String = "",
    val profile_image: String = "",
    val email: String = "",
    val gender: String = "",
    val dob: String = "",
    val country_code: Int = 0
)
