// Stand-in for the SendBird Calls SDK's WebSocketPushCommand, written from its callers in this tree: an event pushed by the server over the websocket.
package com.sendbird.calls.internal.command

interface WebSocketPushCommand : Command {
    val messageId: String
}
