/*
 * Nests a UserUpdate under user, built with its no-argument constructor by default.
 */
package com.soldarel.connect.model.dashboard

import com.soldarel.connect.model.user.UserUpdate

data class UpdateUserProfile(
        val user: UserUpdate? = UserUpdate()
)
