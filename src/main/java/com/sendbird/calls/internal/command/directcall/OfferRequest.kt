/*
 * Carries a session description offer for a call as a signaling message, sent with neither an
 * acknowledgement nor a response awaited.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.util.addNullable
import com.google.gson.JsonObject

internal class OfferRequest(
    private val callId: String,
    private val sdp: String,
    peerConnectionId: String? = null
) : SignalingRequest(Constants.TYPE_OFFER, peerConnectionId) {
    override val isAckRequired: Boolean = false
    override val isResponseRequired: Boolean = false

    override val dataObject: JsonObject
        get() = JsonObject().apply {
            addProperty("call_id", callId)
            addProperty("sdp", sdp)
            // The peer connection id goes through addNullable because it may be null, which is its
            // default in the constructor.
            addNullable("peer_connection_id", peerConnectionId)
        }
}
