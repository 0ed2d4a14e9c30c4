// Stand-in for the SendBird Calls SDK's RoomImpl, written from its closures in this folder (RoomImpl*Closure*) and its callers RoomManager and RoomInvitation: the implementation of Room.
package com.sendbird.calls.internal.room

import android.content.Context
import com.sendbird.calls.AudioDevice
import com.sendbird.calls.EnterParams
import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.Participant
import com.sendbird.calls.ParticipantState
import com.sendbird.calls.RemoteParticipant
import com.sendbird.calls.Room
import com.sendbird.calls.RoomInvitation
import com.sendbird.calls.RoomListener
import com.sendbird.calls.RoomState
import com.sendbird.calls.RoomType
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdError
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.RoomInvitationHandler
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.room.DeleteRoomRequest
import com.sendbird.calls.internal.command.room.EnterRoomRequest
import com.sendbird.calls.internal.command.room.EnterRoomResponse
import com.sendbird.calls.internal.command.room.ExitRoomRequest
import com.sendbird.calls.internal.command.room.RoomAliveRequest
import com.sendbird.calls.internal.command.room.RoomDeleteCustomItemsPushCommand
import com.sendbird.calls.internal.command.room.RoomDeleteCustomItemsRequest
import com.sendbird.calls.internal.command.room.RoomDeleteCustomItemsResponse
import com.sendbird.calls.internal.command.room.RoomFetchCustomItemsRequest
import com.sendbird.calls.internal.command.room.RoomFetchCustomItemsResponse
import com.sendbird.calls.internal.command.room.RoomSentInvitationRequest
import com.sendbird.calls.internal.command.room.RoomSentInvitationResponse
import com.sendbird.calls.internal.command.room.RoomUpdateCustomItemsPushCommand
import com.sendbird.calls.internal.command.room.RoomUpdateCustomItemsRequest
import com.sendbird.calls.internal.command.room.RoomUpdateCustomItemsResponse
import com.sendbird.calls.internal.command.room.event.DisconnectedReason
import com.sendbird.calls.internal.command.room.event.ParticipantAudioStatusChangedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantConnectedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantDisconnectedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantEnteredPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantExitedPushCommand
import com.sendbird.calls.internal.command.room.event.ParticipantVideoStatusChangedPushCommand
import com.sendbird.calls.internal.command.room.event.RoomDeletedPushCommand
import com.sendbird.calls.internal.model.room.ParticipantObject
import com.sendbird.calls.internal.model.room.RoomObject
import com.sendbird.calls.internal.util.Logger
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

internal class RoomImpl(
    private val context: Context,
    private val commandSender: CommandSender,
    roomObject: RoomObject
) : Room {
    enum class ParticipantEventType {
        ENTERED,
        EXITED,
        STREAM_STARTED,
        AUDIO,
        VIDEO
    }

    internal val roomListeners: MutableMap<String, RoomListener> = ConcurrentHashMap()

    override val roomId: String = roomObject.roomId
    override val roomType: RoomType = RoomType.from(roomObject.roomType)
    override var state: RoomState = roomObject.state ?: RoomState.OPEN
        private set
    override val createdAt: Long = roomObject.createdAt
    override val createdBy: String = roomObject.createdBy
    override var customItems: Map<String, String> = roomObject.customItems.orEmpty()
        private set

    private val participantCollection = ParticipantCollection()
    private var participantManager: ParticipantManager? = null
    private val isEntering = AtomicBoolean(false)
    private var aliveTimer: Timer? = null

    override val participants: List<Participant>
        get() = participantCollection.participants
    override val localParticipant: LocalParticipant?
        get() = participantCollection.localParticipant
    override val remoteParticipants: List<RemoteParticipant>
        get() = participantCollection.remoteParticipants
    override val currentAudioDevice: AudioDevice?
        get() = participantManager?.getCurrentAudioDevice()
    override val availableAudioDevices: Set<AudioDevice>
        get() = participantManager?.getAvailableAudioDevices().orEmpty()

    /** A local participant is in the room. */
    internal val isEntered: Boolean
        get() = participantCollection.localParticipant != null

    init {
        update(roomObject)
    }

    override fun addListener(identifier: String, listener: RoomListener) {
        Logger.i("${tag()}addListener($identifier)")
        roomListeners[identifier] = listener
    }

    override fun removeListener(identifier: String) {
        Logger.i("${tag()}removeListener($identifier)")
        roomListeners.remove(identifier)
    }

    override fun removeAllListeners() {
        roomListeners.clear()
    }

    /** Applies the server's view of the room, adding, updating and removing remote participants. */
    @Synchronized
    internal fun update(roomObject: RoomObject) {
        state = roomObject.state ?: state
        roomObject.customItems?.let { customItems = it }
        val participantObjects = roomObject.participants ?: return
        val localParticipantId = participantCollection.localParticipant?.participantId
        val remoteObjects = participantObjects.filter { it.participantId != localParticipantId && it.state != ParticipantState.EXITED }
        remoteObjects.forEach { participantObject ->
            val updatedParticipant = RemoteParticipant.createRemoteParticipant(participantObject)
            val existing = participantCollection.findRemoteParticipant(RoomImplUpdateClosure1x2x1(updatedParticipant))
            if (existing != null) {
                existing.update(participantObject)
            } else {
                participantCollection.putRemoteParticipant(updatedParticipant)
            }
        }
        val remoteIds = remoteObjects.map { it.participantId }.toSet()
        participantCollection.remoteParticipants.filter { it.participantId !in remoteIds }.forEach {
            participantCollection.removeRemoteParticipant(it.participantId)
        }
        participantObjects.firstOrNull { it.participantId == localParticipantId }?.let {
            participantCollection.localParticipant?.update(it)
        }
    }

    override fun enter(params: EnterParams, handler: CompletionHandler?) {
        Logger.i("${tag()}enter(audioEnabled: ${params.audioEnabled}, videoEnabled: ${params.videoEnabled})")
        if (isEntered) {
            SendBirdCall.runOnThreadOption(RoomImplEnterClosure2(handler))
            return
        }
        if (!isEntering.compareAndSet(false, true)) {
            SendBirdCall.runOnThreadOption(RoomImplEnterClosure(handler))
            return
        }
        val videoEnabled = params.videoEnabled && roomType == RoomType.SMALL_ROOM_FOR_VIDEO
        commandSender.send(EnterRoomRequest(roomId, params.audioEnabled, videoEnabled, false)) { command, e ->
            val participantObject = (command as? EnterRoomResponse)?.participant
            if (e != null || participantObject == null) {
                isEntering.set(false)
                SendBirdCall.runOnThreadOption(
                    RoomImplEnterClosure3x1(handler, e ?: SendBirdException.getSendBirdException(SendBirdError.ERR_WRONG_RESPONSE))
                )
                return@send
            }
            onEntered(participantObject, command.room)
            isEntering.set(false)
            SendBirdCall.runOnThreadOption(RoomImplEnterClosure3x1(handler, null))
        }
    }

    private fun onEntered(participantObject: ParticipantObject, roomObject: RoomObject?) {
        val localParticipant = LocalParticipant.createLocalParticipant(participantObject)
        participantCollection.localParticipant = localParticipant
        roomObject?.let { update(it) }
        val roomContext = RoomContext(context, commandSender, roomId, localParticipant, participantCollection)
        val manager = when (roomType) {
            RoomType.LARGE_ROOM_FOR_AUDIO_ONLY -> AudioMcuParticipantManager(roomContext, participantManagerListener)
            RoomType.SMALL_ROOM_FOR_VIDEO -> FullMeshParticipantManager(roomContext, participantManagerListener)
        }
        participantManager = manager
        manager.onLocalParticipantEntered(localParticipant)
        participantCollection.remoteParticipants.forEach { manager.onRemoteParticipantEntered(it) }
        startAliveTimer()
    }

    override fun exit() {
        Logger.i("${tag()}exit()")
        val localParticipant = participantCollection.localParticipant ?: return
        commandSender.send(ExitRoomRequest(roomId, localParticipant.participantId), null)
        onLocalParticipantExited()
    }

    /** Leaves the room locally: closes the media connections and stops the alive timer. */
    private fun onLocalParticipantExited(): LocalParticipant? {
        val localParticipant = participantCollection.localParticipant ?: return null
        stopAliveTimer()
        participantManager?.onLocalParticipantExited(localParticipant)
        participantManager = null
        localParticipant.state = ParticipantState.EXITED
        localParticipant.exitedAt = System.currentTimeMillis()
        participantCollection.localParticipant = null
        return localParticipant
    }

    override fun delete(handler: CompletionHandler?) {
        Logger.i("${tag()}delete()")
        commandSender.send(DeleteRoomRequest(roomId)) { _, e ->
            SendBirdCall.runOnThreadOption(RoomImplDeleteClosure1x1(handler, e))
        }
    }

    override fun selectAudioDevice(audioDevice: AudioDevice, handler: CompletionHandler?) {
        Logger.i("${tag()}selectAudioDevice($audioDevice)")
        val manager = participantManager
        if (manager == null) {
            SendBirdCall.runOnThreadOption(RoomImplSelectAudioDeviceClosure2(handler))
            return
        }
        manager.selectAudioDevice(audioDevice, handler)
    }

    override fun sendInvitation(inviteeId: String, handler: RoomInvitationHandler?) {
        Logger.i("${tag()}sendInvitation(inviteeId: $inviteeId)")
        if (!isEntered) {
            SendBirdCall.runOnThreadOption(
                RoomImplSendInvitationClosure(handler, SendBirdException.getSendBirdException(SendBirdError.ERR_PARTICIPANT_NOT_IN_ROOM))
            )
            return
        }
        commandSender.send(RoomSentInvitationRequest(roomId, inviteeId)) { command, e ->
            when {
                command is RoomSentInvitationResponse -> {
                    val invitation = RoomInvitation(
                        RoomInvitationKey.of(roomId, command.inviter.userId, command.invitee.userId),
                        command.inviter,
                        command.invitee,
                        this,
                        commandSender
                    )
                    SendBirdCall.runOnThreadOption(RoomImplSendInvitationClosure2x1(handler, invitation, e))
                }
                e != null -> SendBirdCall.runOnThreadOption(RoomImplSendInvitationClosure2x2(handler, e))
                else -> SendBirdCall.runOnThreadOption(RoomImplSendInvitationClosure2x3(handler))
            }
        }
    }

    override fun fetchCustomItems(handler: CustomItemsHandler?) {
        commandSender.send(RoomFetchCustomItemsRequest(roomId)) { command, _ ->
            if (command is RoomFetchCustomItemsResponse) {
                command.customItems?.let { customItems = it }
                SendBirdCall.runOnThreadOption(RoomImplFetchCustomItemsClosure1x1(handler, command.customItems))
            } else {
                SendBirdCall.runOnThreadOption(RoomImplFetchCustomItemsClosure1x2(handler))
            }
        }
    }

    override fun updateCustomItems(customItems: Map<String, String>, handler: CustomItemsHandler?) {
        commandSender.send(RoomUpdateCustomItemsRequest(roomId, customItems)) { command, e ->
            if (command is RoomUpdateCustomItemsResponse) {
                command.customItems?.let { this.customItems = it }
                SendBirdCall.runOnThreadOption(RoomImplUpdateCustomItemsClosure1x1(handler, command.customItems, command.updatedKeys, e))
            } else {
                SendBirdCall.runOnThreadOption(RoomImplUpdateCustomItemsClosure1x2(handler))
            }
        }
    }

    override fun deleteCustomItems(customItemKeys: Set<String>, handler: CustomItemsHandler?) {
        deleteCustomItemsInternal(customItemKeys, handler)
    }

    override fun deleteAllCustomItems(handler: CustomItemsHandler?) {
        deleteCustomItemsInternal(null, handler)
    }

    private fun deleteCustomItemsInternal(customItemKeys: Set<String>?, handler: CustomItemsHandler?) {
        commandSender.send(RoomDeleteCustomItemsRequest(roomId, customItemKeys)) { command, _ ->
            if (command is RoomDeleteCustomItemsResponse) {
                command.customItems?.let { customItems = it }
                SendBirdCall.runOnThreadOption(RoomImplDeleteCustomItemsClosure1x1(handler, command.customItems, command.deletedKeys))
            } else {
                SendBirdCall.runOnThreadOption(RoomImplDeleteCustomItemsClosure1x2(handler))
            }
        }
    }

    /** Tells the server periodically that the local participant is still in the room. */
    internal fun startAliveTimer() {
        stopAliveTimer()
        val localParticipant = participantCollection.localParticipant ?: return
        val retryCounter = AtomicReference<Int?>(0)
        aliveTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    commandSender.send(
                        RoomAliveRequest(roomId, localParticipant.participantId),
                        RoomImplStartAliveTimerClosure1x1(retryCounter, this@RoomImpl)
                    )
                }
            }, ALIVE_INTERVAL_MS, ALIVE_INTERVAL_MS)
        }
    }

    internal fun stopAliveTimer() {
        aliveTimer?.cancel()
        aliveTimer = null
    }

    internal fun onRoomDeleted() {
        Logger.i("${tag()}onRoomDeleted()")
        state = RoomState.DELETED
        onLocalParticipantExited()
        participantCollection.clearRemoteParticipants()
        SendBirdCall.runOnThreadOption {
            roomListeners.values.forEach { it.onDeleted() }
        }
    }

    internal fun onLocalParticipantDisconnectedByError(reason: DisconnectedReason) {
        Logger.e("${tag()}onLocalParticipantDisconnectedByError(reason: $reason)")
        val localParticipant = onLocalParticipantExited() ?: return
        val e = reason.asException()
        SendBirdCall.runOnThreadOption {
            roomListeners.values.forEach { it.onError(e, localParticipant) }
        }
    }

    internal fun dispatchParticipantEvent(eventType: ParticipantEventType, participant: RemoteParticipant) {
        SendBirdCall.runOnThreadOption(RoomImplDispatchParticipantEventClosure(eventType, this, participant))
    }

    internal fun dispatchInvitationEvent(roomInvitation: RoomInvitation, isAccepted: Boolean) {
        SendBirdCall.runOnThreadOption {
            roomListeners.values.forEach {
                if (isAccepted) it.onInvitationAccepted(roomInvitation) else it.onInvitationDeclined(roomInvitation)
            }
        }
    }

    /** Handles a room event pushed by the server. */
    internal fun onEvent(command: Command) {
        Logger.v("${tag()}onEvent(${command::class.java.simpleName})")
        when (command) {
            is ParticipantEnteredPushCommand -> onRemoteParticipantEntered(command.participant)
            is ParticipantConnectedPushCommand -> {
                val participant = upsertRemoteParticipant(command.participant) ?: return
                participantManager?.onRemoteParticipantConnected(participant)
            }
            is ParticipantExitedPushCommand -> onRemoteParticipantExited(command.participant)
            is ParticipantDisconnectedPushCommand -> {
                if (command.participant.participantId == participantCollection.localParticipant?.participantId) {
                    onLocalParticipantDisconnectedByError(command.reason)
                } else {
                    onRemoteParticipantExited(command.participant)
                }
            }
            is ParticipantAudioStatusChangedPushCommand -> {
                val participant = upsertRemoteParticipant(command.participant) ?: return
                dispatchParticipantEvent(ParticipantEventType.AUDIO, participant)
            }
            is ParticipantVideoStatusChangedPushCommand -> {
                val participant = upsertRemoteParticipant(command.participant) ?: return
                dispatchParticipantEvent(ParticipantEventType.VIDEO, participant)
            }
            is RoomUpdateCustomItemsPushCommand -> {
                command.customItems?.let { customItems = it }
                val keys = command.updatedKeys.orEmpty()
                SendBirdCall.runOnThreadOption { roomListeners.values.forEach { it.onCustomItemsUpdated(keys) } }
            }
            is RoomDeleteCustomItemsPushCommand -> {
                command.customItems?.let { customItems = it }
                val keys = command.deletedKeys.orEmpty()
                SendBirdCall.runOnThreadOption { roomListeners.values.forEach { it.onCustomItemsDeleted(keys) } }
            }
            is RoomDeletedPushCommand -> onRoomDeleted()
            else -> {}
        }
    }

    private fun onRemoteParticipantEntered(participantObject: ParticipantObject) {
        if (participantObject.participantId == participantCollection.localParticipant?.participantId) return
        val isNew = participantCollection.getRemoteParticipant(participantObject.participantId) == null
        val participant = upsertRemoteParticipant(participantObject) ?: return
        if (isNew) {
            participantManager?.onRemoteParticipantEntered(participant)
            dispatchParticipantEvent(ParticipantEventType.ENTERED, participant)
        }
    }

    private fun onRemoteParticipantExited(participantObject: ParticipantObject) {
        val participant = participantCollection.removeRemoteParticipant(participantObject.participantId) ?: return
        participant.update(participantObject)
        participantManager?.onRemoteParticipantExited(participant)
        dispatchParticipantEvent(ParticipantEventType.EXITED, participant)
    }

    /** Updates the known remote participant or adds a new one; null for the local participant. */
    private fun upsertRemoteParticipant(participantObject: ParticipantObject): RemoteParticipant? {
        if (participantObject.participantId == participantCollection.localParticipant?.participantId) {
            participantCollection.localParticipant?.update(participantObject)
            return null
        }
        val existing = participantCollection.getRemoteParticipant(participantObject.participantId)
        if (existing != null) {
            existing.update(participantObject)
            return existing
        }
        return RemoteParticipant.createRemoteParticipant(participantObject).also {
            participantCollection.putRemoteParticipant(it)
        }
    }

    private val participantManagerListener = object : ParticipantManagerListener {
        override fun onLocalParticipantDisconnected(participant: LocalParticipant) {
            roomListeners.values.forEach {
                SendBirdCall.runOnThreadOption(RoomImplParticipantManagerListenerOnLocalParticipantDisconnectedClosure1x1x1(it, participant))
            }
        }

        override fun onLocalParticipantReconnected(participant: LocalParticipant) {
            roomListeners.values.forEach {
                SendBirdCall.runOnThreadOption(RoomImplParticipantManagerListenerOnLocalParticipantReconnectedClosure1x1x1(it, participant))
            }
        }

        override fun onAudioDeviceChanged(currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>) {
            currentAudioDevice ?: return
            SendBirdCall.runOnThreadOption(
                RoomImplParticipantManagerListenerOnAudioDeviceChangedClosure1x1(this@RoomImpl, currentAudioDevice, availableAudioDevices)
            )
        }

        override fun onAttached(participant: RemoteParticipant) {
            dispatchParticipantEvent(ParticipantEventType.STREAM_STARTED, participant)
        }
    }

    private fun tag(): String = "[RoomImpl][$roomId] "

    override fun toString(): String = "Room(roomId: $roomId, roomType: $roomType, state: $state)"

    private companion object {
        const val ALIVE_INTERVAL_MS = 10_000L
    }
}
