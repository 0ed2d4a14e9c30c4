/*
 * Builds a session-authenticated PUT on a room's invitation path that accepts an invitation. The
 * body pairs the action taken from RoomInvitationAction.ACCEPT with the inviter's id, and the
 * reply is read as RoomAcceptedInvitationResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class RoomAcceptedInvitationRequest(
    roomId: String,
    private val inviterId: String
) : RoomRequest(), Respondable<RoomAcceptedInvitationResponse> {
    override val responseClass: Class<RoomAcceptedInvitationResponse>
        get() = RoomAcceptedInvitationResponse::class.java

    override val url: String = "/v1/rooms/$roomId/invitation"

    override val method: HttpRequestMethod = HttpRequestMethod.PUT

    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            return CommandFactory.gson.toJson(
                JsonObject().apply {
                    // The decline request uses this same path and method and differs only in this
                    // action value, so the body alone tells the server which answer was given.
                    addProperty("action", RoomInvitationAction.ACCEPT.action)
                    addProperty("inviter_id", inviterId)
                }
            )
        }
}
