/*
 * Base for server responses to end requests, parsed by Gson into the ended call log, call id and
 * sequence number. Its Sequential identity is the response's own call_id field, so a response
 * without call_id has an empty identifier; subclasses supply the end result.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.DirectCallLog
import com.sendbird.calls.internal.command.DirectCallResponse
import com.sendbird.calls.internal.command.Sequential
import com.google.gson.annotations.SerializedName

internal abstract class BaseEndResponse(cmd: String, type: String) : DirectCallResponse(command = cmd, type = type), Sequential {
    @SerializedName("ended_call")
    var endedCallLog: DirectCallLog? = null
        private set

    @SerializedName("call_id")
    val callId: String = ""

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
