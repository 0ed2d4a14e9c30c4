/*
 * Handles each alive-timer response for a room and counts consecutive failures in a shared
 * AtomicReference. It stops the timer when the room is reported deleted or the connection is
 * judged lost.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.room.event.DisconnectedReason
import java.util.concurrent.atomic.AtomicReference

internal class RoomImplStartAliveTimerClosure1x1(
    private val retryCounter: AtomicReference<Int?>,
    private val roomImpl: RoomImpl
) : (Command?, SendBirdException?) -> Unit {
    override fun invoke(command: Command?, e: SendBirdException?) {
        if (e != null) {
            // A null counter counts as zero, so the first failure stores 1.
            retryCounter.set((retryCounter.get() ?: 0) + 1)
            // On this code the room is told it was deleted before the timer stops, and the retry
            // limit is not checked.
            if (e.getCode() == 1400126) {
                roomImpl.onRoomDeleted()
                roomImpl.stopAliveTimer()
                return
            }
            // give up after 8 consecutive failures
            if (e.getCode() == 1400121 || (retryCounter.get() ?: 0) >= 8) {
                roomImpl.onLocalParticipantDisconnectedByError(DisconnectedReason.TIMEOUT)
                roomImpl.stopAliveTimer()
                return
            }
        } else {
            // Any success resets the count, so only unbroken failures reach the limit.
            retryCounter.set(0)
        }
    }
}
