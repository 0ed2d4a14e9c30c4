/*
 * Push command reporting a room's deletion, carrying when it was deleted and by whom as read from
 * the event JSON.
 */
package com.sendbird.calls.internal.command.room.event

import com.sendbird.calls.internal.command.RoomPushCommand
import com.google.gson.annotations.SerializedName

internal class RoomDeletedPushCommand(
    @SerializedName("deleted_at") val deletedAt: Long = 0L,
    @SerializedName("deleted_by") val deletedBy: String = "",
) : RoomPushCommand()
