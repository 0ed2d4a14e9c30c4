/*
 * Builds a session-authenticated PUT that switches one participant's audio on or off in a room.
 * The room and participant ids only shape the path, and the on flag is the only body field. The
 * reply is parsed as ParticipantAudioChangedResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class ParticipantAudioChangedRequest(
    roomId: String,
    participantId: String,
    val on: Boolean
) : RoomRequest(), Respondable<ParticipantAudioChangedResponse> {
    override val responseClass: Class<ParticipantAudioChangedResponse>
        get() = ParticipantAudioChangedResponse::class.java

    override val url: String = "/v1/rooms/$roomId/participants/$participantId/audio"

    override val method: HttpRequestMethod = HttpRequestMethod.PUT

    override val isSessionTokenRequired: Boolean = true

    /**
     * Serialized again on every read from on, so with on = false the body is {"on":false}.
     */
    override val payload: String
        get() {
            return CommandFactory.gson.toJson(
                JsonObject().apply {
                    addProperty("on", on)
                }
            )
        }
}
