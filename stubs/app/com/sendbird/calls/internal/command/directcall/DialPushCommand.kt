// Stand-in for the SendBird Calls SDK's DialPushCommand, written from its callers CallManager and DirectCallImpl.onDialReceived: an incoming call.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.DirectCallUser
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallPushCommand
import com.sendbird.calls.internal.model.Capability
import com.sendbird.calls.internal.model.Constraints
import com.sendbird.calls.internal.model.TurnCredential

internal class DialPushCommand : DirectCallPushCommand(Constants.CALL, Constants.TYPE_DIAL) {
    @SerializedName("is_video_call")
    val isVideoCall: Boolean = false

    @SerializedName("caller")
    val caller: DirectCallUser? = null

    @SerializedName("callee")
    val callee: DirectCallUser? = null

    @SerializedName("custom_items")
    val customItems: Map<String, String>? = null

    @SerializedName("constraints")
    val constraints: Constraints? = null

    @SerializedName("capabilities")
    val capabilities: List<Capability> = emptyList()

    @SerializedName("turn_credential")
    val turnCredential: TurnCredential? = null

    /** Lets the callee acknowledge the ringing before it is authenticated. */
    @SerializedName("short_lived_token")
    val shortLivedToken: String? = null
}
