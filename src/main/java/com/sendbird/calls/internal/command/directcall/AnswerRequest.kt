/*
 * Builds the signaling message that carries a local SDP answer for a call, sent without waiting
 * for an ack or a response.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.util.addNullable
import com.google.gson.JsonObject

internal class AnswerRequest(
    private val callId: String,
    private val sdp: String,
    peerConnectionId: String? = null
) : SignalingRequest(Constants.TYPE_ANSWER, peerConnectionId) {
    override val isAckRequired: Boolean get() {
        return false
    }

    override val isResponseRequired: Boolean get() {
        return false
    }

    /**
     * Built fresh on each read; peerConnectionId here is the SignalingRequest property, because
     * the constructor parameter was passed up, and addNullable handles a null id.
     */
    override val dataObject: JsonObject get() {
        return JsonObject().apply {
            addProperty("call_id", callId)
            addProperty("sdp", sdp)
            addNullable("peer_connection_id", peerConnectionId)
        }
    }
}
