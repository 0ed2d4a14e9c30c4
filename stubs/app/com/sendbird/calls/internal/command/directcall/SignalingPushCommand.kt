// Stand-in for the SendBird Calls SDK's SignalingPushCommand, written from its caller DirectCallStateManager: an SGNL event bound to one peer connection.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallPushCommand

internal abstract class SignalingPushCommand(type: String) : DirectCallPushCommand(Constants.SGNL, type) {
    @SerializedName("peer_connection_id")
    val peerConnectionId: String? = null
}
