/*
 * Shared base for push commands typed as both FcmPushCommand and WebSocketPushCommand; Gson fills
 * messageId from the message_id key.
 */
package com.sendbird.calls.internal.command

import com.google.gson.annotations.SerializedName

internal abstract class CommonPushCommand(
    internal val command: String,
    internal val type: String
) : FcmPushCommand, WebSocketPushCommand {
    internal val version: Int = 1

    @SerializedName("message_id")
    override val messageId: String = ""
}
