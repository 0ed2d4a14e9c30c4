// Stand-in for the SendBird Calls SDK's DialParams, written from its callers in this tree: what SendBirdCall.dial needs to place a call.
package com.sendbird.calls

class DialParams(
    /** The user ID of the callee. */
    internal val calleeId: String
) {
    internal var isVideoCall: Boolean = false
    internal var callOptions: CallOptions = CallOptions()
    internal var customItems: Map<String, String>? = null
    internal var sendBirdChatOptions: SendBirdChatOptions? = null
    internal var holdActiveCall: Boolean = false

    fun setVideoCall(isVideoCall: Boolean): DialParams {
        this.isVideoCall = isVideoCall
        return this
    }

    fun setCallOptions(callOptions: CallOptions): DialParams {
        this.callOptions = callOptions
        return this
    }

    fun setCustomItems(customItems: Map<String, String>): DialParams {
        this.customItems = customItems
        return this
    }

    fun setSendBirdChatOptions(sendBirdChatOptions: SendBirdChatOptions?): DialParams {
        this.sendBirdChatOptions = sendBirdChatOptions
        return this
    }

    /** Puts the other ongoing calls on hold instead of ending them. */
    fun setHoldActiveCall(holdActiveCall: Boolean): DialParams {
        this.holdActiveCall = holdActiveCall
        return this
    }
}
