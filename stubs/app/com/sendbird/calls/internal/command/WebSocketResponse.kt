// Stand-in for the SendBird Calls SDK's WebSocketResponse, written from its callers in this tree: a reply to a WebSocketRequest.
package com.sendbird.calls.internal.command

interface WebSocketResponse : Command {
    val requestId: String
}
