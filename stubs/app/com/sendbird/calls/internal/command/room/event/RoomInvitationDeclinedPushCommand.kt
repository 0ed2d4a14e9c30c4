// Stand-in for the SendBird Calls SDK's RoomInvitationDeclinedPushCommand, written from its caller CommandFactory and its siblings in this folder.
package com.sendbird.calls.internal.command.room.event

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.User
import com.sendbird.calls.internal.command.RoomInvitationPushCommand
import com.sendbird.calls.internal.model.room.RoomObject

internal class RoomInvitationDeclinedPushCommand(
    @SerializedName("room") override val room: RoomObject,
    @SerializedName("inviter") override val inviter: User,
    @SerializedName("invitee") override val invitee: User,
) : RoomInvitationPushCommand()
