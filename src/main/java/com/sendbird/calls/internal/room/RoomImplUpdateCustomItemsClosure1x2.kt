/*
 * Reports a failed custom-items update with null items and keys and an exception built from the
 * fixed code shared with delete and fetch.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CustomItemsHandler

internal class RoomImplUpdateCustomItemsClosure1x2(
    private val handler: CustomItemsHandler?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult(
            null,
            null,
            SendBirdException.getSendBirdException(1800208)
        )
    }
}
