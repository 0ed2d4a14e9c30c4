/*
 * Builds a session-authenticated POST that attaches one of a participant's endpoints within a room
 * to the target named by attachTo. Unlike its sibling requests, it keeps all four constructor
 * values as internal properties, so other code in the module can read them after construction.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class RoomAttachRequest(
    internal val roomId: String,
    internal val myParticipantId: String,
    internal val endpointId: String,
    internal val attachTo: String
) : RoomRequest(), Respondable<RoomAttachResponse> {
    override val responseClass: Class<RoomAttachResponse>
        get() = RoomAttachResponse::class.java

    /**
     * The endpoint is nested under the participant, which is nested under the room.
     */
    override val url: String = "/v1/rooms/$roomId/participants/$myParticipantId/endpoints/$endpointId/attach"

    override val method: HttpRequestMethod = HttpRequestMethod.POST

    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            return CommandFactory.gson.toJson(
                JsonObject().apply {
                    // attach_to is the only body field, so attachTo = "x" gives {"attach_to":"x"}.
                    addProperty("attach_to", attachTo)
                }
            )
        }
}
