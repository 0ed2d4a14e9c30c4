// Stand-in for the SendBird Calls SDK's AliveRequest, written from its caller DirectCallImpl.startAliveTimer: tells the server a ringing call is still being shown.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.JsonObject
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest

internal class AliveRequest(private val callId: String) : DirectCallRequest(Constants.SGNL, Constants.TYPE_ALIVE) {
    override val isAckRequired: Boolean = false
    override val dataObject: JsonObject
        get() = JsonObject().apply { addProperty("call_id", callId) }
}
