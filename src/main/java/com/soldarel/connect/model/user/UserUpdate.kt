/*
 * Holds mutable profile fields; unset ones start as empty strings rather than null.
 */
package com.soldarel.connect.model.user

data class UserUpdate(
    var name: String? = "",
    var profile_image: String? = "",
    var email: String? = "",
    var gender: String? = "",
    var dob: String? = ""
)
