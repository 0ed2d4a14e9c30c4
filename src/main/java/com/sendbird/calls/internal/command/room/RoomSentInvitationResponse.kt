/*
 * Reply to a sent invitation, read by Gson from the JSON fields room, inviter and invitee into a
 * room object and the two users involved.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.User
import com.sendbird.calls.internal.command.RoomResponse
import com.sendbird.calls.internal.model.room.RoomObject
import com.google.gson.annotations.SerializedName

internal class RoomSentInvitationResponse(
    @SerializedName("room") val room: RoomObject,
    @SerializedName("inviter") val inviter: User,
    @SerializedName("invitee") val invitee: User,
) : RoomResponse()
