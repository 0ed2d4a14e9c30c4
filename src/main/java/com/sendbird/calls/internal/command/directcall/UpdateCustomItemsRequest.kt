/*
 * Sends an authenticated PUT that upserts string custom items on a direct call, serialising the
 * body with the shared Gson instance.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.google.gson.JsonObject

internal class UpdateCustomItemsRequest(
    callId: String,
    private val customItems: Map<String, String>
) : ApiRequest, Respondable<UpdateCustomItemsResponse> {
    /**
     * The call id is put into the path as given, with no URL encoding.
     */
    override val url: String = "/v1/direct_calls/$callId/custom_items"
    override val method: ApiRequest.HttpRequestMethod = ApiRequest.HttpRequestMethod.PUT
    override val isSessionTokenRequired: Boolean = true

    override val payload: String
        get() {
            val root = JsonObject()
            // With an empty map the body holds only the mode: {"mode":"upsert"}. With {"a":"1"} it
            // becomes {"custom_items":{"a":"1"},"mode":"upsert"}.
            if (customItems.isNotEmpty()) {
                val items = JsonObject()
                customItems.forEach {
                    items.addProperty(it.key, it.value)
                }
                root.add("custom_items", items)
            }
            root.addProperty("mode", "upsert")
            return CommandFactory.gson.toJson(root)
        }

    override val responseClass = UpdateCustomItemsResponse::class.java
}
