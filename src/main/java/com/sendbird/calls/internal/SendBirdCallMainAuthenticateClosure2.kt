/*
 * Reports a failed authentication to the handler, if any, with no user and an exception built from
 * the label "User ID".
 */
package com.sendbird.calls.internal

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.AuthenticateHandler

internal class SendBirdCallMainAuthenticateClosure2(
    private val handler: AuthenticateHandler?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(null, SendBirdException.getSendBirdException("User ID"))
    }
}
