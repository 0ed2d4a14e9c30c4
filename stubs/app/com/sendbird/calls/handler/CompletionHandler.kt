// Stand-in for the SendBird Calls SDK's CompletionHandler, written from its callers in this tree.
package com.sendbird.calls.handler

import com.sendbird.calls.SendBirdException

fun interface CompletionHandler {
    fun onResult(e: SendBirdException?)
}
