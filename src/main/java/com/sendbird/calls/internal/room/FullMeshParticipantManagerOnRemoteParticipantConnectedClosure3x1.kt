/*
 * Reacts to an attach result for a remote participant's endpoint. Both outcomes are logged with
 * the participant and endpoint IDs, and only a true result notifies the manager's listener through
 * onAttached.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.RemoteParticipant
import com.sendbird.calls.internal.room.endpoint.Endpoint
import com.sendbird.calls.internal.util.Logger

internal class FullMeshParticipantManagerOnRemoteParticipantConnectedClosure3x1(
    private val participant: RemoteParticipant, private val endpoint: Endpoint,
    private val manager: FullMeshParticipantManager
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        Logger.i("[${FullMeshParticipantManager.TAG}] attach(participantId: ${participant.participantId}, endpointId: ${endpoint.endpointId}). result: $result")
        if (result) {
            // If the manager's listener is null here, nothing is notified even though the attach
            // succeeded.
            manager.listener?.onAttached(participant)
        } else {
            Logger.e("[${FullMeshParticipantManager.TAG}] attach(participantId: ${participant.participantId}, endpointId: ${endpoint.endpointId}) failed.")
        }
    }
}
