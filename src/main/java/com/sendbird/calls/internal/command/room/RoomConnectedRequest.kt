/*
 * Describes a session-authenticated POST to an endpoint's connected path within a room, with an
 * emptyJson body and RoomConnectedResponse as the reply type.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.sendbird.calls.internal.util.emptyJson

internal class RoomConnectedRequest(
    roomId: String,
    participantId: String,
    endpointId: String
) : RoomRequest(), Respondable<RoomConnectedResponse> {
    override val responseClass: Class<RoomConnectedResponse>
        get() = RoomConnectedResponse::class.java

    /**
     * All three ids are interpolated as given at construction. An empty id leaves an empty path
     * segment, for example "/v1/rooms//participants/…".
     */
    override val url: String = "/v1/rooms/$roomId/participants/$participantId/endpoints/$endpointId/connected"

    override val method: HttpRequestMethod = HttpRequestMethod.POST

    override val isSessionTokenRequired: Boolean = true

    override val payload: String = emptyJson
}
