// Stand-in for the SendBird Calls SDK's RoomInvitationPushCommand, written from its subclasses in command/room/event: a room invitation event.
package com.sendbird.calls.internal.command

import com.sendbird.calls.User
import com.sendbird.calls.internal.model.room.RoomObject

internal abstract class RoomInvitationPushCommand : RoomPushCommand() {
    abstract val room: RoomObject
    abstract val inviter: User
    abstract val invitee: User

    override val roomId: String
        get() = room.roomId
}
