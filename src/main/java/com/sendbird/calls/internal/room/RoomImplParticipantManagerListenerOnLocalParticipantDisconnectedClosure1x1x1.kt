/*
 * Defers one listener's disconnected callback for the local participant; the listener and
 * participant are both captured at construction.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.RoomListener

internal class RoomImplParticipantManagerListenerOnLocalParticipantDisconnectedClosure1x1x1(
    private val listener: RoomListener,
    private val participant: LocalParticipant
) : () -> Unit {
    override fun invoke() {
        listener.onLocalParticipantDisconnected(participant)
    }
}
