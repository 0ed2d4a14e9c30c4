/*
 * Passes the handler, if any, the custom items and the updated keys taken from the captured
 * response, together with the captured error. The response is cast to UpdateCustomItemsResponse to
 * read each of the two values.
 */
package com.sendbird.calls.internal

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsResponse

internal class SendBirdCallMainUpdateCustomItemsClosure1x1x1(
    private val handler: CustomItemsHandler?,
    private val response: Command?,
    private val e: SendBirdException?
) : () -> Unit? {
    override fun invoke(): Unit? {
        return handler?.onResult((response as UpdateCustomItemsResponse).customItems, (response as UpdateCustomItemsResponse).updatedKeys, e)
    }
}
