package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.util.toQueryString

internal class CommandListRequest(private val callIds: List<String>) :
    ApiRequest, Respondable<CommandListResponse> {
    override fun getUrl(): String {
        return "/v1/direct_calls/missed_signal"
    }

    override fun getMethod(): HttpRequestMethod {
        return HttpRequestMethod.GET
    }

    override fun isSessionTokenRequired(): Boolean {
        return true
    }

    override fun getPayload(): String {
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

    override fun getResponseClass(): Class<*> {
        return CommandListResponse::class.java
    }
}
