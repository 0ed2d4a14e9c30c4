package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.util.addNullable
import com.sendbird.calls.shadow.com.google.gson.JsonObject

internal class AnswerRequest(
    private val callId: String,
    private val sdp: String,
    peerConnectionId: String? = null
) : SignalingRequest(Constants.TYPE_ANSWER, peerConnectionId) {
    override fun isAckRequired(): Boolean {
        return false
    }

    override fun isResponseRequired(): Boolean {
        return false
    }

    override fun getDataObject(): JsonObject {
        return JsonObject().apply {
            addProperty("call_id", callId)
            addProperty("sdp", sdp)
            addNullable("peer_connection_id", peerConnectionId)
        }
    }
}
