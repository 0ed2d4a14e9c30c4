/*
 * Fails a dial by passing the handler, if any, no call and an exception built from code 1800101.
 */
package com.sendbird.calls.internal

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.DialHandler

internal class SendBirdCallMainDialClosure1x1(
    private val handler: DialHandler?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(null, SendBirdException.getSendBirdException(1800101))
    }
}
