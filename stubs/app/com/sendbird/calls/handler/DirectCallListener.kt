// Stand-in for the SendBird Calls SDK's DirectCallListener, written from its caller DirectCallImpl.dispatchEvent.
package com.sendbird.calls.handler

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.DirectCall

abstract class DirectCallListener {
    open fun onEstablished(call: DirectCall) {}
    abstract fun onConnected(call: DirectCall)
    open fun onReconnecting(call: DirectCall) {}
    open fun onReconnected(call: DirectCall) {}
    abstract fun onEnded(call: DirectCall)
    open fun onCalleeDialReceived(call: DirectCall) {}
    open fun onRemoteAudioSettingsChanged(call: DirectCall) {}
    open fun onRemoteVideoSettingsChanged(call: DirectCall) {}
    open fun onLocalVideoSettingsChanged(call: DirectCall) {}
    open fun onRemoteRecordingStatusChanged(call: DirectCall) {}
    open fun onCustomItemsUpdated(call: DirectCall, updatedKeys: List<String>) {}
    open fun onCustomItemsDeleted(call: DirectCall, deletedKeys: List<String>) {}
    open fun onAudioDeviceChanged(call: DirectCall, currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>) {}
    open fun onUserHoldStatusChanged(call: DirectCall, isLocalUser: Boolean, isUserOnHold: Boolean) {}
}
