// Stand-in for the SendBird Calls SDK's ConnectedRequest, written from its caller StatsManager: reports the ICE connection once media flows.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.JsonObject
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest
import com.sendbird.calls.internal.model.IceConnection

internal class ConnectedRequest(
    private val callId: String,
    private val iceConnection: IceConnection,
    private val isReconnected: Boolean
) : DirectCallRequest(Constants.CALL, Constants.TYPE_CONNECTED) {
    override val isAckRequired: Boolean = false
    override val dataObject: JsonObject
        get() = JsonObject().apply {
            addProperty("call_id", callId)
            add("connection", iceConnection.toJson())
            addProperty("is_reconnected", isReconnected)
        }
}
