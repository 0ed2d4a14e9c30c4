/*
 * Offering side of an ICE restart. On entry it requests a new offer with the flag set to true,
 * unlike the false used from idle, and returns to connected once ICE connects.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient

internal class PeerConnectionIceRestartOfferingState : PeerConnectionState() {
    override val stateName: String = "PeerConnectionIceRestartOfferingState"

    override fun onCreate(context: PeerConnectionClient) {
        context.peerConnection.createOffer(true)
    }

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun onIceConnected(context: PeerConnectionClient) {
        super.onIceConnected(context)
        context.changeState(PeerConnectionConnectedState())
    }
}
