// Stand-in for the SendBird Calls SDK's DirectCallEndedState, written from its callers in this folder: the final state, which ignores every input.
package com.sendbird.calls.internal.state

internal class DirectCallEndedState : DirectCallState() {
    override fun getStateName(): String = "DirectCallEndedState"

    override fun onCreate(context: DirectCallStateManager) {
        context.stopStateTimer()
        context.stopConnectionTimer()
        context.directCall.releaseSoundManager()
    }

    override fun onDestroy(context: DirectCallStateManager) {}

    override fun onOtherDeviceAccepted(context: DirectCallStateManager) {
        // The call is over; nothing changes any more.
    }
}
