// Stand-in for the SendBird Calls SDK's UploadLogsRequest, written from its caller LogCollector: uploads the collected logs.
package com.sendbird.calls.internal.command

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sendbird.calls.internal.util.LogCollector

internal class UploadLogsRequest(
    private val logs: List<LogCollector.Log>,
    private val isOverflowLogs: Boolean
) : ApiRequest {
    override val url = "/v1/sdk/logs"
    override val method = ApiRequest.HttpRequestMethod.POST
    override val isSessionTokenRequired = true
    override val payload: String
        get() = CommandFactory.gson.toJson(JsonObject().apply {
            addProperty("log_group", "sdk_logs")
            add("log_data", JsonObject().apply {
                add("logs", JsonArray().apply { logs.forEach { add(it.toString()) } })
                addProperty("is_overflow", isOverflowLogs)
            })
        })
}
