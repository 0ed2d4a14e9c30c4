/*
 * Posts a call summary to that call's summary endpoint with the session token and expects a
 * CallSummaryResponse. The URL and the JSON body both come from the one CallSummary given at
 * construction, so that object must carry the call id, the user role and the data to send.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.Respondable
import com.sendbird.calls.internal.directcall.CallSummary
import com.google.gson.JsonObject

internal class CallSummaryRequest(private val callSummary: CallSummary) :
    ApiRequest, Respondable<CallSummaryResponse> {

    companion object {
        private const val CALL_SUMMARY_API_VERSION = 1
    }

    override val url: String get() {
        return "/v1/direct_calls/${callSummary.callId}/summary"
    }

    override val method: HttpRequestMethod get() {
        return HttpRequestMethod.POST
    }

    override val isSessionTokenRequired: Boolean get() {
        return true
    }

    /**
     * The body is a fixed version 1, the role as its toString text and the summary's own JSON,
     * shaped like {version:1, user_role:..., summary_data:{...}}.
     */
    override val payload: String get() {
        return CommandFactory.gson.toJson(JsonObject().apply {
            addProperty("version", CALL_SUMMARY_API_VERSION)
            addProperty("user_role", callSummary.userRole.toString())
            add("summary_data", callSummary.toJson())
        })
    }

    override val responseClass: Class<*> get() {
        return CallSummaryResponse::class.java
    }
}
