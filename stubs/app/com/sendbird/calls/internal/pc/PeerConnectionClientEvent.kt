// Stand-in for the SendBird Calls SDK's PeerConnectionClientEvent, written from its subclasses in this tree: what a PeerConnectionClient reports to its owner (a direct call or a room endpoint).
package com.sendbird.calls.internal.pc

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

internal abstract class PeerConnectionClientEvent {
    open fun onLocalDescription(isInitiator: Boolean, sdp: SessionDescription) {}
    open fun onIceCandidate(candidate: IceCandidate) {}
    open fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}
    open fun onPeerConnectionConnected() {}
    open fun onPeerConnectionReconnecting() {}
    open fun onPeerConnectionReconnectionFailed() {}
    open fun onPeerConnectionClosed() {}
    open fun onPeerConnectionError(description: String) {}
    open fun onLocalVideoSettingsChanged() {}
}
