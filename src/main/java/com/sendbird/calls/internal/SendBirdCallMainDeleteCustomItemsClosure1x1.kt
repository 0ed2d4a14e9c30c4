/*
 * Turns the reply to a delete-custom-items request into one handler call, run through
 * SendBirdCall.runOnThreadOption.
 */
package com.sendbird.calls.internal

import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsResponse

internal class SendBirdCallMainDeleteCustomItemsClosure1x1(
    private val handler: CustomItemsHandler?
) : (Command?, SendBirdException?) -> Unit {
    override fun invoke(command: Command?, e: SendBirdException?) {
        // A DeleteCustomItemsResponse passes on its items and deleted keys, together with the
        // given error, which may be null.
        if (command is DeleteCustomItemsResponse) {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(command.customItems, command.deletedKeys, e)
            }
        } else {
            // Any other reply, null included, drops e and reports the 1800208 exception instead.
            SendBirdCall.runOnThreadOption {
                handler?.onResult(null, null, SendBirdException.getSendBirdException(1800208))
            }
        }
    }
}
