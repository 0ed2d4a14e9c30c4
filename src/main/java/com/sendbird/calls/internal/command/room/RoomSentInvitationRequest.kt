/*
 * Builds the POST request that invites one user, by ID, to a room, sending only invitee_id as JSON
 * and reading the reply as RoomSentInvitationResponse, which carries the room, inviter and
 * invitee.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class RoomSentInvitationRequest(
    roomId: String,
    private val inviteeId: String
) : RoomRequest(), Respondable<RoomSentInvitationResponse> {

    /**
     * Shares its path with the received-invitation request; only the method and body tell the two
     * apart.
     */
    override val url: String = "/v1/rooms/$roomId/invitation"
    override val method: HttpRequestMethod = HttpRequestMethod.POST
    override val isSessionTokenRequired: Boolean = true

    override val payload: String get() {
        return JsonObject().apply {
            addProperty("invitee_id", inviteeId)
        }.let {
            CommandFactory.gson.toJson(it)
        }
    }

    override val responseClass: Class<*> get() {
        return RoomSentInvitationResponse::class.java
    }

}
