/*
 * Builds a session-authenticated DELETE on a room's invitation path that cancels the invitation
 * sent to inviteeId. The body names only the invitee, and the reply is read as
 * RoomCanceledInvitationResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class RoomCanceledInvitationRequest(
    roomId: String,
    private val inviteeId: String
) : RoomRequest(), Respondable<RoomCanceledInvitationResponse> {
    override val responseClass: Class<RoomCanceledInvitationResponse>
        get() = RoomCanceledInvitationResponse::class.java

    override val url: String = "/v1/rooms/$roomId/invitation"

    override val method: HttpRequestMethod = HttpRequestMethod.DELETE

    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            return CommandFactory.gson.toJson(
                JsonObject().apply {
                    // Accept and decline send inviter_id with PUT and an action field. This
                    // request names the invitee instead and has no action field, so the DELETE
                    // method marks it as a cancellation.
                    addProperty("invitee_id", inviteeId)
                }
            )
        }
}
