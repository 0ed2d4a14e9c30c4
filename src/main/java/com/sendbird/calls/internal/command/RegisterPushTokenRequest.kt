/*
 * Registers a push token for a user with a POST to a path built from the user id and token type,
 * sending the token and the device details.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.PushTokenType
import com.sendbird.calls.internal.model.PushDeviceInfo
import com.sendbird.calls.internal.util.urlEncodeUTF8
import com.google.gson.JsonObject

internal class RegisterPushTokenRequest(
    userId: String,
    private val pushToken: String,
    private val isUnique: Boolean,
    private val pushDeviceInfo: PushDeviceInfo,
    pushTokenType: PushTokenType,
) : ApiRequest, Respondable<RegisterPushTokenResponse> {
    /**
     * This is built once at construction from arguments that are not stored; userId goes through
     * urlEncodeUTF8, and the path ends in pushTokenType.value.
     */
    override val url = "/v1/users/${urlEncodeUTF8(userId)}/push/${pushTokenType.value}"
    override val method = HttpRequestMethod.POST
    override val isSessionTokenRequired = true
    override val payload: String
        get() = CommandFactory.gson.toJson(JsonObject().apply {
            addProperty("token", pushToken)
            // isUnique is passed on exactly as given by the caller.
            addProperty("is_unique", isUnique)
            // This request always sends true, whatever the caller passes.
            addProperty("system_push_enabled", true)
            addProperty("device_manufacturer", pushDeviceInfo.deviceManufacturer)
            addProperty("device_os", pushDeviceInfo.deviceOs)
        })

    override val responseClass: Class<*> get() = RegisterPushTokenResponse::class.java
}
