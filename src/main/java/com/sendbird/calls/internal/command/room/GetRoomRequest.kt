/*
 * Describes a session-authenticated GET that reads one room by id and has the reply parsed into
 * GetRoomResponse through responseClass.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.sendbird.calls.internal.util.emptyJson

internal class GetRoomRequest(roomId: String) : RoomRequest(), Respondable<GetRoomResponse> {
    override val responseClass: Class<GetRoomResponse> get() = GetRoomResponse::class.java

    /**
     * The room id is interpolated once, at construction, so the path stays fixed for the life of
     * the object.
     */
    override val url: String = "/v1/rooms/$roomId"

    override val method: HttpRequestMethod = HttpRequestMethod.GET

    override val isSessionTokenRequired: Boolean = true

    override val payload: String = emptyJson
}
