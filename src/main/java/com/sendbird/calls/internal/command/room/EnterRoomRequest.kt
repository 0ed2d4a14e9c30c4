/*
 * Builds the authenticated POST to a room's participants path. Its JSON body is serialised with
 * the shared Gson instance and holds the audio, video and kick-siblings flags.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class EnterRoomRequest(
    roomId: String,
    internal val isAudioOn: Boolean,
    internal val isVideoOn: Boolean,
    private val kickSiblings: Boolean
) : RoomRequest(), Respondable<EnterRoomResponse> {
    override val url: String = "/v1/rooms/${roomId}/participants"
    override val method: ApiRequest.HttpRequestMethod = ApiRequest.HttpRequestMethod.POST
    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            val root = JsonObject().apply {
                addProperty("is_audio_on", isAudioOn)
                addProperty("is_video_on", isVideoOn)
                // The kickSiblings value is private, while the audio and video flags are internal
                // and can be read back. An example body is
                // {"is_audio_on":true,"is_video_on":false,"kick_siblings":false}.
                addProperty("kick_siblings", kickSiblings)
            }
            return CommandFactory.gson.toJson(root)
        }

    override val responseClass = EnterRoomResponse::class.java
}
