/*
 * Holds a page of rooms read from the room list reply; the next value, null by default, is what
 * RoomListRequest sends back as its next parameter.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiResponse
import com.sendbird.calls.internal.model.room.RoomObject
import com.google.gson.annotations.SerializedName

internal class RoomListResponse(
    @SerializedName("rooms") internal val roomObjects: List<RoomObject> = listOf(),
    @SerializedName("next") internal val nextToken: String? = null,
) : ApiResponse
