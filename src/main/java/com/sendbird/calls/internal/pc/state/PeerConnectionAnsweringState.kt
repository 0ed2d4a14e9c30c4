/*
 * Answerer's state once a remote offer has been applied. On entry it creates the local answer,
 * then waits on ICE, moving to connected on success or to closed on failure.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient

internal class PeerConnectionAnsweringState : PeerConnectionState() {
    override val stateName: String = "PeerConnectionAnsweringState"

    override fun onCreate(context: PeerConnectionClient) {
        context.peerConnection.createAnswer()
    }

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun onIceConnected(context: PeerConnectionClient) {
        super.onIceConnected(context)
        context.changeState(PeerConnectionConnectedState())
    }

    override fun onIceFailed(context: PeerConnectionClient) {
        super.onIceFailed(context)
        context.changeState(PeerConnectionClosedState())
    }
}
