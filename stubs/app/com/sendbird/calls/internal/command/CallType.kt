// Stand-in for the SendBird Calls SDK's CallType, written from its callers in this tree (RoomPushCommand.callType).
package com.sendbird.calls.internal.command

import com.google.gson.annotations.SerializedName

enum class CallType {
    @SerializedName("direct_call")
    DIRECT_CALL,

    @SerializedName("room")
    ROOM
}
