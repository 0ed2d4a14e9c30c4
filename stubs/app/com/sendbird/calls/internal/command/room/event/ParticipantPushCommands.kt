// Stand-in for the SendBird Calls SDK's participant events of a room, written from their caller CommandFactory.parseRoomPushCommand.
package com.sendbird.calls.internal.command.room.event

import com.google.gson.annotations.SerializedName
import com.sendbird.calls.internal.command.RoomPushCommand
import com.sendbird.calls.internal.model.room.ParticipantObject

internal class ParticipantEnteredPushCommand(
    @SerializedName("participant") val participant: ParticipantObject,
) : RoomPushCommand()

internal class ParticipantConnectedPushCommand(
    @SerializedName("participant") val participant: ParticipantObject,
) : RoomPushCommand()

internal class ParticipantExitedPushCommand(
    @SerializedName("participant") val participant: ParticipantObject,
) : RoomPushCommand()

internal class ParticipantAudioStatusChangedPushCommand(
    @SerializedName("participant") val participant: ParticipantObject,
) : RoomPushCommand()

internal class ParticipantVideoStatusChangedPushCommand(
    @SerializedName("participant") val participant: ParticipantObject,
) : RoomPushCommand()
