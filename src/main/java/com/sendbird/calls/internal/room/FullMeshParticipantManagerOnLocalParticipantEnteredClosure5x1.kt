/*
 * Adapts a ParticipantManagerListener to a two-argument function that passes the current device
 * (possibly null) and the available set straight through.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.AudioDevice

// Forwards audio device changes to the listener's onAudioDeviceChanged.
internal class FullMeshParticipantManagerOnLocalParticipantEnteredClosure5x1(private val receiver: ParticipantManagerListener) : (AudioDevice?, Set<AudioDevice>) -> Unit {
    override fun invoke(curr: AudioDevice?, available: Set<AudioDevice>) {
        receiver.onAudioDeviceChanged(curr, available)
    }
}
