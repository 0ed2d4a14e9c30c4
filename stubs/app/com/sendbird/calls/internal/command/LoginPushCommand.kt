// Stand-in for the SendBird Calls SDK's LoginPushCommand, written from its callers in this tree: the server's "login" message on a new websocket connection.
package com.sendbird.calls.internal.command

import com.google.gson.annotations.SerializedName

internal class LoginPushCommand(
    @SerializedName("type") val type: String = "login",
) : Command
