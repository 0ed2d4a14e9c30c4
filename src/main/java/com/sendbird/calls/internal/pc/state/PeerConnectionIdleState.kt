/*
 * Starting state that settles the role: asking to create an offer makes this side the offerer,
 * while receiving a remote offer makes it the answerer.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import org.webrtc.SessionDescription

internal class PeerConnectionIdleState : PeerConnectionState() {
    override val stateName: String = "PeerConnectionIdleState"

    override fun onCreate(context: PeerConnectionClient) {}

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun createOffer(context: PeerConnectionClient) {
        super.createOffer(context)
        // The offer is requested before switching, so the offering state only has to wait for the
        // answer.
        context.peerConnection.createOffer(false)
        context.changeState(PeerConnectionOfferingState())
    }

    override fun setOffer(context: PeerConnectionClient, sdp: SessionDescription) {
        super.setOffer(context, sdp)
        // The remote offer is applied before the answering state takes over and creates the
        // answer.
        context.peerConnection.setRemoteDescription(sdp)
        context.changeState(PeerConnectionAnsweringState())
    }
}
