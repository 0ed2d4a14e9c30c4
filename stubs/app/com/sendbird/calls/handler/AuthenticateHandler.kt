// Stand-in for the SendBird Calls SDK's AuthenticateHandler, written from its callers in this tree.
package com.sendbird.calls.handler

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.User

fun interface AuthenticateHandler {
    fun onResult(user: User?, e: SendBirdException?)
}
