/*
 * Pairs a UserEmail with a hashkey; defaults allow building it without arguments.
 */
package com.soldarel.connect.model.user

data class CreateAccountEmailRequest(
    val user: UserEmail = UserEmail(),
    val hashkey: String = ""
)
