// Stand-in for the SendBird Calls SDK's RoomObject, written from its callers in command/room and RoomImpl: a room as the server describes it.
package com.sendbird.calls.internal.model.room

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.RoomState

internal class RoomObject(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("room_type") val roomType: String,
    @SerializedName("state") val state: RoomState?,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("created_by") val createdBy: String,
    @SerializedName("participants") val participants: List<ParticipantObject>?,
    @SerializedName("custom_items") val customItems: Map<String, String>?,
)
