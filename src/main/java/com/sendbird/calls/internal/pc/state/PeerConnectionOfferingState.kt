/*
 * Offerer waiting for its answer. The remote answer becomes the remote description, then ICE
 * success leads to connected and ICE failure to closed.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import org.webrtc.SessionDescription

internal class PeerConnectionOfferingState : PeerConnectionState() {
    override val stateName: String = "PeerConnectionOfferingState"

    /**
     * Nothing to do on entry, because idle requests the offer before switching here.
     */
    override fun onCreate(context: PeerConnectionClient) {}

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun setAnswer(context: PeerConnectionClient, sdp: SessionDescription) {
        super.setAnswer(context, sdp)
        context.peerConnection.setRemoteDescription(sdp)
    }

    override fun onIceConnected(context: PeerConnectionClient) {
        super.onIceConnected(context)
        context.changeState(PeerConnectionConnectedState())
    }

    override fun onIceFailed(context: PeerConnectionClient) {
        super.onIceFailed(context)
        context.changeState(PeerConnectionClosedState())
    }
}
