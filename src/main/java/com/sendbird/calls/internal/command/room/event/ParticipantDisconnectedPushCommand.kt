/*
 * Push command naming the participant who left a room and the reason given, bound from JSON
 * through Gson field names.
 */
package com.sendbird.calls.internal.command.room.event

import com.sendbird.calls.internal.command.RoomPushCommand
import com.sendbird.calls.internal.model.room.ParticipantObject
import com.google.gson.annotations.SerializedName

internal class ParticipantDisconnectedPushCommand(
    @SerializedName("participant") val participant: ParticipantObject,
    @SerializedName("reason") val internalReason: DisconnectedReason?,
) : RoomPushCommand() {
    /**
     * Never null: an absent or unrecognized reason, which leaves the field null, reads as UNKNOWN.
     */
    val reason: DisconnectedReason
        get() = internalReason ?: DisconnectedReason.UNKNOWN
}
