/*
 * Tells every room listener about an audio device change, passing the selected device and the set
 * of available devices.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.AudioDevice

internal class RoomImplParticipantManagerListenerOnAudioDeviceChangedClosure1x1(
    private val roomImpl: RoomImpl,
    private val selectedAudioDevice: AudioDevice,
    private val availableAudioDevices: Set<AudioDevice>
) : () -> Unit {
    override fun invoke() {
        // The listener map is read at invoke time, so only listeners registered then are told.
        for (listener in roomImpl.roomListeners.values) {
            listener.onAudioDeviceChanged(selectedAudioDevice, availableAudioDevices)
        }
    }
}
