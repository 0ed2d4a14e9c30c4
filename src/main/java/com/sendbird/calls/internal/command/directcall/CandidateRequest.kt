/*
 * Sends one local ICE candidate for a call as a signaling message with no ack.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.model.Candidate
import com.sendbird.calls.internal.util.addNullable
import com.google.gson.JsonObject

internal class CandidateRequest(
    private val callId: String,
    private val candidate: Candidate,
    peerConnectionId: String? = null
) : SignalingRequest(Constants.TYPE_CANDIDATE, peerConnectionId) {
    override val isAckRequired: Boolean get() {
        return false
    }

    /**
     * Built fresh on each read; the candidate is nested as its own JSON, and peerConnectionId is
     * the SignalingRequest property, left to addNullable when null.
     */
    override val dataObject: JsonObject get() {
        return JsonObject().apply {
            addProperty("call_id", callId)
            addNullable("peer_connection_id", peerConnectionId)
            add("candidate", candidate.toJson())
        }
    }
}
