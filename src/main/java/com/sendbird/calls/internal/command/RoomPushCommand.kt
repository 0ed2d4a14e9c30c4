/*
 * Open base for room push messages over the WebSocket; every field has a default, and subclasses
 * may override roomId.
 */
package com.sendbird.calls.internal.command

import com.google.gson.annotations.SerializedName

internal open class RoomPushCommand : WebSocketPushCommand {
    @SerializedName("version") val version = 1
    @SerializedName("message_id") override val messageId: String = ""
    /**
     * This is ROOM unless the parsed message sets call_type.
     */
    @SerializedName("call_type") val callType: CallType = CallType.ROOM
    @SerializedName("type") val type: String = ""
    @SerializedName("room_id") open val roomId: String = ""
}
