/*
 * Builds the authenticated POST that creates a room. The JSON body holds the room type and any
 * custom items and is serialised by the shared Gson instance.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.RoomParams
import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class CreateRoomRequest(
    private val roomParams: RoomParams
) : RoomRequest(), Respondable<CreateRoomResponse> {
    override val url: String = "/v1/rooms"
    override val method: ApiRequest.HttpRequestMethod = ApiRequest.HttpRequestMethod.POST
    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            val root = JsonObject().apply {
                addProperty("type", roomParams.roomType.asString)
                // An empty custom item map leaves the key out, so the body is only the type. With
                // one item x=1 the body becomes {"type":<type>,"custom_items":{"x":"1"}}.
                if (roomParams.customItems.isNotEmpty()) {
                    val items = JsonObject()
                    roomParams.customItems.forEach {
                        items.addProperty(it.key, it.value)
                    }
                    add("custom_items", items)
                }
            }
            return CommandFactory.gson.toJson(root)
        }

    override val responseClass = CreateRoomResponse::class.java
}
