// Stand-in for the SendBird Calls SDK's RoomListQuery, written from its callers SendBirdCall, SendBirdCallMain and RoomListRequest: pages through the rooms of the application.
package com.sendbird.calls

import com.sendbird.calls.handler.RoomListQueryResultHandler
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.room.RoomListRequest
import com.sendbird.calls.internal.command.room.RoomListResponse
import com.sendbird.calls.internal.room.RoomManager
import com.sendbird.calls.internal.util.Logger
import java.util.concurrent.atomic.AtomicBoolean

class RoomListQuery private constructor(
    private val params: Params,
    private val commandSender: CommandSender,
    private val roomManager: RoomManager
) {
    private var token: String? = null
    private val _isLoading = AtomicBoolean(false)
    private val _hasNext = AtomicBoolean(true)

    val isLoading: Boolean
        get() = _isLoading.get()

    fun hasNext(): Boolean = _hasNext.get()

    fun next(handler: RoomListQueryResultHandler?) {
        Logger.i("[RoomListQuery] next(handler: $handler)")
        if (!_hasNext.get()) {
            SendBirdCall.runOnThreadOption { handler?.onResult(emptyList(), null) }
            return
        }
        if (!_isLoading.compareAndSet(false, true)) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException.getSendBirdException(SendBirdError.ERR_QUERY_IN_PROGRESS)) }
            return
        }
        commandSender.send(RoomListRequest(params, token)) { command, e ->
            _isLoading.set(false)
            when {
                e != null -> SendBirdCall.runOnThreadOption { handler?.onResult(null, e) }
                command is RoomListResponse -> {
                    token = command.nextToken
                    _hasNext.set(!command.nextToken.isNullOrEmpty())
                    val rooms = roomManager.createOrUpdateRooms(command.roomObjects)
                    SendBirdCall.runOnThreadOption { handler?.onResult(rooms, null) }
                }
                else -> SendBirdCall.runOnThreadOption {
                    handler?.onResult(null, SendBirdException.getSendBirdException(SendBirdError.ERR_WRONG_RESPONSE))
                }
            }
        }
    }

    class Params {
        internal var limit = 10
        internal var roomIds: List<String> = emptyList()
        internal var type: RoomType? = null
        internal var state: RoomState? = null
        internal var createdAtRange: Range? = null
        internal var currentParticipantCountRange: Range? = null
        internal var createdUserIds: List<String> = emptyList()

        fun setLimit(limit: Int): Params {
            this.limit = limit.coerceIn(1, 100)
            return this
        }

        fun setRoomIds(roomIds: List<String>): Params {
            this.roomIds = roomIds
            return this
        }

        fun setType(type: RoomType?): Params {
            this.type = type
            return this
        }

        fun setState(state: RoomState?): Params {
            this.state = state
            return this
        }

        fun setCreatedAtRange(range: Range?): Params {
            this.createdAtRange = range
            return this
        }

        fun setCurrentParticipantCountRange(range: Range?): Params {
            this.currentParticipantCountRange = range
            return this
        }

        fun setCreatedByUserIds(userIds: List<String>): Params {
            this.createdUserIds = userIds
            return this
        }

        override fun toString(): String =
            "Params(limit: $limit, roomIds: $roomIds, type: $type, state: $state, createdUserIds: $createdUserIds)"
    }

    companion object {
        internal fun createRoomListQuery(params: Params, commandSender: CommandSender, roomManager: RoomManager): RoomListQuery =
            RoomListQuery(params, commandSender, roomManager)
    }
}
