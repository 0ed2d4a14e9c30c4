/*
 * Starts an outgoing call: on entry it prepares the peer connection client and sends a dial
 * request to the callee, then waits for the dial acknowledgement. A successful ack copies the
 * video flag, call id and both users from the response onto the call and moves to the dialing
 * state. A failed ack marks the dial as failed and moves to the ended state. Ending before the ack
 * aborts the call and hands the dial handler on to the aborted state.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest

internal class DirectCallIdleState(
    private val calleeId: String,
    private val dialHandler: DialHandler?,
) : DirectCallState() {
    override fun getStateName(): String = this.javaClass.simpleName

    override fun onCreate(context: DirectCallStateManager) {
        val directCall = context.directCall
        directCall.createOrGetPeerConnectionClient(null)
        directCall.sendDialRequest(calleeId)
    }

    override fun onDialAckReceived(
        context: DirectCallStateManager,
        response: DialResponse,
        exception: SendBirdException?
    ) {
        super.onDialAckReceived(context, response, exception)
        val directCall = context.directCall
        if (exception == null) {
            directCall.isVideoCall = response.isVideoCall
            directCall.callId = response.callId
            directCall.setCallUser(response.caller, response.callee)
            context.changeState(DirectCallDialingState())
        } else {
            directCall.onDialFailed()
            context.changeState(DirectCallEndedState())
        }
        // The handler runs after the state change on both paths; it gets the call only on success,
        // and null with the exception on failure.
        dialHandler?.onResult(if (exception == null) directCall else null, exception)
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)
        context.directCall.abort()
        context.changeState(DirectCallAbortedState(dialHandler))
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        super.unknownEnd(context)
        val directCall = context.directCall
        // If no call id is known yet, no end request is sent, but the state still moves to
        // closing.
        directCall.callId?.let { directCall.sendBaseEndRequest(UnknownEndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onDestroy(context: DirectCallStateManager) {
    }
}
