// Stand-in for the SendBird Calls SDK's requests that end a call (cancel, decline, end, no answer, timeout, connection lost, unknown end), written from their callers in internal/state.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.JsonObject
import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.internal.command.Constants

internal class CancelRequest(callId: String) : BaseEndRequest(Constants.CALL, Constants.TYPE_CANCEL, callId) {
    override fun getEndResult() = DirectCallEndResult.CANCELED
}

internal class DeclineRequest(callId: String) : BaseEndRequest(Constants.CALL, Constants.TYPE_DECLINE, callId) {
    override fun getEndResult() = DirectCallEndResult.DECLINED
}

internal class EndRequest(callId: String) : BaseEndRequest(Constants.CALL, Constants.TYPE_END, callId) {
    override fun getEndResult() = DirectCallEndResult.COMPLETED
}

internal class NoAnswerRequest(callId: String) : BaseEndRequest(Constants.CALL, Constants.TYPE_NO_ANSWER, callId) {
    override fun getEndResult() = DirectCallEndResult.NO_ANSWER
}

internal class ConnectionLostRequest(callId: String) : BaseEndRequest(Constants.CALL, Constants.TYPE_CONNECTION_LOST, callId) {
    override fun getEndResult() = DirectCallEndResult.CONNECTION_LOST
}

internal class UnknownEndRequest(callId: String) : BaseEndRequest(Constants.CALL, Constants.TYPE_UNKNOWN_END, callId) {
    override fun getEndResult() = DirectCallEndResult.UNKNOWN
}

internal class TimeoutRequest(
    callId: String,
    private val reason: Reason
) : BaseEndRequest(Constants.CALL, Constants.TYPE_TIMEOUT, callId) {
    /** Which step of the call setup did not happen in time. */
    enum class Reason(val value: String) {
        OFFER_NOT_RECEIVED("offer_not_received"),
        ANSWER_NOT_RECEIVED("answer_not_received"),
        WEBRTC_NOT_CONNECTED("webrtc_not_connected")
    }

    override fun getEndResult() = DirectCallEndResult.TIMED_OUT

    override val dataObject: JsonObject
        get() = super.dataObject.apply { addProperty("reason", reason.value) }
}
