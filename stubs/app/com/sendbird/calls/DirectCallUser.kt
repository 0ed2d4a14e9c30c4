// Stand-in for the SendBird Calls SDK's DirectCallUser, written from its callers in this tree: a user together with their role in a direct call.
package com.sendbird.calls

import com.google.gson.annotations.SerializedName

class DirectCallUser internal constructor(
    user: User,
    @SerializedName("role")
    val role: DirectCallUserRole?
) : User(user.userId, user.nickname, user.profileUrl, user.metaData, user.isActive) {
    override fun toString(): String = "DirectCallUser(userId: $userId, role: $role)"
}
