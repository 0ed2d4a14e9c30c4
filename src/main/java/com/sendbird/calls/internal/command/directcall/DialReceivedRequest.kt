/*
 * Tells the server that a dial was received by posting a versioned action envelope with its own
 * cmd and type. It does not ask for the session token and instead carries a shortLivedToken
 * override.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.model.DeliveryInfo
import com.google.gson.JsonObject
import java.util.UUID

internal class DialReceivedRequest(
    private val callId: String,
    private val deliveryInfo: DeliveryInfo,
    override val shortLivedToken: String
) : ApiRequest {
    override val url: String get() {
        return "/v1/action/direct_call"
    }

    override val method: HttpRequestMethod get() {
        return HttpRequestMethod.POST
    }

    override val isSessionTokenRequired: Boolean get() {
        return false
    }

    /**
     * Each read makes a fresh request_id, so reading payload twice yields two different ids.
     */
    override val payload: String get() {
        return CommandFactory.gson.toJson(JsonObject().apply {
            addProperty("version", 1)
            addProperty("request_id", UUID.randomUUID().toString())
            addProperty("cmd", Constants.CALL)
            addProperty("type", Constants.TYPE_DIAL_RCV)

            val payload = JsonObject().apply {
                addProperty("call_id", callId)
                // A delivery type containing push maps to fcm; any other type sends the
                // four-letter string null, not a JSON null.
                addProperty("received_type", if (deliveryInfo.type.contains("push")) "fcm" else "null")
                add("callee_delivery_info", JsonObject().apply { addProperty("type", deliveryInfo.type) })
            }
            add("payload", payload)
        })
    }
}
