// Stand-in for the SendBird Calls SDK's HoldResponse, written from its caller DirectCallImpl.hold/unhold: the ack of HoldRequest.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallResponse

internal class HoldResponse : DirectCallResponse(Constants.CALL, Constants.TYPE_HOLD_ACK) {
    /** Whether the server only relayed the request to the peer instead of keeping the hold state. */
    @SerializedName("is_relayed")
    val isRelayed: Boolean = false

    @SerializedName("holded_by")
    val holdedBy: List<String> = emptyList()
}
