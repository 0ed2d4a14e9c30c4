// Stand-in for the SendBird Calls SDK's AuthenticateResponse, written from its callers in this tree: the reply to AuthenticateRequest (POST /v1/users/{id}/login).
package com.sendbird.calls.internal.command

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.User

internal class AuthenticateResponse(
    @SerializedName("session_token") val sessionToken: String? = null,
    @SerializedName("user") val currentUser: User? = null,
    @SerializedName("stats_interval") val statsInterval: Int? = null,
) : ApiResponse
