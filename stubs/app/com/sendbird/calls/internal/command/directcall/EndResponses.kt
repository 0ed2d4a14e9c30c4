// Stand-in for the SendBird Calls SDK's acks of the requests that end a call, written from their callers CommandFactory and internal/state.
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.internal.command.Constants

internal class CancelResponse : BaseEndResponse(Constants.CALL, Constants.TYPE_CANCEL_ACK) {
    override fun getEndResult() = DirectCallEndResult.CANCELED
}

internal class DeclineResponse : BaseEndResponse(Constants.CALL, Constants.TYPE_DECLINE_ACK) {
    override fun getEndResult() = DirectCallEndResult.DECLINED
}

internal class EndResponse : BaseEndResponse(Constants.CALL, Constants.TYPE_END_ACK) {
    override fun getEndResult() = DirectCallEndResult.COMPLETED
}

internal class NoAnswerResponse : BaseEndResponse(Constants.CALL, Constants.TYPE_NO_ANSWER_ACK) {
    override fun getEndResult() = DirectCallEndResult.NO_ANSWER
}

internal class TimeoutResponse : BaseEndResponse(Constants.CALL, Constants.TYPE_TIMEOUT_ACK) {
    override fun getEndResult() = DirectCallEndResult.TIMED_OUT
}

internal class ConnectionLostResponse : BaseEndResponse(Constants.CALL, Constants.TYPE_CONNECTION_LOST_ACK) {
    override fun getEndResult() = DirectCallEndResult.CONNECTION_LOST
}

internal class UnknownEndResponse : BaseEndResponse(Constants.CALL, Constants.TYPE_UNKNOWN_END_ACK) {
    override fun getEndResult() = DirectCallEndResult.UNKNOWN
}
