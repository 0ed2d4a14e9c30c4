// Stand-in for the SendBird Calls SDK's ParticipantAction, written from its callers Participant/LocalParticipant/RemoteParticipant and its implementations AudioMcuParticipantManager and FullMeshParticipantManager.
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdVideoView
import com.sendbird.calls.handler.CompletionHandler

internal interface ParticipantAction {
    fun setVideoView(participantId: String, isLocal: Boolean, videoView: SendBirdVideoView?)
    fun muteMicrophone(participantId: String): Boolean
    fun unmuteMicrophone(participantId: String): Boolean
    fun fetchBluetoothDevices(participantId: String)
    fun stopVideo(participantId: String): Boolean
    fun startVideo(participantId: String): Boolean
    fun switchCamera(participantId: String, handler: CompletionHandler?)
    fun resumeVideoCapturer(participantId: String)
}
