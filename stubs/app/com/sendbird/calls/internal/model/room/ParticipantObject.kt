// Stand-in for the SendBird Calls SDK's ParticipantObject, written from its callers Participant and the room events: a participant as the server describes it.
package com.sendbird.calls.internal.model.room

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.ParticipantState
import com.sendbird.calls.User

class ParticipantObject internal constructor(
    @SerializedName("participant_id") val participantId: String,
    @SerializedName("entered_at") val enteredAt: Long,
    @SerializedName("updated_at") val updatedAt: Long,
    @SerializedName("exited_at") val exitedAt: Long?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("state") val state: ParticipantState,
    @SerializedName("user") val user: User,
    @SerializedName("client_id") val clientId: String,
    @SerializedName("is_video_on") val isVideoOn: Boolean,
    @SerializedName("is_audio_on") val isAudioOn: Boolean,
)
