// Stand-in for the SendBird Calls SDK's DirectCall, written from its implementation DirectCallImpl and its callers in this tree: the public face of a 1:1 call.
package com.sendbird.calls

import android.content.Intent
import com.sendbird.calls.handler.CaptureVideoViewHandler
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.ConnectionQualityListener
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.DirectCallListener
import com.sendbird.calls.handler.RecordingStartedHandler

interface DirectCall {
    val callId: String?
    val isVideoCall: Boolean
    val myRole: DirectCallUserRole?
    val caller: DirectCallUser?
    val callee: DirectCallUser?
    val localUser: DirectCallUser?
    val remoteUser: DirectCallUser?
    val endResult: DirectCallEndResult
    val endedBy: DirectCallUser?
    val duration: Long
    val startedAt: Long
    val isEnded: Boolean
    val isOngoing: Boolean
    val isOnHold: Boolean
    val isLocalVideoEnabled: Boolean
    val isRemoteVideoEnabled: Boolean
    val isLocalAudioEnabled: Boolean
    val isRemoteAudioEnabled: Boolean
    val isLocalScreenShareEnabled: Boolean
    val callLog: DirectCallLog?
    val localRecordingStatus: RecordingStatus
    val remoteRecordingStatus: RecordingStatus
    val ringingSource: RingingSource?
    val customItems: Map<String, String>
    val currentAudioDevice: AudioDevice?
    val availableAudioDevices: Set<AudioDevice>
    val currentVideoDevice: VideoDevice?
    val availableVideoDevices: List<VideoDevice>

    fun setListener(listener: DirectCallListener?)
    fun setConnectionQualityListener(mode: ConnectionQualityMonitoringMode, listener: ConnectionQualityListener)
    fun removeConnectionQualityListener()

    fun accept(params: AcceptParams?)
    fun end()
    fun hold(handler: CompletionHandler?)
    fun unhold(force: Boolean, handler: CompletionHandler?)

    fun muteMicrophone(): Boolean
    fun unmuteMicrophone(): Boolean
    fun selectAudioDevice(audioDevice: AudioDevice, handler: CompletionHandler?)
    fun fetchBluetoothDevices()

    fun startVideo()
    fun stopVideo()
    fun resumeVideoCapturer()
    fun selectVideoDevice(videoDevice: VideoDevice, handler: CompletionHandler?)
    fun switchCamera(handler: CompletionHandler?)
    fun setLocalVideoView(videoView: SendBirdVideoView?)
    fun setRemoteVideoView(videoView: SendBirdVideoView?)
    fun captureLocalVideoView(handler: CaptureVideoViewHandler?)
    fun captureRemoteVideoView(handler: CaptureVideoViewHandler?)

    fun startScreenShare(mediaProjectionPermissionResultData: Intent, handler: CompletionHandler?)
    fun stopScreenShare(handler: CompletionHandler?)

    fun startRecording(options: RecordingOptions, handler: RecordingStartedHandler?)
    fun stopRecording(recordingId: String): Boolean

    fun updateCustomItems(customItems: Map<String, String>, handler: CustomItemsHandler?)
    fun deleteCustomItems(customItemKeys: Set<String>?, handler: CustomItemsHandler?)
    fun deleteAllCustomItems(handler: CustomItemsHandler?)
}
