/*
 * Reports a successful authentication by passing the main object's current user and no error to
 * the handler, if any.
 */
package com.sendbird.calls.internal

import com.sendbird.calls.handler.AuthenticateHandler

internal class SendBirdCallMainAuthenticateClosure3x2(
    private val handler: AuthenticateHandler?,
    private val main: SendBirdCallMain
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(main.currentUser, null)
    }
}
