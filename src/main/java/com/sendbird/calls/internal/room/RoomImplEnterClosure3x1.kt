/*
 * Forwards a captured enter outcome to the completion handler, passing the exception, which may be
 * null, through unchanged.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CompletionHandler

internal class RoomImplEnterClosure3x1(
    private val handler: CompletionHandler?,
    private val e: SendBirdException?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(e)
    }
}
