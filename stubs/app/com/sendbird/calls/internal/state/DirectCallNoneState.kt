// Stand-in for the SendBird Calls SDK's DirectCallNoneState, written from its caller DirectCallImpl: the state of a call object before it dials or rings.
package com.sendbird.calls.internal.state

internal class DirectCallNoneState : DirectCallState() {
    override fun getStateName(): String = "DirectCallNoneState"
    override fun onCreate(context: DirectCallStateManager) {}
    override fun onDestroy(context: DirectCallStateManager) {}
}
