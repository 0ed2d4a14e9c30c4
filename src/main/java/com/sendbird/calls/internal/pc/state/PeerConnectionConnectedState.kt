/*
 * Steady state of an established connection. On entry it tells the client's event listener that
 * the connection is up, and either an ICE disconnect or a fresh remote offer sends it to the
 * reconnecting state.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import org.webrtc.SessionDescription

internal class PeerConnectionConnectedState : PeerConnectionState() {
    override val stateName: String = "PeerConnectionConnectedState"

    override fun onCreate(context: PeerConnectionClient) {
        context.peerConnectionClientEvent?.onPeerConnectionConnected()
    }

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun onIceDisconnected(context: PeerConnectionClient) {
        super.onIceDisconnected(context)
        // A null offer makes the reconnecting state wait on ICE instead of applying a description.
        context.changeState(PeerConnectionReconnectingState(null))
    }

    override fun setOffer(context: PeerConnectionClient, sdp: SessionDescription) {
        // A new offer while connected is handled by the reconnecting state.
        super.setOffer(context, sdp)
        context.changeState(PeerConnectionReconnectingState(sdp))
    }
}
