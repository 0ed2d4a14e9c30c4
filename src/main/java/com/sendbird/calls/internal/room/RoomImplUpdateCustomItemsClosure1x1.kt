/*
 * Forwards a custom-items update result, passing the captured items, affected keys and exception
 * unchanged to the handler. Any of them may be null.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CustomItemsHandler

internal class RoomImplUpdateCustomItemsClosure1x1(
    private val handler: CustomItemsHandler?,
    private val result: Map<String, String>?,
    private val affectedKeys: List<String>?,
    private val e: SendBirdException?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(result, affectedKeys, e)
    }
}
