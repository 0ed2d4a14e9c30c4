// Stand-in for the SendBird Calls SDK's FcmPushCommand, written from its callers in this tree: an event that can also arrive as a push message.
package com.sendbird.calls.internal.command

interface FcmPushCommand : Command {
    val messageId: String
}
