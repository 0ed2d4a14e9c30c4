// Part of the stand-in for the SendBird Calls SDK's room invitations (RoomImpl, RoomManager): the id under which an invitation is kept, as the invitation events carry none of their own.
package com.sendbird.calls.internal.room

internal object RoomInvitationKey {
    fun of(roomId: String, inviterId: String, inviteeId: String): String = "$roomId:$inviterId:$inviteeId"
}
