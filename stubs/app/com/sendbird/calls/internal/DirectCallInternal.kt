// Stand-in for the SendBird Calls SDK's DirectCallInternal, written from its implementation DirectCallImpl and its caller CallManager: the SDK-side operations of a direct call.
package com.sendbird.calls.internal

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.User
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.directcall.CancelPushCommand
import com.sendbird.calls.internal.command.directcall.DialPushCommand
import com.sendbird.calls.internal.model.DirectCallSnapshot

internal interface DirectCallInternal : DirectCall {
    /** Called once when the call ends. */
    var endListener: ((DirectCallInternal) -> Unit)?

    fun dial(currentUser: User, params: DialParams, dialHandler: DialHandler?)
    fun onDialReceived(command: DialPushCommand)
    fun onCancelReceivedWithoutCall(command: CancelPushCommand)
    fun onSnapshotReceived(snapshot: DirectCallSnapshot?)
    fun onEvent(command: Command)
    fun onAudioDeviceChanged(currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>)
}
