/*
 * Reports on the call channel whether video is enabled for a call, sending the call id and the
 * flag as a COMM message with no acknowledgement required.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest
import com.google.gson.JsonObject

internal class VideoStatusRequest(
    private val callId: String,
    private val isEnabled: Boolean
) : DirectCallRequest(
    Constants.COMM,
    Constants.TYPE_VIDEO
) {
    override val isAckRequired: Boolean = false

    override val dataObject: JsonObject
        get() = JsonObject().apply {
            addProperty("call_id", callId)
            addProperty("is_enabled", isEnabled)
        }
}
