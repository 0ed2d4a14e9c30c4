package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.model.Candidate
import com.sendbird.calls.internal.util.addNullable
import com.sendbird.calls.shadow.com.google.gson.JsonObject

internal class CandidateRequest(
    private val callId: String,
    private val candidate: Candidate,
    peerConnectionId: String? = null
) : SignalingRequest(Constants.TYPE_CANDIDATE, peerConnectionId) {
    override fun isAckRequired(): Boolean {
        return false
    }

    override fun getDataObject(): JsonObject {
        return JsonObject().apply {
            addProperty("call_id", callId)
            addNullable("peer_connection_id", peerConnectionId)
            add("candidate", candidate.toJson())
        }
    }
}
