// Stand-in for the SendBird Calls SDK's CALL and COMM events of a direct call, written from their callers CommandFactory, CallManager and DirectCallImpl.onEvent.
package com.sendbird.calls.internal.command.directcall

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.RecordingOptions
import com.sendbird.calls.RecordingStatus
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallPushCommand
import com.sendbird.calls.internal.model.TurnCredential

internal class DialReceivedPushCommand : DirectCallPushCommand(Constants.CALL, Constants.TYPE_DIAL_RCV)

internal class OtherDeviceAcceptedPushCommand : DirectCallPushCommand(Constants.CALL, Constants.TYPE_OTHER_DEVICE_ACCEPTED)

/** A decline ack for a request this client did not send: another device of the user declined the call. */
internal class OtherDeviceDeclinedPushCommand(val declineResponse: DeclineResponse) : Command {
    val callId: String
        get() = declineResponse.callId
}

internal class TurnChangedPushCommand : DirectCallPushCommand(Constants.CALL, Constants.TYPE_TURN_CHANGED) {
    @SerializedName("turn_credential")
    val turnCredential: TurnCredential? = null

    @SerializedName("event_id")
    val eventId: String = ""
}

internal class HoldPushCommand : DirectCallPushCommand(Constants.CALL, Constants.TYPE_HOLD) {
    @SerializedName("is_relayed")
    val isRelayed: Boolean = false

    @SerializedName("is_on_hold")
    val isPeerOnHold: Boolean = false

    @SerializedName("holded_by")
    val holdedBy: List<String> = emptyList()
}

internal class AudioStatusPushCommand : DirectCallPushCommand(Constants.COMM, Constants.TYPE_AUDIO) {
    @SerializedName("is_enabled")
    val isEnabled: Boolean = true
}

internal class VideoStatusPushCommand : DirectCallPushCommand(Constants.COMM, Constants.TYPE_VIDEO) {
    @SerializedName("is_enabled")
    val isEnabled: Boolean = true
}

internal class RecordingStatusPushCommand : DirectCallPushCommand(Constants.COMM, Constants.TYPE_RECORDING) {
    @SerializedName("recording_id")
    val recordingId: String = ""

    @SerializedName("recording_type")
    val recordingType: RecordingOptions.RecordingType? = null

    @SerializedName("recording_status")
    val recordingStatus: RecordingStatus = RecordingStatus.NONE
}

internal class UpdateCustomItemsPushCommand : DirectCallPushCommand(Constants.COMM, Constants.TYPE_CUSTOM_ITEMS_UPDATE) {
    @SerializedName("affected_at")
    val affectedAt: Long = 0L

    @SerializedName("custom_items")
    val customItems: Map<String, String>? = null

    @SerializedName("updated")
    val updatedKeys: List<String>? = null
}
