/*
 * Entering this state immediately fails the dial handler with a null call and a fixed SendBird
 * error. When a dial acknowledgment later arrives without error, the call's video flag, caller,
 * callee and call id are filled in from the response, and a cancel request for that id is sent.
 * Whether or not the acknowledgment carried an error, the state then moves to ended.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.internal.command.directcall.CancelRequest
import com.sendbird.calls.internal.command.directcall.DialResponse

internal class DirectCallAbortedState(private val dialHandler: DialHandler?) : DirectCallState() {
    override fun getStateName(): String = "DirectCallAbortedState"

    override fun onCreate(context: DirectCallStateManager) {
        dialHandler?.onResult(null, SendBirdException.getSendBirdException(1800100))
    }

    override fun onDestroy(context: DirectCallStateManager) { }

    override fun onDialAckReceived(context: DirectCallStateManager, response: DialResponse, e: SendBirdException?) {
        super.onDialAckReceived(context, response, e)

        if (e == null) {
            context.directCall.let {
                it.isVideoCall = response.isVideoCall
                it.setCallUser(caller = response.caller, callee = response.callee)
                it.callId = response.callId
                it.sendBaseEndRequest(CancelRequest(response.callId))
            }
        }

        // This transition runs in both the error and success cases, so every dial acknowledgment
        // received here ends the call.
        context.changeState(DirectCallEndedState())
    }
}
