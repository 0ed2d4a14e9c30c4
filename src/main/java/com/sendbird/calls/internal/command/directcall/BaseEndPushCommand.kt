/*
 * Shared base for pushes that end a direct call. Gson fills the ended call log and the sequence
 * number, subclasses name the end result, and the Sequential methods key ordering on the call id.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.DirectCallLog
import com.sendbird.calls.internal.command.DirectCallPushCommand
import com.sendbird.calls.internal.command.Sequential
import com.google.gson.annotations.SerializedName

internal abstract class BaseEndPushCommand(
    cmd: String,
    type: String,
) : DirectCallPushCommand(
    command = cmd,
    type = type
), Sequential {
    @SerializedName("ended_call")
    var endedCallLog: DirectCallLog? = null
        private set

    /**
     * Initialised to -1; Gson overwrites it when the payload carries sequence_number.
     */
    @SerializedName("sequence_number")
    private val sequenceNumber: Int = -1

    abstract fun getEndResult(): DirectCallEndResult

    override fun getIdentifier(): String {
        return callId
    }

    override fun getSequenceNumber(): Int {
        return sequenceNumber
    }
}
