// Stand-in for the SendBird Calls SDK's AcceptRequest, written from its caller DirectCallImpl.sendAcceptRequest.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest
import com.sendbird.calls.internal.model.Capability

internal class AcceptRequest(
    private val callId: String,
    private val audioConstraints: Boolean,
    private val videoConstraints: Boolean,
    private val capabilities: List<Capability>,
) : DirectCallRequest(Constants.CALL, Constants.TYPE_ACCEPT) {
    override val isAckRequired: Boolean = true
    override val dataObject: JsonObject
        get() = JsonObject().apply {
            addProperty("call_id", callId)
            add("constraints", JsonObject().apply {
                addProperty("audio", audioConstraints)
                addProperty("video", videoConstraints)
            })
            add("capabilities", JsonArray().apply { capabilities.forEach { add(it.toString()) } })
        }
}
