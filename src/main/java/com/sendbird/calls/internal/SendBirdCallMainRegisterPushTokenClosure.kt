/*
 * Fails a push token registration by passing the handler, if any, an exception built from the
 * label "Push Token".
 */
package com.sendbird.calls.internal

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CompletionHandler

internal class SendBirdCallMainRegisterPushTokenClosure(
    private val handler: CompletionHandler?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(SendBirdException.getSendBirdException("Push Token"))
    }
}
