/*
 * Holds one room participant's state, copied from a ParticipantObject at construction and
 * refreshed by update. participantId, enteredAt and clientId stay fixed, while the other fields
 * follow each update. Attaching a ParticipantAction hands it the current video view.
 */
package com.sendbird.calls

import com.sendbird.calls.internal.model.room.ParticipantObject
import com.sendbird.calls.internal.room.ParticipantAction
import java.io.Serializable

sealed class Participant protected constructor(participantObject: ParticipantObject) :
    Serializable {

    internal var participantAction: ParticipantAction? = null
        set(value) {
            // Before storing it, a new action gets this participant's id, whether it is a
            // LocalParticipant, and the current videoView. A null value skips this call but still
            // clears the field.
            value?.setVideoView(
                participantId,
                this is LocalParticipant,
                videoView
            )
            field = value
        }

    abstract var videoView: SendBirdVideoView?

    val participantId: String
    val enteredAt: Long
    var updatedAt: Long internal set
    var exitedAt: Long? internal set
    var duration: Long? internal set
    var state: ParticipantState internal set
    var user: User internal set
    var isAudioEnabled: Boolean internal set
    var isVideoEnabled: Boolean internal set
    internal val clientId: String

    init {
        participantId = participantObject.participantId
        enteredAt = participantObject.enteredAt
        updatedAt = participantObject.updatedAt
        exitedAt = participantObject.exitedAt
        duration = participantObject.duration
        state = participantObject.state
        user = participantObject.user
        clientId = participantObject.clientId
        isVideoEnabled = participantObject.isVideoOn
        isAudioEnabled = participantObject.isAudioOn
    }

    /**
     * Overwrites only the internally settable fields. participantAction and videoView are left
     * unchanged.
     */
    internal fun update(participantObject: ParticipantObject) {
        updatedAt = participantObject.updatedAt
        exitedAt = participantObject.exitedAt
        duration = participantObject.duration
        state = participantObject.state
        user = participantObject.user
        isVideoEnabled = participantObject.isVideoOn
        isAudioEnabled = participantObject.isAudioOn
    }
}
