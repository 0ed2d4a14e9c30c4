// Stand-in for the SendBird Calls SDK's DirectCallInternalListener, written from its implementation in CallManager and its caller DirectCallImpl.
package com.sendbird.calls.internal.directcall

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.DirectCall
import com.sendbird.calls.RecordingOptions
import com.sendbird.calls.SendBirdException

internal interface DirectCallInternalListener {
    fun onCallRinging(call: DirectCall)
    fun onCallAudioDeviceChanged(call: DirectCall, currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>)
    fun onCallHolded(call: DirectCall)

    /** The call became the active one; the other calls are held or ended. */
    fun onCallActivated(call: DirectCall, holdActiveCalls: Boolean)
    fun onCallRecorded(call: DirectCall, recordingId: String, recordingOption: RecordingOptions, filePath: String?, e: SendBirdException?)
}
