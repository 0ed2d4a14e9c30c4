// Stand-in for the SendBird Calls SDK's tasks that PeerConnection runs on its executor for WebRTC callbacks, written from their caller PeerConnection (after AppRTC's PeerConnectionClient observers).
package com.sendbird.calls.internal.pc

import com.sendbird.calls.internal.util.Logger
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

internal class ReportErrorTask(
    private val isAudioError: Boolean,
    private val peerConnection: PeerConnection,
    private val errorMessage: String
) : () -> Unit {
    override fun invoke() {
        Logger.e(peerConnection.tag() + " error: $errorMessage")
        if (isAudioError) {
            peerConnection.events.onPeerConnectionAudioError(errorMessage)
        } else if (!peerConnection.isErrorOccurred) {
            peerConnection.isErrorOccurred = true
            peerConnection.events.onPeerConnectionError(errorMessage)
        }
    }
}

internal class OnIceCandidateTask(
    private val peerConnection: PeerConnection,
    private val candidate: IceCandidate
) : () -> Unit {
    override fun invoke() {
        peerConnection.events.onIceCandidate(candidate)
    }
}

internal class OnIceCandidatesRemovedTask(
    private val peerConnection: PeerConnection,
    private val candidates: Array<IceCandidate>
) : () -> Unit {
    override fun invoke() {
        peerConnection.events.onIceCandidatesRemoved(candidates)
    }
}

internal class OnIceConnectionChangeTask(
    private val peerConnection: PeerConnection,
    private val newState: org.webrtc.PeerConnection.IceConnectionState
) : () -> Unit {
    override fun invoke() {
        Logger.v(peerConnection.tag() + " IceConnectionState: $newState")
        when (newState) {
            org.webrtc.PeerConnection.IceConnectionState.CONNECTED -> peerConnection.events.onIceConnected()
            org.webrtc.PeerConnection.IceConnectionState.DISCONNECTED -> peerConnection.events.onIceDisconnected()
            org.webrtc.PeerConnection.IceConnectionState.FAILED -> peerConnection.events.onIceFailed()
            else -> {}
        }
    }
}

internal class OnConnectionChangeTask(
    private val peerConnection: PeerConnection,
    private val newState: org.webrtc.PeerConnection.PeerConnectionState
) : () -> Unit {
    override fun invoke() {
        Logger.v(peerConnection.tag() + " PeerConnectionState: $newState")
        when (newState) {
            org.webrtc.PeerConnection.PeerConnectionState.CONNECTED -> peerConnection.events.onConnected()
            org.webrtc.PeerConnection.PeerConnectionState.DISCONNECTED -> peerConnection.events.onDisconnected()
            org.webrtc.PeerConnection.PeerConnectionState.FAILED -> peerConnection.events.onFailed()
            else -> {}
        }
    }
}

/** Sets a newly created offer or answer as the local description. */
internal class OnCreateSuccessTask(
    private val peerConnection: PeerConnection,
    private val sdp: SessionDescription
) : () -> Unit {
    override fun invoke() {
        if (peerConnection.isErrorOccurred) return
        Logger.d(peerConnection.tag() + " set local SDP (${sdp.type})")
        peerConnection.peerConnection?.setLocalDescription(peerConnection.SDPObserver(), sdp)
    }
}

/**
 * Runs after a local or remote description was set: sends the local description once it is in place,
 * drains the queued remote candidates once both descriptions are set, and answers a renegotiating offer.
 */
internal class OnSetSuccessTask(private val peerConnection: PeerConnection) : () -> Unit {
    override fun invoke() {
        val nativePeerConnection = peerConnection.peerConnection ?: return
        if (peerConnection.isErrorOccurred) return
        val signalingState = nativePeerConnection.signalingState()
        Logger.d(peerConnection.tag() + " SDP set successfully. signalingState: $signalingState")
        if (peerConnection.isInitiator) {
            if (signalingState == org.webrtc.PeerConnection.SignalingState.HAVE_LOCAL_OFFER) {
                peerConnection.events.onLocalDescription(true, peerConnection.localSdp)
            } else {
                peerConnection.isIceRestarting = false
                peerConnection.drainCandidates()
            }
        } else {
            when (signalingState) {
                org.webrtc.PeerConnection.SignalingState.STABLE -> {
                    peerConnection.events.onLocalDescription(false, peerConnection.localSdp)
                    peerConnection.drainCandidates()
                }
                org.webrtc.PeerConnection.SignalingState.HAVE_REMOTE_OFFER -> {
                    // A new offer after the first answer (ICE restart): answer it again.
                    if (peerConnection.localSdp != null) {
                        peerConnection.localSdp = null
                        peerConnection.createAnswer()
                    }
                }
                else -> {}
            }
        }
    }
}
