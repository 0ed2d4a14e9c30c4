// Stand-in for the SendBird Calls SDK's RoomInvitationHandler, written from its callers in this tree.
package com.sendbird.calls.handler

import com.sendbird.calls.RoomInvitation
import com.sendbird.calls.SendBirdException

fun interface RoomInvitationHandler {
    fun onResult(roomInvitation: RoomInvitation?, e: SendBirdException?)
}
