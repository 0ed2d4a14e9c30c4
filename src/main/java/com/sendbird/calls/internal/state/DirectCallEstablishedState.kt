/*
 * Runs the WebRTC negotiation for a direct call. On entry it starts the connection timer and
 * dispatches ESTABLISHED, then either creates an offer as initiator or applies the offer it was
 * constructed with. Offers and answers that arrive later are decompressed and set as remote
 * descriptions. A connected peer connection moves the call to the connected state. Local end,
 * unknown end, timeout and remote end all lead to closing, and the first three send an end request
 * first when a call id exists.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.internal.command.directcall.AnswerPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.EndRequest
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.TimeoutRequest
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest
import com.sendbird.calls.internal.util.uncompress
import org.webrtc.SessionDescription

internal class DirectCallEstablishedState(
    private val isInitiator: Boolean,
    private val offer: OfferPushCommand? = null
) : DirectCallState() {
    override fun getStateName(): String = "DirectCallEstablishedState"
    /**
     * This is true from construction whenever an offer object was passed, and otherwise becomes
     * true once a received offer's SDP decompresses. Together with isAnswerReceived it selects the
     * timeout reason.
     */
    private var isOfferReceived = offer != null
    private var isAnswerReceived = false

    override fun onCreate(context: DirectCallStateManager) {
        context.startConnectionTimer()

        context.directCall.let {
            it.dispatchEvent(DirectCallImpl.DirectCallEventType.ESTABLISHED)
            if (isInitiator) {
                it.createOffer(false)
            } else {
                handleReceivedOffer(it, offer)
            }
        }
    }

    override fun onDestroy(context: DirectCallStateManager) { }

    override fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {
        super.onOfferReceived(context, command)
        handleReceivedOffer(context.directCall, command)
    }

    override fun onAnswerReceived(context: DirectCallStateManager, command: AnswerPushCommand) {
        super.onAnswerReceived(context, command)

        // This flag is set before the SDP is checked, so an answer with a null SDP still counts as
        // received when the timeout reason is chosen.
        isAnswerReceived = true
        context.directCall.let {
            // The start time is stamped as soon as the answer arrives, before its SDP is applied.
            it.updateStartedAt()

            val sdp = command.sdp
            if (sdp != null) {
                sdp.uncompress { uncompressed ->
                    it.setRemoteDescription(SessionDescription.Type.ANSWER, uncompressed, command.peerConnectionId)
                }
            }
        }
    }

    override fun onPeerConnectionConnected(context: DirectCallStateManager) {
        super.onPeerConnectionConnected(context)
        context.changeState(DirectCallConnectedState(false))
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)

        context.directCall.let {
            val callId = it.callId
            if (callId != null) {
                it.sendBaseEndRequest(EndRequest(callId))
            }
        }
        context.changeState(DirectCallClosingState())
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        super.unknownEnd(context)

        context.directCall.let {
            val callId = it.callId
            if (callId != null) {
                it.sendBaseEndRequest(UnknownEndRequest(callId))
            }
        }
        context.changeState(DirectCallClosingState())
    }

    override fun onConnectionTimeout(context: DirectCallStateManager) {
        super.onConnectionTimeout(context)

        context.directCall.let {
            val callId = it.callId
            if (callId != null) {
                // Once either SDP has arrived, the timeout is blamed on the WebRTC link; otherwise
                // it names what the waiting side lacked. For example, an initiator with no answer
                // yet gets ANSWER_NOT_RECEIVED, and a callee built without an offer that never
                // received one gets OFFER_NOT_RECEIVED.
                val request = if (isOfferReceived || isAnswerReceived) {
                    TimeoutRequest(callId, TimeoutRequest.Reason.WEBRTC_NOT_CONNECTED)
                } else {
                    TimeoutRequest(
                        callId,
                        if (isInitiator) TimeoutRequest.Reason.ANSWER_NOT_RECEIVED else TimeoutRequest.Reason.OFFER_NOT_RECEIVED
                    )
                }
                it.sendBaseEndRequest(request)
            }
        }
        context.changeState(DirectCallClosingState())
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        super.onEndReceived(context, command)
        context.changeState(DirectCallClosingState())
    }

    /**
     * This does nothing when the offer or its SDP is null; otherwise all of its work happens
     * inside the uncompress callback.
     */
    private fun handleReceivedOffer(call: DirectCallImpl, offer: OfferPushCommand?) {
        offer?.sdp?.uncompress { uncompressed ->
            if (uncompressed == null) return@uncompress

            isOfferReceived = true
            call.updateStartedAt()
            call.setRemoteDescription(SessionDescription.Type.OFFER, uncompressed, offer.peerConnectionId)
        }
    }
}
