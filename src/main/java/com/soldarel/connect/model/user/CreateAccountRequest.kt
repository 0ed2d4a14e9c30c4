/*
 * Pairs a User with a hashkey; defaults allow building it without arguments.
 */
package com.soldarel.connect.model.user

data class CreateAccountRequest(
    val user: User = User(),
    val hashkey: String = ""
)
