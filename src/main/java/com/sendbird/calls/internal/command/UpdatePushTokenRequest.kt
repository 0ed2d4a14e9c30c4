/*
 * Updates one registered push token with a PUT: the token sits in the path, and the body carries
 * only device details.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.PushTokenType
import com.sendbird.calls.internal.model.PushDeviceInfo
import com.sendbird.calls.internal.util.urlEncodeUTF8
import com.google.gson.JsonObject

internal class UpdatePushTokenRequest(
    userId: String,
    pushToken: String,
    private val pushDeviceInfo: PushDeviceInfo,
    pushTokenType: PushTokenType,
) : ApiRequest, Respondable<UpdatePushTokenResponse> {
    /**
     * This is built once at construction, since userId and pushToken are not stored; only userId
     * goes through urlEncodeUTF8.
     */
    override val url = "/v1/users/${urlEncodeUTF8(userId)}/push/${pushTokenType.value}/$pushToken"
    override val method = HttpRequestMethod.PUT
    override val isSessionTokenRequired = true
    override val payload: String
        get() = CommandFactory.gson.toJson(JsonObject().apply {
            addProperty("device_manufacturer", pushDeviceInfo.deviceManufacturer)
            addProperty("device_os", pushDeviceInfo.deviceOs)
            // This request always sends true here, as RegisterPushTokenRequest does.
            addProperty("system_push_enabled", true)
        })

    override val responseClass: Class<*> get() = UpdatePushTokenResponse::class.java
}
