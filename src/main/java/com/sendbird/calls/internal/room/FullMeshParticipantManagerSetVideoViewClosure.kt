/*
 * Attaches a video view to an endpoint's peer connection client, in the local or remote slot
 * chosen by isLocal. The client must be non-null, because !! throws otherwise.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdVideoView
import com.sendbird.calls.internal.room.endpoint.Endpoint

internal class FullMeshParticipantManagerSetVideoViewClosure(
    private val isLocal: Boolean,
    private val endpoint: Endpoint,
    private val videoView: SendBirdVideoView?
) : () -> Unit {
    override fun invoke() {
        if (this.isLocal) {
            this.endpoint.peerConnectionClient!!.setLocalVideoView(this.videoView)
        } else {
            this.endpoint.peerConnectionClient!!.setRemoteVideoView(this.videoView)
        }
    }
}
