package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.sendbird.calls.shadow.com.google.gson.JsonObject

internal class RoomSentInvitationRequest(
    roomId: String,
    private val inviteeId: String
) : RoomRequest(), Respondable<RoomSentInvitationResponse> {

    override val url: String = "/v1/rooms/$roomId/invitation"
    override val method: HttpRequestMethod = HttpRequestMethod.POST
    override val isSessionTokenRequired: Boolean = true

    override fun getPayload(): String {
        return JsonObject().apply {
            addProperty("invitee_id", inviteeId)
        }.let {
            CommandFactory.gson.toJson(it)
        }
    }

    override fun getResponseClass(): Class<*> {
        return RoomSentInvitationResponse::class.java
    }

}
