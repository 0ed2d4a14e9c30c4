/*
 * Builds the PUT request that tells the server an invitation to a room from the given inviter was
 * received, sent with a session token as a JSON body of action and inviter_id, with the reply read
 * as RoomReceivedInvitationResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class RoomReceivedInvitationRequest(
    roomId: String,
    private val inviterId: String
) : RoomRequest(), Respondable<RoomReceivedInvitationResponse> {

    override val url: String = "/v1/rooms/$roomId/invitation"
    override val method: HttpRequestMethod = HttpRequestMethod.PUT
    override val isSessionTokenRequired: Boolean = true

    override val payload: String get() {
        return JsonObject().apply {
            // The action field marks this PUT as a receipt; RoomSentInvitationRequest uses the
            // same path with POST to send an invitation.
            addProperty("action", RoomInvitationAction.RECEIVE.action)
            addProperty("inviter_id", inviterId)
        }.let {
            CommandFactory.gson.toJson(it)
        }
    }

    override val responseClass: Class<*> get() {
        return RoomReceivedInvitationResponse::class.java
    }

}
