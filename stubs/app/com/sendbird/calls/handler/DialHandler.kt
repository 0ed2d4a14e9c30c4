// Stand-in for the SendBird Calls SDK's DialHandler, written from its callers in this tree.
package com.sendbird.calls.handler

import com.sendbird.calls.DirectCall
import com.sendbird.calls.SendBirdException

fun interface DialHandler {
    fun onResult(call: DirectCall?, e: SendBirdException?)
}
