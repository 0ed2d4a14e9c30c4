/*
 * Maps the reason string of a room disconnect event to an enum value and converts that value into
 * the error reported as a SendBirdException.
 */
package com.sendbird.calls.internal.command.room.event

import com.sendbird.calls.SendBirdException
import com.google.gson.annotations.SerializedName

internal enum class DisconnectedReason(val asString: String) {
    @SerializedName("timeout")
    TIMEOUT("timeout"),
    @SerializedName("sibling_kicked")
    SIBLING_KICKED("sibling_kicked"),
    /**
     * No wire name is annotated here; a reason Gson cannot match arrives as null and becomes this
     * value through ParticipantDisconnectedPushCommand.
     */
    UNKNOWN("unknown");

    // Unknown reasons are reported with the same error code as a timeout.
    fun asException(): SendBirdException {
        return when (this) {
            TIMEOUT -> SendBirdException.getSendBirdException(1800706)
            SIBLING_KICKED -> SendBirdException.getSendBirdException(1800707)
            else -> SendBirdException.getSendBirdException(1800706)
        }
    }
}
