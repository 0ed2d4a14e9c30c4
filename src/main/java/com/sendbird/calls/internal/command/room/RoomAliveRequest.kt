/*
 * Describes a session-authenticated POST to a participant's alive path in a room, sent with an
 * emptyJson body and answered by RoomAliveResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.sendbird.calls.internal.util.emptyJson

internal class RoomAliveRequest(
    roomId: String,
    participantId: String,
) : RoomRequest(), Respondable<RoomAliveResponse> {
    override val responseClass: Class<RoomAliveResponse>
        get() = RoomAliveResponse::class.java

    /**
     * Nothing is sent beyond the path, so the two ids alone identify which participant the call
     * concerns.
     */
    override val url: String = "/v1/rooms/$roomId/participants/$participantId/alive"

    override val method: HttpRequestMethod = HttpRequestMethod.POST

    override val isSessionTokenRequired: Boolean = true

    override val payload: String = emptyJson
}
