/*
 * Base for outgoing requests that end a call. By default each asks for an ack and sends only the
 * call id, while subclasses choose the command, the type and the end result.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.internal.command.DirectCallRequest
import com.google.gson.JsonObject

internal abstract class BaseEndRequest(
    cmd: String,
    type: String,
    private val callId: String,
) : DirectCallRequest(cmd, type) {
    override val isAckRequired: Boolean get() {
        return true
    }

    abstract fun getEndResult(): DirectCallEndResult

    override val dataObject: JsonObject get() {
        return JsonObject().apply {
            addProperty("call_id", callId)
        }
    }
}
