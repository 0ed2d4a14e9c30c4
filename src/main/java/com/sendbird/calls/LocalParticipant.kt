/*
 * Gives the local user control over their own microphone, camera and video view in a room. Each
 * control passes this participant's id to the inherited participantAction. Mute and video calls
 * update the mirrored isAudioEnabled or isVideoEnabled only when the action returns true. Every
 * control does nothing while no action is attached.
 */
package com.sendbird.calls

import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.model.room.ParticipantObject
import com.sendbird.calls.internal.util.Logger

class LocalParticipant private constructor(participantObject: ParticipantObject) :
    Participant(participantObject) {

    /**
     * The setter passes true as the local flag. With no action attached, it only stores the view.
     */
    override var videoView: SendBirdVideoView? = null
        set(value) {
            Logger.v("[LocalParticipant] setVideoView(videoView: $value)")
            field = value
            participantAction?.setVideoView(participantId, true, field)
        }

    fun muteMicrophone() {
        Logger.v("[LocalParticipant] muteMicrophone()")
        // The == true check means a null action or a false result leaves isAudioEnabled unchanged.
        if (participantAction?.muteMicrophone(participantId) == true) {
            isAudioEnabled = false
        }
    }

    fun unmuteMicrophone() {
        Logger.v("[LocalParticipant] unmuteMicrophone()")
        if (participantAction?.unmuteMicrophone(participantId) == true) {
            isAudioEnabled = true
        }
    }

    fun fetchBluetoothDevices() {
        participantAction?.fetchBluetoothDevices(participantId)
    }

    fun stopVideo() {
        if (participantAction?.stopVideo(participantId) == true) {
            isVideoEnabled = false
        }
    }

    fun startVideo() {
        if (participantAction?.startVideo(participantId) == true) {
            isVideoEnabled = true
        }
    }

    /**
     * The handler is reached only through participantAction, so with no action attached it is
     * never invoked.
     */
    fun switchCamera(handler: CompletionHandler?) {
        participantAction?.switchCamera(participantId, handler)
    }

    fun resumeVideoCapturer() {
        participantAction?.resumeVideoCapturer(participantId)
    }

    companion object {
        /**
         * Private constructor; this internal factory is the only way to build one.
         */
        internal fun createLocalParticipant(participantObject: ParticipantObject): LocalParticipant {
            return LocalParticipant(participantObject)
        }
    }
}
