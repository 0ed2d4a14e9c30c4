/*
 * Serves as the callback for a custom-items update request. It takes a command and an optional
 * exception, wraps the outcome with the handler in one of two follow-up objects, and passes that
 * object to SendBirdCall.runOnThreadOption.
 */
package com.sendbird.calls.internal

import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsResponse

internal class SendBirdCallMainUpdateCustomItemsClosure1x1(
    private val handler: CustomItemsHandler?
) : (Command?, SendBirdException?) -> Unit {
    override fun invoke(command: Command?, e: SendBirdException?) {
        // Only an UpdateCustomItemsResponse has the command and exception passed on. Any other
        // command, null included, reaches the second object with the handler alone, so e is not
        // forwarded in that branch.
        if (command is UpdateCustomItemsResponse) {
            SendBirdCall.runOnThreadOption(
                SendBirdCallMainUpdateCustomItemsClosure1x1x1(
                    handler,
                    command,
                    e
                )
            )
        } else {
            SendBirdCall.runOnThreadOption(
                SendBirdCallMainUpdateCustomItemsClosure1x1x2(
                    handler
                )
            )
        }
    }
}
