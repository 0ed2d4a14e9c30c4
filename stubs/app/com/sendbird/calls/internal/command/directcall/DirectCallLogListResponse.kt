// Stand-in for the SendBird Calls SDK's DirectCallLogListResponse, written from its caller DirectCallLogListQuery: a page of call logs.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.DirectCallLog
import com.sendbird.calls.internal.command.ApiResponse

internal class DirectCallLogListResponse(
    @SerializedName("calls") val callLogs: List<DirectCallLog> = emptyList(),
    @SerializedName("next") val nextToken: String? = null,
) : ApiResponse {
    fun hasNext(): Boolean = !nextToken.isNullOrEmpty()
}
