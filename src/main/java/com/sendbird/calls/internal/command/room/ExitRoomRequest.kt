/*
 * Builds the authenticated DELETE that removes a participant from a room. The room and participant
 * ids go into the path without encoding, and the body is the shared emptyJson value, set once at
 * construction.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.sendbird.calls.internal.util.emptyJson

internal class ExitRoomRequest(
    roomId: String,
    participantId: String
) : RoomRequest(), Respondable<ExitRoomResponse> {
    override val url: String = "/v1/rooms/${roomId}/participants/${participantId}"
    override val method: ApiRequest.HttpRequestMethod = ApiRequest.HttpRequestMethod.DELETE
    override val isSessionTokenRequired: Boolean = true
    override val payload: String = emptyJson
    override val responseClass = ExitRoomResponse::class.java
}
