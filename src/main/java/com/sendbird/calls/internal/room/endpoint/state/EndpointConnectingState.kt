/*
 * Applies the room server's answer SDP to the peer connection and waits for the outcome. A
 * successful connection moves to EndpointConnectedState. A close or an error moves to
 * EndpointDisconnectedState without firing onDisconnected, because the handler flag stays at its
 * default. The temporary event handler is swapped in only for the length of this wait.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.internal.pc.PeerConnectionClientEvent
import com.sendbird.calls.internal.util.Logger
import org.webrtc.SessionDescription

internal class EndpointConnectingState(
    private val context: EndpointStateContext,
    private val sdp: String
) : EndpointState {
    override val stateName: String = "EndpointConnectingState"

    override fun onCreate() {
        super.onCreate()

        setRemoteDescription(sdp)
    }

    private fun setRemoteDescription(sdp: String) {
        val peerConnectionClient = context.endpoint.peerConnectionClient
        // The previous handler is saved so that each outcome can put it back before changing
        // state, which leaves the next state free to install its own.
        val oldPeerConnectionClientEvent = peerConnectionClient.peerConnectionClientEvent

        peerConnectionClient.peerConnectionClientEvent = object : PeerConnectionClientEvent() {
            override fun onPeerConnectionConnected() {
                peerConnectionClient.peerConnectionClientEvent = oldPeerConnectionClientEvent
                // Unlike the two failure paths below, this transition is made directly inside the
                // callback rather than through context.execute.
                context.currentState = EndpointConnectedState(context)
            }

            override fun onPeerConnectionClosed() {
                peerConnectionClient.peerConnectionClientEvent = oldPeerConnectionClientEvent

                Logger.e("[$stateName] connection failed")
                context.execute {
                    context.currentState = EndpointDisconnectedState(context)
                }
            }

            override fun onPeerConnectionError(description: String) {
                peerConnectionClient.peerConnectionClientEvent = oldPeerConnectionClientEvent

                Logger.e("[$stateName] connection failed")
                context.execute {
                    context.currentState = EndpointDisconnectedState(context)
                }
            }
        }

        // The SDP is wrapped as an ANSWER because it is the server's reply to the offer made in
        // EndpointOfferingState. The handler is set before this call so that an early outcome is
        // caught.
        peerConnectionClient.setRemoteDescription(
            SessionDescription(SessionDescription.Type.ANSWER, sdp)
        )
    }

    override fun connect() {
        super.connect()
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        context.currentState = EndpointClosingState(context, shouldDeleteEndpoint)
    }
}
