/*
 * Builds an authenticated DELETE for a room by its id. Unlike the other room requests here, it
 * implements ApiRequest directly instead of extending RoomRequest, and its body is an inline "{}"
 * literal.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.Respondable

internal class DeleteRoomRequest(
    val roomId: String
) : ApiRequest, Respondable<DeleteRoomResponse> {
    override val url: String = "/v1/rooms/${roomId}"
    override val method: ApiRequest.HttpRequestMethod = ApiRequest.HttpRequestMethod.DELETE
    override val isSessionTokenRequired: Boolean = true
    override val payload: String
        get() = "{}"
    override val responseClass = DeleteRoomResponse::class.java
}
