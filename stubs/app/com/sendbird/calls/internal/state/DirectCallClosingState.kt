// Stand-in for the SendBird Calls SDK's DirectCallClosingState, written from its callers in this folder: the call has ended and waits for its peer connection to close.
package com.sendbird.calls.internal.state

import com.sendbird.calls.SendBirdCall

internal class DirectCallClosingState : DirectCallState() {
    override fun getStateName(): String = "DirectCallClosingState"

    override fun onCreate(context: DirectCallStateManager) {
        context.stopStateTimer()
        context.stopConnectionTimer()
        val directCall = context.directCall
        directCall.stopAliveTimer()
        SendBirdCall.SoundType.values().forEach { directCall.stopSound(it) }
        directCall.close()
    }

    override fun onDestroy(context: DirectCallStateManager) {}

    override fun onPeerConnectionClosed(context: DirectCallStateManager) {
        super.onPeerConnectionClosed(context)
        context.changeState(DirectCallEndingState())
    }
}
