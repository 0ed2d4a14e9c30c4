package com.sendbird.calls.internal.command

import com.google.gson.annotations.SerializedName

/**
 * Error reply shared by the WebSocket and HTTP paths, keyed by request_id so it can be matched to
 * its request.
 */
internal class ErrorResponse(
    @SerializedName("request_id") override val requestId: String = "",
    @SerializedName("code") val code: Int = -1,
    @SerializedName("message") val message: String? = "",
) : WebSocketResponse, ApiResponse {
    @SerializedName("type") var type: String? = null
        private set
}
