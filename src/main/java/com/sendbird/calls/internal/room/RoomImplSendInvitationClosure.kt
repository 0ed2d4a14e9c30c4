/*
 * Reports an invitation send with no invitation and the captured exception; a null handler skips
 * the call.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.RoomInvitationHandler

internal class RoomImplSendInvitationClosure(
    private val handler: RoomInvitationHandler?,
    private val e: SendBirdException?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(null, e)
    }
}
