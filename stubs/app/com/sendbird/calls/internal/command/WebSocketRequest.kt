// Stand-in for the SendBird Calls SDK's WebSocketRequest, written from its callers in this tree: a request that can go over the websocket and is matched to its reply by request id.
package com.sendbird.calls.internal.command

interface WebSocketRequest : Request {
    val requestId: String

    /** Whether the server answers the request with an ack carrying the same request id. */
    val isAckRequired: Boolean
}
