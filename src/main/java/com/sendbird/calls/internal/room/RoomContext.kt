/*
 * Holds the app context, command sender, room id, local participant and participant collection
 * that a room's participant code shares.
 */
package com.sendbird.calls.internal.room

import android.content.Context
import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.internal.client.CommandSender

internal class RoomContext(
    val appContext: Context,
    val commandSender: CommandSender,
    val roomId: String,
    val localParticipant: LocalParticipant,
    val participantCollection: ParticipantCollection
)
