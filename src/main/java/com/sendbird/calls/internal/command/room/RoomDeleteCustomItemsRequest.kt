/*
 * Builds a session-authenticated DELETE that removes custom items from the room identified by
 * callId. The payload getter turns the optional key set into a JSON body on each read, and the
 * reply is parsed as RoomDeleteCustomItemsResponse.
 */
package com.sendbird.calls.internal.command.room

import com.sendbird.calls.internal.command.ApiRequest.HttpRequestMethod
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.command.RoomRequest
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class RoomDeleteCustomItemsRequest(callId: String, private val customItemKeys: Set<String>?) : RoomRequest(),
    Respondable<RoomDeleteCustomItemsResponse> {
    override val responseClass: Class<RoomDeleteCustomItemsResponse>
        get() = RoomDeleteCustomItemsResponse::class.java

    override val url: String = "/v1/rooms/$callId/custom_items"

    override val method: HttpRequestMethod = HttpRequestMethod.DELETE

    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            return CommandFactory.gson.toJson(
                JsonObject().apply {
                    // With null or empty keys, the body is {} and has no keys field. With
                    // {"a","b"}, it becomes {"keys":["a","b"]} in the set's iteration order.
                    if (!customItemKeys.isNullOrEmpty()) {
                        add(
                            "keys",
                            JsonArray().apply {
                                // customItemKeys is a private val, and isNullOrEmpty has a
                                // contract that proves it non-null in this branch, so it is used
                                // here without a null check.
                                customItemKeys.forEach {
                                    add(it)
                                }
                            }
                        )
                    }
                }
            )
        }
}
