// Stand-in for the SendBird Calls SDK's DeliveryInfo, written from its callers in this tree: how a command reached the client ("push", "ws", "cmd_retrieving").
package com.sendbird.calls.internal.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DeliveryInfo(
    @SerializedName("type") val type: String = "",
) : Serializable
