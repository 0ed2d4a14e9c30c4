// Stand-in for the SendBird Calls SDK's DialResponse, written from its callers DirectCallImpl and internal/state: the ack of DialRequest with the new call's id and users.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.DirectCallUser
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallResponse

internal class DialResponse : DirectCallResponse(Constants.CALL, Constants.TYPE_DIAL_ACK) {
    @SerializedName("call_id")
    val callId: String = ""

    @SerializedName("is_video_call")
    val isVideoCall: Boolean = false

    @SerializedName("caller")
    val caller: DirectCallUser? = null

    @SerializedName("callee")
    val callee: DirectCallUser? = null
}
