// Stand-in for the SendBird Calls SDK's PeerConnectionReconnectionFailedState, written from its caller PeerConnectionReconnectingState: ICE failed again and no ICE restart is allowed.
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient

internal class PeerConnectionReconnectionFailedState : PeerConnectionState() {
    override val stateName: String = "PeerConnectionReconnectionFailedState"

    override fun onCreate(context: PeerConnectionClient) {
        context.peerConnectionClientEvent?.onPeerConnectionReconnectionFailed()
    }

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun onIceConnected(context: PeerConnectionClient) {
        super.onIceConnected(context)
        context.changeState(PeerConnectionConnectedState())
    }
}
