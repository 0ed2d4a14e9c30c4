package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.directcall.CallSummary
import com.sendbird.calls.shadow.com.google.gson.JsonObject

internal class CallSummaryRequest(private val callSummary: CallSummary) :
    ApiRequest, Respondable<CallSummaryResponse> {

    companion object {
        private const val CALL_SUMMARY_API_VERSION = 1
    }

    override fun getUrl(): String {
        return "/v1/direct_calls/${callSummary.callId}/summary"
    }

    override fun getMethod(): HttpRequestMethod {
        return HttpRequestMethod.POST
    }

    override fun isSessionTokenRequired(): Boolean {
        return true
    }

    override fun getPayload(): String {
        return CommandFactory.gson.toJson(JsonObject().apply {
            addProperty("version", CALL_SUMMARY_API_VERSION)
            addProperty("user_role", callSummary.userRole.toString())
            add("summary_data", callSummary.toJson())
        })
    }

    override fun getResponseClass(): Class<*> {
        return CallSummaryResponse::class.java
    }
}
