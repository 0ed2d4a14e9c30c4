/*
 * Sends an authenticated DELETE for a call's custom items and expects a DeleteCustomItemsResponse.
 * The path is fixed once at construction from the call id, while the body is rebuilt from the key
 * set on each read.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class DeleteCustomItemsRequest(
    callId: String,
    private val customItemKeys: Set<String>?
) : ApiRequest, Respondable<DeleteCustomItemsResponse> {
    private val path = "/v1/direct_calls/$callId/custom_items"

    override val url: String get() {
        return path
    }

    override val method: HttpRequestMethod get() {
        return HttpRequestMethod.DELETE
    }

    override val isSessionTokenRequired: Boolean get() {
        return true
    }

    /**
     * Keys {a, b} give {"keys":["a","b"]}; a null or empty set gives an empty object with no keys
     * field. The isNullOrEmpty check also lets the compiler treat the set as non-null inside the
     * block.
     */
    override val payload: String get() {
        return CommandFactory.gson.toJson(JsonObject().apply {
            if (!customItemKeys.isNullOrEmpty()) {
                val keys = JsonArray()
                customItemKeys.forEach(keys::add)
                add("keys", keys)
            }
        })
    }

    override val responseClass: Class<*> get() {
        return DeleteCustomItemsResponse::class.java
    }
}
