/*
 * Builds the authenticated POST that creates an endpoint for a participant in a room. The JSON
 * body holds the SDP and the audio and video directions and is serialised by the shared Gson
 * instance. The constructor values stay readable as internal fields.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.sendbird.calls.internal.pc.Direction
import com.google.gson.JsonObject

internal class CreateEndpointRequest(
    internal val roomId: String,
    internal val participantId: String,
    internal val sdp: String,
    internal val audioDirection: Direction,
    internal val videoDirection: Direction
) : RoomRequest(), Respondable<CreateEndpointResponse> {
    /**
     * The room and participant ids go into the path without URL encoding.
     */
    override val url: String = "/v1/rooms/${roomId}/participants/${participantId}/endpoints"
    override val method: ApiRequest.HttpRequestMethod = ApiRequest.HttpRequestMethod.POST
    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            val root = JsonObject().apply {
                addProperty("sdp", sdp)
                // Each direction is sent as its asString value, for example
                // {"sdp":…,"audio_attr":<audio asString>,"video_attr":<video asString>}.
                addProperty("audio_attr", audioDirection.asString)
                addProperty("video_attr", videoDirection.asString)
            }
            return CommandFactory.gson.toJson(root)
        }

    override val responseClass = CreateEndpointResponse::class.java
}
