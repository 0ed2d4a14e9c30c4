// Stand-in for the SendBird Calls SDK's PeerConnectionClosedState, written from its callers in this folder and PeerConnectionClient: closes the native peer connection and reports when it is gone.
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import com.sendbird.calls.internal.util.Logger

internal class PeerConnectionClosedState : PeerConnectionState() {
    override val stateName: String = "PeerConnectionClosedState"

    override fun onCreate(context: PeerConnectionClient) {
        context.peerConnection.close()
    }

    override fun onDestroy(context: PeerConnectionClient) {}

    override fun close(context: PeerConnectionClient) {
        Logger.d("[$stateName][isInitiator: ${context.isInitiator}] close() already closed.")
    }

    override fun onPeerConnectionClosed(context: PeerConnectionClient) {
        super.onPeerConnectionClosed(context)
        context.peerConnectionClientEvent?.onPeerConnectionClosed()
    }
}
