/*
 * Models an incoming accept push for a direct call, whose fields Gson fills from the serialized
 * names, so deserialization is the only writer. As a Sequential it reports the call id as its
 * identifier and the parsed sequence number, letting pushes for one call be put in order. The
 * sequence number starts at -1 until Gson overwrites it.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallPushCommand
import com.sendbird.calls.internal.command.Sequential
import com.sendbird.calls.internal.model.Capability
import com.sendbird.calls.internal.model.Constraints
import com.sendbird.calls.internal.model.TurnCredential
import com.google.gson.annotations.SerializedName

internal class AcceptPushCommand : DirectCallPushCommand(
    command = Constants.CALL,
    type = Constants.TYPE_ACCEPT
), Sequential {
    @SerializedName("constraints")
    internal var constraints: Constraints? = null
        private set

    @SerializedName("turn_credential")
    internal var turnCredential: TurnCredential? = null
        private set

    @SerializedName("capabilities")
    internal val capabilities: List<Capability> = listOf()

    @SerializedName("sequence_number")
    private val sequenceNumber: Int = -1

    override fun getIdentifier(): String {
        return callId
    }

    override fun getSequenceNumber(): Int {
        return sequenceNumber
    }
}
