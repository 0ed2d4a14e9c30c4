// Stand-in for the SendBird Calls SDK's RoomManager, written from its callers SendBirdCallMain and RoomListQuery: creates, caches and fetches rooms, and routes room events and invitations.
package com.sendbird.calls.internal.room

import android.content.Context
import com.sendbird.calls.Room
import com.sendbird.calls.RoomInvitation
import com.sendbird.calls.RoomParams
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdError
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.RoomHandler
import com.sendbird.calls.handler.SendBirdCallListener
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.client.WebSocketClient
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.RoomInvitationPushCommand
import com.sendbird.calls.internal.command.RoomPushCommand
import com.sendbird.calls.internal.command.room.CreateRoomRequest
import com.sendbird.calls.internal.command.room.CreateRoomResponse
import com.sendbird.calls.internal.command.room.GetRoomRequest
import com.sendbird.calls.internal.command.room.GetRoomResponse
import com.sendbird.calls.internal.command.room.RoomReceivedInvitationRequest
import com.sendbird.calls.internal.command.room.event.RoomInvitationAcceptedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationCanceledPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationDeclinedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomInvitationReceivedPushCommand
import com.sendbird.calls.internal.model.room.RoomObject
import com.sendbird.calls.internal.util.Logger
import java.util.concurrent.ConcurrentHashMap

internal class RoomManager(
    private val context: Context,
    private val commandSender: CommandSender
) : WebSocketClient.AliveDelegate {
    private val rooms: MutableMap<String, RoomImpl> = ConcurrentHashMap()
    private val roomInvitations: MutableMap<String, RoomInvitation> = ConcurrentHashMap()
    private val sendBirdCallListeners: MutableMap<String, SendBirdCallListener> = ConcurrentHashMap()

    /** Keeps the websocket up while the user is in a room. */
    override val isAlive: Boolean
        get() = rooms.values.any { it.isEntered }

    fun addSendBirdCallListener(identifier: String, listener: SendBirdCallListener) {
        sendBirdCallListeners[identifier] = listener
    }

    fun removeSendBirdCallListener(identifier: String): SendBirdCallListener? = sendBirdCallListeners.remove(identifier)

    fun removeAllSendBirdCallListeners() = sendBirdCallListeners.clear()

    fun createRoom(params: RoomParams, handler: RoomHandler?) {
        commandSender.send(CreateRoomRequest(params)) { command, e ->
            val roomObject = (command as? CreateRoomResponse)?.room
            val room = roomObject?.let { createOrUpdateRoom(it) }
            SendBirdCall.runOnThreadOption {
                handler?.onResult(room, if (room == null) e ?: wrongResponse() else null)
            }
        }
    }

    fun getCachedRoomById(roomId: String): Room? = rooms[roomId]

    fun fetchRoomById(roomId: String, handler: RoomHandler?) {
        commandSender.send(GetRoomRequest(roomId)) { command, e ->
            val roomObject = (command as? GetRoomResponse)?.room
            val room = roomObject?.let { createOrUpdateRoom(it) }
            SendBirdCall.runOnThreadOption {
                handler?.onResult(room, if (room == null) e ?: wrongResponse() else null)
            }
        }
    }

    fun getRoomInvitation(roomInvitationId: String): RoomInvitation? = roomInvitations[roomInvitationId]

    fun createOrUpdateRooms(roomObjects: List<RoomObject>): List<Room> = roomObjects.map { createOrUpdateRoom(it) }

    @Synchronized
    fun createOrUpdateRoom(roomObject: RoomObject): RoomImpl {
        val room = rooms[roomObject.roomId]
        if (room != null) {
            room.update(roomObject)
            return room
        }
        return RoomImpl(context, commandSender, roomObject).also { rooms[it.roomId] = it }
    }

    fun getEventListener(): (Command) -> Unit = { command -> onEvent(command) }

    private fun onEvent(command: Command) {
        if (command !is RoomPushCommand) return
        Logger.v("[RoomManager] onEvent(${command::class.java.simpleName}, roomId: ${command.roomId})")
        when (command) {
            is RoomInvitationReceivedPushCommand -> {
                val invitation = createRoomInvitation(command)
                commandSender.send(RoomReceivedInvitationRequest(invitation.room.roomId, command.inviter.userId), null)
                SendBirdCall.runOnThreadOption {
                    sendBirdCallListeners.values.forEach { it.onInvitationReceived(invitation) }
                }
            }
            is RoomInvitationCanceledPushCommand -> {
                val invitation = createRoomInvitation(command)
                roomInvitations.remove(invitation.roomInvitationId)
                SendBirdCall.runOnThreadOption {
                    sendBirdCallListeners.values.forEach { it.onInvitationCanceled(invitation) }
                }
            }
            is RoomInvitationAcceptedPushCommand -> {
                val invitation = createRoomInvitation(command)
                rooms[command.room.roomId]?.dispatchInvitationEvent(invitation, true)
            }
            is RoomInvitationDeclinedPushCommand -> {
                val invitation = createRoomInvitation(command)
                rooms[command.room.roomId]?.dispatchInvitationEvent(invitation, false)
            }
            is RoomInvitationPushCommand -> createRoomInvitation(command)
            else -> rooms[command.roomId]?.onEvent(command)
        }
    }

    private fun createRoomInvitation(command: RoomInvitationPushCommand): RoomInvitation {
        val room = createOrUpdateRoom(command.room)
        val id = RoomInvitationKey.of(room.roomId, command.inviter.userId, command.invitee.userId)
        return roomInvitations.getOrPut(id) { RoomInvitation(id, command.inviter, command.invitee, room, commandSender) }
    }

    private fun wrongResponse() = SendBirdException.getSendBirdException(SendBirdError.ERR_WRONG_RESPONSE)
}
