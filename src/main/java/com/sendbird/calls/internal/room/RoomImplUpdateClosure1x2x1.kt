/*
 * Predicate that matches a remote participant to the updated one by comparing only participantId.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.RemoteParticipant

internal class RoomImplUpdateClosure1x2x1(
    private val updatedParticipant: RemoteParticipant
) : (RemoteParticipant) -> Boolean {
    override fun invoke(it: RemoteParticipant): Boolean {
        return it.participantId == updatedParticipant.participantId
    }
}
