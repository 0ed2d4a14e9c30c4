/*
 * Builds the login API call for one user: a POST to a path holding the URL-encoded user id, with a
 * JSON body of the app id and an optional access token.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.util.urlEncodeUTF8
import com.google.gson.JsonObject

internal class AuthenticateRequest(
    private val appId: String,
    private val userId: String,
    private val accessToken: String?
) : ApiRequest, Respondable<AuthenticateResponse> {
    override val isSessionTokenRequired: Boolean = false
    override val method: ApiRequest.HttpRequestMethod = ApiRequest.HttpRequestMethod.POST
    /**
     * Encoding keeps a user id containing "/" or spaces within one path segment.
     */
    override val url: String get() = "/v1/users/${userId.urlEncodeUTF8()}/login"
    override val payload: String
        get() {
            val body = JsonObject()
            body.addProperty("app_id", appId)
            // A null token omits the access_token key entirely.
            accessToken?.let {
                body.addProperty("access_token", it)
            }
            return CommandFactory.gson.toJson(body)
        }
    override val responseClass: Class<*> get() = AuthenticateResponse::class.java
}
