// Stand-in for the SendBird Calls SDK's Room, written from its callers SendBirdCall, SendBirdCallMain, RoomInvitation and the RoomImpl closures in internal/room: a group call.
package com.sendbird.calls

import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.RoomInvitationHandler

interface Room {
    val roomId: String
    val roomType: RoomType
    val state: RoomState
    val createdAt: Long
    val createdBy: String
    val participants: List<Participant>
    val localParticipant: LocalParticipant?
    val remoteParticipants: List<RemoteParticipant>
    val customItems: Map<String, String>
    val currentAudioDevice: AudioDevice?
    val availableAudioDevices: Set<AudioDevice>

    fun addListener(identifier: String, listener: RoomListener)
    fun removeListener(identifier: String)
    fun removeAllListeners()

    fun enter(params: EnterParams, handler: CompletionHandler?)
    fun exit()
    fun delete(handler: CompletionHandler?)

    fun selectAudioDevice(audioDevice: AudioDevice, handler: CompletionHandler?)
    fun sendInvitation(inviteeId: String, handler: RoomInvitationHandler?)

    fun fetchCustomItems(handler: CustomItemsHandler?)
    fun updateCustomItems(customItems: Map<String, String>, handler: CustomItemsHandler?)
    fun deleteCustomItems(customItemKeys: Set<String>, handler: CustomItemsHandler?)
    fun deleteAllCustomItems(handler: CustomItemsHandler?)
}
