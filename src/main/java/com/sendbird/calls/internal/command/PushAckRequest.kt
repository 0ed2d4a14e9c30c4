/*
 * Acknowledges a push delivery over HTTP, sending the tracking id, push token and session key with
 * a short-lived token instead of a session token.
 */
package com.sendbird.calls.internal.command

import com.google.gson.JsonObject

internal class PushAckRequest(
    private val pushTrackingId: String,
    private val pushToken: String,
    private val sessionKey: String,
    override val shortLivedToken: String,
) : ApiRequest, Respondable<PushAckResponse> {
    /**
     * The shortLivedToken constructor argument stands in for the session token.
     */
    override val isSessionTokenRequired = false
    override val url = "/v1/sdk/push_delivery"
    override val method = HttpRequestMethod.POST
    override val payload: String
        get() = CommandFactory.gson.toJson(JsonObject().apply {
            addProperty("push_tracking_id", pushTrackingId)
            addProperty("token", pushToken)
            addProperty("session_key", sessionKey)
        })

    override val responseClass: Class<*> get() = PushAckResponse::class.java
}
