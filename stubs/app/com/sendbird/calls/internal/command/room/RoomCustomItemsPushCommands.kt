// Stand-in for the SendBird Calls SDK's room custom item events, written from their caller CommandFactory.parseRoomPushCommand.
package com.sendbird.calls.internal.command.room

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.RoomPushCommand

internal class RoomUpdateCustomItemsPushCommand(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
    @SerializedName("updated") val updatedKeys: List<String>? = null,
    @SerializedName("affected_at") val affectedAt: Long = 0L,
) : RoomPushCommand()

internal class RoomDeleteCustomItemsPushCommand(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
    @SerializedName("deleted") val deletedKeys: List<String>? = null,
    @SerializedName("affected_at") val affectedAt: Long = 0L,
) : RoomPushCommand()
