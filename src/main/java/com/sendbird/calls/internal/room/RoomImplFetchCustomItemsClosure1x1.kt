/*
 * Reports fetched custom items as a deferred callback, passing the result map with null affected
 * keys and no error.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.handler.CustomItemsHandler

internal class RoomImplFetchCustomItemsClosure1x1(
    private val handler: CustomItemsHandler?,
    private val result: Map<String, String>?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(result, null, null)
    }
}
