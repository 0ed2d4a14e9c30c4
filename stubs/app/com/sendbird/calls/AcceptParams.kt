// Stand-in for the SendBird Calls SDK's AcceptParams, written from its caller DirectCallImpl.accept.
package com.sendbird.calls

class AcceptParams {
    internal var callOptions: CallOptions? = null
    internal var holdActiveCall: Boolean = false

    fun setCallOptions(callOptions: CallOptions?): AcceptParams {
        this.callOptions = callOptions
        return this
    }

    /** Puts the other ongoing calls on hold instead of ending them. */
    fun setHoldActiveCall(holdActiveCall: Boolean): AcceptParams {
        this.holdActiveCall = holdActiveCall
        return this
    }
}
