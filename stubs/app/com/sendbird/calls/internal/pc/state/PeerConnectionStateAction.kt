// Stand-in for the SendBird Calls SDK's PeerConnectionStateAction, written from its implementation PeerConnectionState: the inputs of the peer connection state machine.
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import org.webrtc.SessionDescription

internal interface PeerConnectionStateAction {
    fun createOffer(context: PeerConnectionClient)
    fun setOffer(context: PeerConnectionClient, sdp: SessionDescription)
    fun setAnswer(context: PeerConnectionClient, sdp: SessionDescription)
    fun onIceConnected(context: PeerConnectionClient)
    fun onIceDisconnected(context: PeerConnectionClient)
    fun onIceFailed(context: PeerConnectionClient)
    fun close(context: PeerConnectionClient)
    fun onPeerConnectionClosed(context: PeerConnectionClient)
}
