package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.shadow.com.google.gson.JsonArray
import com.sendbird.calls.shadow.com.google.gson.JsonObject

internal class DeleteCustomItemsRequest(
    callId: String,
    private val customItemKeys: Set<String>?
) : ApiRequest, Respondable<DeleteCustomItemsResponse> {
    private val url = "/v1/direct_calls/$callId/custom_items"

    override fun getUrl(): String {
        return url
    }

    override fun getMethod(): HttpRequestMethod {
        return HttpRequestMethod.DELETE
    }

    override fun isSessionTokenRequired(): Boolean {
        return true
    }

    override fun getPayload(): String {
        return CommandFactory.gson.toJson(JsonObject().apply {
            if (!customItemKeys.isNullOrEmpty()) {
                val keys = JsonArray()
                customItemKeys.forEach(keys::add)
                add("keys", keys)
            }
        })
    }

    override fun getResponseClass(): Class<*> {
        return DeleteCustomItemsResponse::class.java
    }
}
