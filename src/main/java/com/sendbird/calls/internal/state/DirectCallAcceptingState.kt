/*
 * Drives a direct call from local accept until signaling settles. On entry it applies call options
 * from the active peer connection client if one exists, configures the client with the given TURN
 * credential, and starts the audio manager. A successful accept ack or an incoming offer moves the
 * call to the established state as non-initiator. A failed ack, local end, unknown end, connection
 * timeout or remote end moves it to closing. The three locally started exits first send their
 * matching end request, but only when the call already has an id.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.directcall.AcceptResponse
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.EndRequest
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.TimeoutRequest
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest
import com.sendbird.calls.internal.model.TurnCredential

internal class DirectCallAcceptingState(private val turnCredential: TurnCredential?) : DirectCallState() {
    override fun getStateName(): String = "DirectCallAcceptingState"

    override fun onCreate(context: DirectCallStateManager) {
        val directCall = context.directCall
        // When no active peer connection client exists this step is skipped, while the TURN
        // configuration and the audio start still run.
        directCall.activePeerConnectionClient?.let { directCall.setCallOptions(it) }
        directCall.setPeerConnectionClientConfiguration(turnCredential)
        directCall.startAudioManager()
    }

    override fun onDestroy(context: DirectCallStateManager) { }

    override fun onAcceptAckReceived(context: DirectCallStateManager, response: AcceptResponse, e: SendBirdException?) {
        super.onAcceptAckReceived(context, response, e)

        if (e != null) {
            // ACCEPT_FAILED is recorded before changeState, so the result is already set when the
            // closing state is created.
            context.directCall.setLocalEndedCall(DirectCallEndResult.ACCEPT_FAILED)
            context.changeState(DirectCallClosingState())
        } else {
            context.changeState(DirectCallEstablishedState(false))
        }
    }

    override fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {
        super.onOfferReceived(context, command)
        // The offer is handed to the established state, which applies it as the remote description
        // on creation; the ack path passes no offer, so that state waits for one.
        context.changeState(DirectCallEstablishedState(false, command))
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)

        context.directCall.let {
            val callId = it.callId
            if (callId != null) {
                val request = EndRequest(callId)
                it.sendBaseEndRequest(request)
            }
        }
        context.changeState(DirectCallClosingState())
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        super.unknownEnd(context)

        context.directCall.let {
            val callId = it.callId
            if (callId != null) {
                val request = UnknownEndRequest(callId)
                it.sendBaseEndRequest(request)
            }
        }
        context.changeState(DirectCallClosingState())
    }

    override fun onConnectionTimeout(context: DirectCallStateManager) {
        super.onConnectionTimeout(context)

        context.directCall.let {
            val callId = it.callId
            if (callId != null) {
                // A timeout in this state is reported as OFFER_NOT_RECEIVED, since this state
                // still awaits the caller's offer.
                it.sendBaseEndRequest(TimeoutRequest(callId, TimeoutRequest.Reason.OFFER_NOT_RECEIVED))
            }
        }
        context.changeState(DirectCallClosingState())
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        super.onEndReceived(context, command)
        // A remote end needs no request back, so the call only moves to closing.
        context.changeState(DirectCallClosingState())
    }
}
