// Stand-in for the SendBird Calls SDK's SendBirdChatOptions, written from its callers in this tree: the Sendbird Chat channel a dialed call is linked to.
package com.sendbird.calls

class SendBirdChatOptions {
    internal var channelUrl: String? = null

    fun setChannelUrl(channelUrl: String?): SendBirdChatOptions {
        this.channelUrl = channelUrl
        return this
    }
}
