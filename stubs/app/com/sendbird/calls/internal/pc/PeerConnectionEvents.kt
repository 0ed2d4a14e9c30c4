// Stand-in for the SendBird Calls SDK's PeerConnectionEvents, written from its implementation PeerConnectionClient.PeerConnectionEventsImpl: what a PeerConnection reports (after AppRTC's interface of that name).
package com.sendbird.calls.internal.pc

import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

internal interface PeerConnectionEvents {
    fun onLocalDescription(isInitiator: Boolean, sdp: SessionDescription?)
    fun onIceCandidate(candidate: IceCandidate)
    fun onIceCandidatesRemoved(candidates: Array<IceCandidate>)
    fun onIceConnected()
    fun onIceDisconnected()
    fun onIceFailed()
    fun onConnected()
    fun onDisconnected()
    fun onFailed()
    fun onPeerConnectionClosed()
    fun onPeerConnectionStatsReady(reports: Array<out StatsReport>)
    fun onPeerConnectionError(description: String)
    fun onPeerConnectionAudioError(description: String)
    fun onLocalVideoSettingsChanged()
}
