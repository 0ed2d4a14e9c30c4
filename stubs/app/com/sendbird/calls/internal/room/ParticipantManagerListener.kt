// Stand-in for the SendBird Calls SDK's ParticipantManagerListener, written from its callers in this folder: what a participant manager reports to its room.
package com.sendbird.calls.internal.room

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.RemoteParticipant

internal interface ParticipantManagerListener {
    fun onLocalParticipantDisconnected(participant: LocalParticipant)
    fun onLocalParticipantReconnected(participant: LocalParticipant)
    fun onAudioDeviceChanged(currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>)

    /** The stream of a remote participant is attached to a receiving endpoint. */
    fun onAttached(participant: RemoteParticipant)
}
