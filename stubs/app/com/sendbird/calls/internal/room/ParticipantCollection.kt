// Stand-in for the SendBird Calls SDK's ParticipantCollection, written from its callers RoomContext and FullMeshParticipantManager: the participants of a room.
package com.sendbird.calls.internal.room

import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.Participant
import com.sendbird.calls.RemoteParticipant
import java.util.concurrent.ConcurrentHashMap

internal class ParticipantCollection {
    @Volatile
    var localParticipant: LocalParticipant? = null

    private val remoteParticipantMap = ConcurrentHashMap<String, RemoteParticipant>()

    val remoteParticipants: List<RemoteParticipant>
        get() = remoteParticipantMap.values.toList()

    val participants: List<Participant>
        get() = listOfNotNull(localParticipant) + remoteParticipants

    fun getRemoteParticipant(participantId: String): RemoteParticipant? = remoteParticipantMap[participantId]

    fun findRemoteParticipant(predicate: (RemoteParticipant) -> Boolean): RemoteParticipant? =
        remoteParticipantMap.values.firstOrNull(predicate)

    fun putRemoteParticipant(participant: RemoteParticipant) {
        remoteParticipantMap[participant.participantId] = participant
    }

    fun removeRemoteParticipant(participantId: String): RemoteParticipant? = remoteParticipantMap.remove(participantId)

    fun clearRemoteParticipants() = remoteParticipantMap.clear()

    /** Forgets which receiving endpoint each remote participant's stream was attached to. */
    fun clearAttachedTo() {
        remoteParticipantMap.values.forEach { it.clearAttachedTo() }
    }
}
