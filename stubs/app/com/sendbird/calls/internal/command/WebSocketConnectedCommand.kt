// Stand-in for the SendBird Calls SDK's WebSocketConnectedCommand, written from its callers in this tree: dispatched once the websocket is logged in.
package com.sendbird.calls.internal.command

internal class WebSocketConnectedCommand : Command
