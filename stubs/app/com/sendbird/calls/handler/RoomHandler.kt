// Stand-in for the SendBird Calls SDK's RoomHandler, written from its callers in this tree.
package com.sendbird.calls.handler

import com.sendbird.calls.Room
import com.sendbird.calls.SendBirdException

fun interface RoomHandler {
    fun onResult(room: Room?, e: SendBirdException?)
}
