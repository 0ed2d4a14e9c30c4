package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest
import com.sendbird.calls.shadow.com.google.gson.JsonObject

internal class AudioStatusRequest(
    private val callId: String,
    private val isEnabled: Boolean
) : DirectCallRequest(cmd = Constants.COMM, type = Constants.TYPE_AUDIO) {
    override fun isAckRequired(): Boolean {
        return false
    }

    override fun getDataObject(): JsonObject {
        return JsonObject().apply {
            addProperty("call_id", callId)
            addProperty("is_enabled", isEnabled)
        }
    }
}
