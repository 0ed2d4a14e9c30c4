/*
 * Logs a warning naming the participant captured at construction when its stream is reconnecting;
 * the Endpoint passed to invoke is not used.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.RemoteParticipant
import com.sendbird.calls.internal.room.endpoint.Endpoint
import com.sendbird.calls.internal.util.Logger

internal class FullMeshParticipantManagerOnRemoteParticipantConnectedClosure2(
    private val participant: RemoteParticipant
) : (Endpoint) -> Unit {
    override fun invoke(it: Endpoint) {
        Logger.w("[${FullMeshParticipantManager.TAG}] remote participant[${participant.participantId}]'s stream is reconnecting.")
    }
}
