/*
 * Fails an invitation send with no invitation and an error built from the fixed code shared with
 * the custom-items failure callbacks.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.RoomInvitationHandler

internal class RoomImplSendInvitationClosure2x3(
    private val handler: RoomInvitationHandler?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(
            null,
            SendBirdException.getSendBirdException(1800208)
        )
    }
}
