// Stand-in for the SendBird Calls SDK's ApiRequest, written from its callers in this tree: a request sent over HTTP by ApiClient.
package com.sendbird.calls.internal.command

interface ApiRequest : Request {
    val url: String
    val method: HttpRequestMethod
    val isSessionTokenRequired: Boolean
    val payload: String

    /** Sent as the `sbcall-short-lived-token` header when present. */
    val shortLivedToken: String?
        get() = null

    enum class HttpRequestMethod { GET, POST, PUT, DELETE }
}
