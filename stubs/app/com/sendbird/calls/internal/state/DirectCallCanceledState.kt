// Stand-in for the SendBird Calls SDK's DirectCallCanceledState, written from its caller DirectCallImpl.onCancelReceivedWithoutCall: a call canceled before this device saw it ring.
package com.sendbird.calls.internal.state

internal class DirectCallCanceledState : DirectCallState() {
    override fun getStateName(): String = "DirectCallCanceledState"

    override fun onCreate(context: DirectCallStateManager) {
        context.changeState(DirectCallEndedState())
    }

    override fun onDestroy(context: DirectCallStateManager) {}
}
