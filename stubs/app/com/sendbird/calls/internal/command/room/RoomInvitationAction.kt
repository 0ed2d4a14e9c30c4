// Stand-in for the SendBird Calls SDK's RoomInvitationAction, written from its callers in command/room: what an invitee did with an invitation.
package com.sendbird.calls.internal.command.room

internal enum class RoomInvitationAction(val action: String) {
    RECEIVE("receive"),
    ACCEPT("accept"),
    DECLINE("decline")
}
