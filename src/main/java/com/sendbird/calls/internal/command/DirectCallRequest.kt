/*
 * Wraps a subclass's dataObject in an envelope with version, request id, command and type, serving
 * both the HTTP API and the WebSocket.
 */
package com.sendbird.calls.internal.command

import com.google.gson.JsonObject
import java.util.UUID

internal abstract class DirectCallRequest(
    private val command: String,
    private val type: String,
) : ApiRequest, WebSocketRequest {
    private val version = 1
    abstract val dataObject: JsonObject
    open val isResponseRequired = true

    override val url = "/v1/action/direct_call"
    override val method = HttpRequestMethod.POST
    override val isSessionTokenRequired = true
    /**
     * This is a getter, so dataObject is read only on access, after subclass init; a stored value
     * would read it too early.
     */
    override val payload: String
        get() = CommandFactory.gson.toJson(toJson())
    /**
     * This id is made once per instance, so every payload build repeats it.
     */
    override val requestId: String = UUID.randomUUID().toString()

    private fun toJson() = JsonObject().apply {
        addProperty("version", version)
        addProperty("request_id", requestId)
        addProperty("cmd", command)
        addProperty("type", type)
        add("payload", dataObject)
    }
}
