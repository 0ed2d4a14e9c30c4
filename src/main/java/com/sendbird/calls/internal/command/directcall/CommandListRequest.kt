/*
 * Fetches missed signaling for a set of calls with an authenticated GET. The call ids go out as
 * one comma-joined call_ids query parameter, and the reply is parsed as a CommandListResponse.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.util.toQueryString

internal class CommandListRequest(private val callIds: List<String>) :
    ApiRequest, Respondable<CommandListResponse> {
    override val url: String get() {
        return "/v1/direct_calls/missed_signal"
    }

    override val method: HttpRequestMethod get() {
        return HttpRequestMethod.GET
    }

    override val isSessionTokenRequired: Boolean get() {
        return true
    }

    /**
     * For ids [a, b] the builder holds a,b, and then drops the last comma to give a,b. An empty
     * list skips the builder, where deleteCharAt(-1) would throw, and returns an empty payload.
     */
    override val payload: String get() {
        if (callIds.isNotEmpty()) {
            val queryParams = hashMapOf<String, Any>().apply {
                put("call_ids", StringBuilder().apply {
                    for (callId in callIds) {
                        append("$callId,")
                    }
                    // drop the trailing comma
                    deleteCharAt(length - 1)
                }.toString())
            }
            return queryParams.toQueryString()
        }
        return ""
    }

    override val responseClass: Class<*> get() {
        return CommandListResponse::class.java
    }
}
