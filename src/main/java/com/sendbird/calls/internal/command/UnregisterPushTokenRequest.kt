/*
 * Removes one push token by sending DELETE to a path that ends with the token itself, using the
 * result of getEmptyJson as the body.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.PushTokenType
import com.sendbird.calls.internal.util.getEmptyJson
import com.sendbird.calls.internal.util.urlEncodeUTF8

internal class UnregisterPushTokenRequest(
    private val userId: String,
    private val pushToken: String,
    private val pushTokenType: PushTokenType,
) : ApiRequest, Respondable<UnregisterPushTokenResponse> {
    override val isSessionTokenRequired = true
    override val payload = getEmptyJson()
    /**
     * This getter rebuilds the path on each access from the stored fields; only userId goes
     * through urlEncodeUTF8, and pushToken is inserted as given.
     */
    override val url
        get() = "/v1/users/${urlEncodeUTF8(userId)}/push/${pushTokenType.value}/$pushToken"
    override val method
        get() = HttpRequestMethod.DELETE
    override val responseClass: Class<*> get() = UnregisterPushTokenResponse::class.java
}
