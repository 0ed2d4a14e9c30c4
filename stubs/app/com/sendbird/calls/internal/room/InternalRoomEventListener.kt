// Stand-in for the SendBird Calls SDK's InternalRoomEventListener, written from its implementations AudioMcuParticipantManager and FullMeshParticipantManager: participant changes a room forwards to its participant manager.
package com.sendbird.calls.internal.room

import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.RemoteParticipant

internal interface InternalRoomEventListener {
    fun onLocalParticipantEntered(participant: LocalParticipant)
    fun onLocalParticipantExited(participant: LocalParticipant)
    fun onRemoteParticipantEntered(participant: RemoteParticipant)
    fun onRemoteParticipantExited(participant: RemoteParticipant)
    fun onRemoteParticipantConnected(participant: RemoteParticipant)
}
