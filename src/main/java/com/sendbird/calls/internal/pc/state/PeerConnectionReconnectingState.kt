/*
 * Recovery state entered from connected. It reports reconnecting to the event listener, and on ICE
 * failure it chooses an ICE-restart role when the client allows a restart, otherwise it declares
 * reconnection failed.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import org.webrtc.SessionDescription

internal class PeerConnectionReconnectingState(val offer: SessionDescription?) : PeerConnectionState() {
    override val stateName: String = "PeerConnectionReconnectingState"

    override fun onCreate(context: PeerConnectionClient) {
        context.peerConnectionClientEvent?.onPeerConnectionReconnecting()
        offer?.let {
            // This calls the override below, so a state built with an offer leaves at once for the
            // ICE-restart answering state, just after the reconnecting event.
            setOffer(context, it)
        }
    }

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun onIceConnected(context: PeerConnectionClient) {
        super.onIceConnected(context)
        context.changeState(PeerConnectionConnectedState())
    }

    override fun onIceFailed(context: PeerConnectionClient) {
        super.onIceFailed(context)
        if (context.useIceRestart) {
            if (context.isInitiator) {
                context.changeState(PeerConnectionIceRestartOfferingState())
            } else {
                // The stored offer is null when this state came from an ICE disconnect, so the
                // answerer then waits for a later setOffer.
                context.changeState(PeerConnectionIceRestartAnsweringState(offer))
            }
        } else {
            context.changeState(PeerConnectionReconnectionFailedState())
        }
    }

    override fun setOffer(context: PeerConnectionClient, sdp: SessionDescription) {
        super.setOffer(context, sdp)
        context.changeState(PeerConnectionIceRestartAnsweringState(sdp))
    }
}
