// Stand-in for the SendBird Calls SDK's CustomItemsHandler, written from its callers in this tree.
package com.sendbird.calls.handler

import com.sendbird.calls.SendBirdException

fun interface CustomItemsHandler {
    fun onResult(customItems: Map<String, String>?, affectedKeys: List<String>?, e: SendBirdException?)
}
