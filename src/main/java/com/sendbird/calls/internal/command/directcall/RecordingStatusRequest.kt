/*
 * Reports the state of a call's recording as a message built from the COMM and recording
 * constants, with no acknowledgement required. The data object is rebuilt on each read from the
 * four constructor values.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.RecordingOptions
import com.sendbird.calls.RecordingStatus
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallRequest
import com.google.gson.JsonObject

internal class RecordingStatusRequest(
    private val callId: String,
    private val recordingId: String,
    private val recordingType: RecordingOptions.RecordingType,
    private val recordingStatus: RecordingStatus
) : DirectCallRequest(
    Constants.COMM,
    Constants.TYPE_RECORDING
) {
    override val isAckRequired: Boolean = false

    override val dataObject: JsonObject
        get() = JsonObject().apply {
            addProperty("call_id", callId)
            addProperty("recording_id", recordingId)
            // Type and status are sent as their toString() text, so any change to that output
            // changes the values sent.
            addProperty("recording_type", recordingType.toString())
            addProperty("recording_status", recordingStatus.toString())
        }
}
