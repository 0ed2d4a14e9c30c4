/*
 * Push command telling that an invitee accepted an invitation to a room, carrying the room
 * together with both the inviting and the invited user.
 */
package com.sendbird.calls.internal.command.room.event

import com.sendbird.calls.User
import com.sendbird.calls.internal.command.RoomInvitationPushCommand
import com.sendbird.calls.internal.model.room.RoomObject
import com.google.gson.annotations.SerializedName

internal class RoomInvitationAcceptedPushCommand(
    @SerializedName("room") override val room: RoomObject,
    @SerializedName("inviter") override val inviter: User,
    @SerializedName("invitee") override val invitee: User,
) : RoomInvitationPushCommand()
