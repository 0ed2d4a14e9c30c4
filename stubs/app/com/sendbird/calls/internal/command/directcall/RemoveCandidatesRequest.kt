// Stand-in for the SendBird Calls SDK's RemoveCandidatesRequest, written from its caller DirectCallImpl.sendRemoveCandidatesRequest.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.model.Candidate
import com.sendbird.calls.internal.util.addNullable

internal class RemoveCandidatesRequest(
    private val callId: String,
    private val candidates: List<Candidate>,
    peerConnectionId: String? = null
) : SignalingRequest(Constants.TYPE_REMOVE_CANDIDATE, peerConnectionId) {
    override val isAckRequired: Boolean = false
    override val dataObject: JsonObject
        get() = JsonObject().apply {
            addProperty("call_id", callId)
            addNullable("peer_connection_id", peerConnectionId)
            add("candidates", JsonArray().apply { candidates.forEach { add(it.toJson()) } })
        }
}
