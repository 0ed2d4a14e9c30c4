/*
 * Builds a session-authenticated PUT on a room's invitation path that declines the invitation from
 * inviterId. The body carries the action from RoomInvitationAction.DECLINE and the inviter's id,
 * and the reply is read as RoomDeclinedInvitationResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class RoomDeclinedInvitationRequest(
    roomId: String,
    private val inviterId: String
) : RoomRequest(), Respondable<RoomDeclinedInvitationResponse> {
    override val responseClass: Class<RoomDeclinedInvitationResponse>
        get() = RoomDeclinedInvitationResponse::class.java

    override val url: String = "/v1/rooms/$roomId/invitation"

    override val method: HttpRequestMethod = HttpRequestMethod.PUT

    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            return CommandFactory.gson.toJson(
                JsonObject().apply {
                    // Only this action value separates the request from an acceptance, which sends
                    // the same fields to the same path with the same method.
                    addProperty("action", RoomInvitationAction.DECLINE.action)
                    addProperty("inviter_id", inviterId)
                }
            )
        }
}
