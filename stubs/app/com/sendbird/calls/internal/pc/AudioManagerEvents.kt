// Stand-in for the SendBird Calls SDK's AudioManagerEvents, written from its caller PeerConnectionClient.startAudioManager (after AppRTC's interface of that name).
package com.sendbird.calls.internal.pc

import com.sendbird.calls.AudioDevice

internal fun interface AudioManagerEvents {
    fun onAudioDeviceChanged(selectedAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>)
}
