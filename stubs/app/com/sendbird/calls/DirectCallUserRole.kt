// Stand-in for the SendBird Calls SDK's DirectCallUserRole, written from its callers in this tree: the role of a user in a direct call, as the server names it.
package com.sendbird.calls

import com.google.gson.annotations.SerializedName

enum class DirectCallUserRole(private val value: String) {
    @SerializedName("dc_caller")
    CALLER("dc_caller"),

    @SerializedName("dc_callee")
    CALLEE("dc_callee");

    override fun toString(): String = value
}
