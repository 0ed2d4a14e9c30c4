/*
 * Describes a session-authenticated GET that reads the custom items of the room identified by
 * callId, with an empty-string payload and RoomFetchCustomItemsResponse as the reply type.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest

internal class RoomFetchCustomItemsRequest(callId: String) : RoomRequest(),
    Respondable<RoomFetchCustomItemsResponse> {
    override val responseClass: Class<RoomFetchCustomItemsResponse>
        get() = RoomFetchCustomItemsResponse::class.java

    /**
     * This is the same path the delete request uses, so only the HTTP method decides between
     * reading and removing the items.
     */
    override val url: String = "/v1/rooms/$callId/custom_items"

    override val method: HttpRequestMethod = HttpRequestMethod.GET

    override val isSessionTokenRequired: Boolean = true

    override val payload: String = ""
}
