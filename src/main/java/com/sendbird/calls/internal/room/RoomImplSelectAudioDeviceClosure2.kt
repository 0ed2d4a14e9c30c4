/*
 * Fails an audio device selection as a deferred callback, giving the handler an error built from a
 * fixed code.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CompletionHandler

internal class RoomImplSelectAudioDeviceClosure2(
    private val handler: CompletionHandler?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(SendBirdException.getSendBirdException(1800702))
    }
}
