/*
 * Answering side of an ICE restart. It applies the remote offer, either the one it was built with
 * or one delivered later, and returns to connected once ICE connects, while ICE failure here only
 * logs.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import org.webrtc.SessionDescription

internal class PeerConnectionIceRestartAnsweringState(val offer: SessionDescription?) : PeerConnectionState() {
    override val stateName: String = "PeerConnectionIceRestartAnsweringState"

    override fun onCreate(context: PeerConnectionClient) {
        // With a null offer nothing happens until setOffer delivers one.
        offer?.let {
            setOffer(context, it)
        }
    }

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun setOffer(context: PeerConnectionClient, sdp: SessionDescription) {
        super.setOffer(context, sdp)
        context.peerConnection.setRemoteDescription(sdp, true)
    }

    override fun onIceConnected(context: PeerConnectionClient) {
        super.onIceConnected(context)
        context.changeState(PeerConnectionConnectedState())
    }
}
