/*
 * Holds the signaling work shared by both handlers. It forwards what the local peer connection
 * produces to the call, tagged with the subclass's peerConnectionId. A local description is
 * compressed, then sent as an offer when this side initiated or as an answer otherwise. New and
 * removed ICE candidates are relayed as they arrive. Subclasses supply only the id, the tag and
 * the connection-state callbacks.
 */
package com.sendbird.calls.internal.directcall

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.internal.pc.PeerConnectionClientEvent
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.compress
import com.sendbird.calls.internal.util.toLogFormat
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

internal abstract class PeerConnectionClientEventImpl(val directCall: DirectCallImpl) : PeerConnectionClientEvent() {
    override fun onLocalDescription(isInitiator: Boolean, sdp: SessionDescription) {
        Logger.d("${directCall.tag()}[$tag] onLocalDescription() $peerConnectionId")
        sdp.description?.let {
            // Compression hands its result to a callback; a null or empty result sends nothing.
            it.compress { sdpData ->
                if (!sdpData.isNullOrEmpty()) {
                    if (isInitiator) {
                        directCall.sendOffer(sdpData, peerConnectionId)
                    } else {
                        directCall.sendAnswer(sdpData, peerConnectionId)
                    }
                }
            }
        }
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        Logger.d("${directCall.tag()}[$tag] onIceCandidate(${candidate.toLogFormat()}) $peerConnectionId")
        directCall.sendCandidateRequest(candidate, peerConnectionId)
    }

    override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
        Logger.d("${directCall.tag()}[$tag] onIceCandidatesRemoved(${candidates.size}) $peerConnectionId")
        directCall.sendRemoveCandidatesRequest(candidates, peerConnectionId)
    }

    /**
     * Read when each message is sent, so it may be null if no matching client exists at that
     * moment.
     */
    abstract val peerConnectionId: String?

    abstract val tag: String
}
