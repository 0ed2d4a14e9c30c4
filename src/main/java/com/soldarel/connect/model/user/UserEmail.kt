/*
 * Holds the same profile fields plus provider and idToken, all nullable and defaulting to null;
 * country_code is a String here, unlike in User.
 */
package com.soldarel.connect.model.user

data class UserEmail(
    val name: String? = null,
    val mobile: String? = null,
    val preferred_language: String? = null,
    val profile_image: String? = null,
    val email: String? = null,
    val gender: String? = null,
    val dob: String? = null,
    val country_code: String? = null,
    val provider: String? = null,
    val idToken: String? = null
)
