/*
 * Wraps a room participant record as a remote participant, created only through the internal
 * factory. Setting its video view stores the view, then forwards it with the participant id and a
 * false flag to participantAction, if one is set.
 */
package com.sendbird.calls

import com.sendbird.calls.internal.model.room.ParticipantObject
import com.sendbird.calls.internal.util.Logger

class RemoteParticipant private constructor(
    participantObject: ParticipantObject
) : Participant(
    participantObject,
) {

    internal var attachedTo: String = ""

    override var videoView: SendBirdVideoView? = null
        set(value) {
            // Logs the view currently attached, before it is replaced
            Logger.v("[RemoteParticipant] setVideoView(videoView: $videoView)")
            field = value
            // Runs after the field is assigned, so the videoView getter here returns the new view.
            participantAction?.setVideoView(participantId, false, videoView)
        }

    internal fun clearAttachedTo() {
        attachedTo = ""
    }

    companion object {
        internal fun createRemoteParticipant(participantObject: ParticipantObject): RemoteParticipant {
            return RemoteParticipant(participantObject)
        }
    }
}
