/*
 * Builds the PUT request that sends a new SDP string for one endpoint of a participant in a room,
 * with the SDP as the only JSON field, and reads the reply as UpdateEndpointResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class UpdateEndpointRequest(
    internal val roomId: String,
    internal val participantId: String,
    internal val endpointId: String,
    internal val sdp: String
) : RoomRequest(), Respondable<UpdateEndpointResponse> {

    /**
     * The room, participant and endpoint are chosen by the path alone, so the body carries nothing
     * but the SDP.
     */
    override val url: String = "/v1/rooms/$roomId/participants/$participantId/endpoints/$endpointId"
    override val method: HttpRequestMethod = HttpRequestMethod.PUT
    override val isSessionTokenRequired: Boolean = true

    override val payload: String get() {
        return JsonObject().apply {
            addProperty("sdp", sdp)
        }.let {
            CommandFactory.gson.toJson(it)
        }
    }

    override val responseClass: Class<*> get() {
        return UpdateEndpointResponse::class.java
    }

}
