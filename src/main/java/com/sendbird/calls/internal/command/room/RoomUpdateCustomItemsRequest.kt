/*
 * Builds the PUT request that writes custom key-value items onto a room, identified here by
 * callId, as a JSON body, and reads the reply as RoomUpdateCustomItemsResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonObject

internal class RoomUpdateCustomItemsRequest(
    callId: String,
    private val customItems: Map<String, String>
) : RoomRequest(), Respondable<RoomUpdateCustomItemsResponse> {

    override val url: String = "/v1/rooms/$callId/custom_items"
    override val method: HttpRequestMethod = HttpRequestMethod.PUT
    override val isSessionTokenRequired: Boolean = true

    override val payload: String get() {
        return JsonObject().apply {
            // With an empty map the custom_items object is left out, so the body is just
            // {"mode":"upsert"}; with {a=1} it is {"custom_items":{"a":"1"},"mode":"upsert"}.
            if (customItems.isNotEmpty()) {
                add("custom_items", JsonObject().apply {
                    for ((key, value) in customItems) {
                        addProperty(key, value)
                    }
                })
            }
            // mode is fixed to upsert for every call, whatever the map holds.
            addProperty("mode", "upsert")
        }.let {
            CommandFactory.gson.toJson(it)
        }
    }

    override val responseClass: Class<*> get() {
        return RoomUpdateCustomItemsResponse::class.java
    }

}
