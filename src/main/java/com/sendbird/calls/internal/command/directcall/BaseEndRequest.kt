package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.internal.command.DirectCallRequest
import com.sendbird.calls.shadow.com.google.gson.JsonObject

internal abstract class BaseEndRequest(
    cmd: String,
    type: String,
    private val callId: String,
) : DirectCallRequest(cmd, type) {
    override fun isAckRequired(): Boolean {
        return true
    }

    abstract fun getEndResult(): DirectCallEndResult

    override fun getDataObject(): JsonObject {
        return JsonObject().apply {
            addProperty("call_id", callId)
        }
    }
}
