// Stand-in for the SendBird Calls SDK's RoomState, written from its caller RoomListRequest (params.state.asString).
package com.sendbird.calls

import com.google.gson.annotations.SerializedName

enum class RoomState(val asString: String) {
    @SerializedName("open")
    OPEN("open"),

    @SerializedName("deleted")
    DELETED("deleted")
}
