// Stand-in for the SendBird Calls SDK's Sequential, written from its callers in this tree: a command numbered per call, so that repeated deliveries can be dropped.
package com.sendbird.calls.internal.command

interface Sequential {
    fun getIdentifier(): String
    fun getSequenceNumber(): Int
}
