/*
 * Reports whether local audio is enabled for a call, as a COMM command of audio type with no ack
 * expected.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest
import com.google.gson.JsonObject

internal class AudioStatusRequest(
    private val callId: String,
    private val isEnabled: Boolean
) : DirectCallRequest(command = Constants.COMM, type = Constants.TYPE_AUDIO) {
    override val isAckRequired: Boolean get() {
        return false
    }

    /**
     * For example, muting call c1 gives {"call_id":"c1","is_enabled":false}.
     */
    override val dataObject: JsonObject get() {
        return JsonObject().apply {
            addProperty("call_id", callId)
            addProperty("is_enabled", isEnabled)
        }
    }
}
