// Stand-in for the SendBird Calls SDK's RoomListQueryResultHandler, the result handler of RoomListQuery.next.
package com.sendbird.calls.handler

import com.sendbird.calls.Room
import com.sendbird.calls.SendBirdException

fun interface RoomListQueryResultHandler {
    fun onResult(rooms: List<Room>?, e: SendBirdException?)
}
