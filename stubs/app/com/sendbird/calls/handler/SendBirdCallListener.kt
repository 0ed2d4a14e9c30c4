// Stand-in for the SendBird Calls SDK's SendBirdCallListener, written from its callers CallManager and RoomManager.
package com.sendbird.calls.handler

import com.sendbird.calls.DirectCall
import com.sendbird.calls.RoomInvitation

abstract class SendBirdCallListener {
    /** An incoming call is ringing. */
    abstract fun onRinging(call: DirectCall)

    /** The current user was invited to a room. */
    open fun onInvitationReceived(roomInvitation: RoomInvitation) {}

    /** An invitation to the current user was canceled by the inviter. */
    open fun onInvitationCanceled(roomInvitation: RoomInvitation) {}
}
