// Stand-in for the SendBird Calls SDK's events that end a call on the peer's side, written from their callers CommandFactory and internal/state.
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.internal.command.Constants

internal class CancelPushCommand : BaseEndPushCommand(Constants.CALL, Constants.TYPE_CANCEL) {
    override fun getEndResult() = DirectCallEndResult.CANCELED
}

internal class DeclinePushCommand : BaseEndPushCommand(Constants.CALL, Constants.TYPE_DECLINE) {
    override fun getEndResult() = DirectCallEndResult.DECLINED
}

internal class EndPushCommand : BaseEndPushCommand(Constants.CALL, Constants.TYPE_END) {
    override fun getEndResult() = DirectCallEndResult.COMPLETED
}

internal class NoAnswerPushCommand : BaseEndPushCommand(Constants.CALL, Constants.TYPE_NO_ANSWER) {
    override fun getEndResult() = DirectCallEndResult.NO_ANSWER
}

internal class TimeoutPushCommand : BaseEndPushCommand(Constants.CALL, Constants.TYPE_TIMEOUT) {
    override fun getEndResult() = DirectCallEndResult.TIMED_OUT
}

internal class ConnectionLostPushCommand : BaseEndPushCommand(Constants.CALL, Constants.TYPE_CONNECTION_LOST) {
    override fun getEndResult() = DirectCallEndResult.CONNECTION_LOST
}

internal class UnknownEndPushCommand : BaseEndPushCommand(Constants.CALL, Constants.TYPE_UNKNOWN_END) {
    override fun getEndResult() = DirectCallEndResult.UNKNOWN
}
