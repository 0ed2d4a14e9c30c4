package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.PushTokenType
import com.sendbird.calls.internal.util.getEmptyJson
import com.sendbird.calls.internal.util.urlEncodeUTF8

/**
 * Sends DELETE on the same user and token-type path that RegisterPushTokenRequest posts to, with
 * no token segment and the result of getEmptyJson as the body.
 */
internal class UnregisterAllPushTokensRequest(
    userId: String,
    pushTokenType: PushTokenType,
) : ApiRequest, Respondable<UnregisterAllPushTokensResponse> {
    /**
     * This is built once at construction; userId goes through urlEncodeUTF8.
     */
    override val url = "/v1/users/${urlEncodeUTF8(userId)}/push/${pushTokenType.value}"
    override val method = HttpRequestMethod.DELETE
    override val isSessionTokenRequired = true
    override val payload = getEmptyJson()

    override val responseClass: Class<*> get() = UnregisterAllPushTokensResponse::class.java
}
