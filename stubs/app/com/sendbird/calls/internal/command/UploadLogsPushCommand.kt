// Stand-in for the SendBird Calls SDK's UploadLogsPushCommand, written from its callers in this tree: the server asks for the SDK's logs of a level (UTIL/log).
package com.sendbird.calls.internal.command

import com.google.gson.annotations.SerializedName

internal class UploadLogsPushCommand : CommonPushCommand(Constants.UTIL, Constants.TYPE_LOG) {
    @SerializedName("log_level")
    val logLevel: String? = null
}
