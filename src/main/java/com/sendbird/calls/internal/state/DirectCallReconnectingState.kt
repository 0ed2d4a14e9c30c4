/*
 * Holds a call while its media connection is being restored, for at most 30 seconds. Entry starts
 * the state timer, plays the reconnecting sound, notifies listeners and statistics, and applies
 * any offer the state was created with. Offers that arrive later are applied the same way. A
 * connected peer connection returns the call to the connected state. A local end, an unknown end,
 * a remote end or a timeout all move to closing, each sending its own end request when a call id
 * is known. Leaving stops the timer and the sound.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.ConnectionLostRequest
import com.sendbird.calls.internal.command.directcall.EndRequest
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest
import com.sendbird.calls.internal.util.uncompress
import org.webrtc.SessionDescription

internal class DirectCallReconnectingState(
    val offer: OfferPushCommand?
) : DirectCallState() {
    init {
        // 30 * 1000 = 30000 ms replaces the base default of 60000 ms; onCreate hands this value to
        // the state timer.
        stateTimerDelay = 30 * 1000L
    }

    override fun getStateName(): String = this.javaClass.simpleName

    override fun onCreate(context: DirectCallStateManager) {
        context.startStateTimer(stateTimerDelay)
        context.directCall.playSound(SendBirdCall.SoundType.RECONNECTING)
        context.directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.RECONNECTING)
        context.directCall.statsManager.onStartReconnecting()
        offer?.let {
            // An offer without sdp is ignored; otherwise the sdp is decompressed and set as the
            // remote OFFER for the peer connection id carried in the command.
            it.sdp?.uncompress { it2 ->
                context.directCall.setRemoteDescription(SessionDescription.Type.OFFER, it2, it.peerConnectionId)
            }
        }
    }

    override fun onDestroy(context: DirectCallStateManager) {
        context.stopStateTimer()
        context.directCall.stopSound(SendBirdCall.SoundType.RECONNECTING)
    }

    override fun onPeerConnectionConnected(context: DirectCallStateManager) {
        super.onPeerConnectionConnected(context)
        context.changeState(DirectCallConnectedState(true))
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)
        val directCall = context.directCall
        directCall.callId?.let { directCall.sendBaseEndRequest(EndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        super.unknownEnd(context)
        val directCall = context.directCall
        directCall.callId?.let { directCall.sendBaseEndRequest(UnknownEndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        super.onEndReceived(context, command)
        context.changeState(DirectCallClosingState())
    }

    override fun onStateTimeout(context: DirectCallStateManager) {
        super.onStateTimeout(context)
        val directCall = context.directCall
        // Expiry is reported as a connection loss, unlike end(), which sends a plain EndRequest;
        // without a call id nothing is sent, but the state still closes.
        directCall.callId?.let { directCall.sendBaseEndRequest(ConnectionLostRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {
        super.onOfferReceived(context, command)
        // Same handling as the offer given at creation: decompress, then apply as remote OFFER for
        // the command's peer connection id.
        command.sdp?.uncompress {
            context.directCall.setRemoteDescription(SessionDescription.Type.OFFER, it, command.peerConnectionId)
        }
    }
}
