// Stand-in for the SendBird Calls SDK's RoomListener, written from its callers, the RoomImpl closures in internal/room: the events of a room.
package com.sendbird.calls

interface RoomListener {
    fun onRemoteParticipantEntered(participant: RemoteParticipant) {}
    fun onRemoteParticipantExited(participant: RemoteParticipant) {}
    fun onRemoteParticipantStreamStarted(participant: RemoteParticipant) {}
    fun onRemoteAudioSettingsChanged(participant: RemoteParticipant) {}
    fun onRemoteVideoSettingsChanged(participant: RemoteParticipant) {}
    fun onAudioDeviceChanged(currentAudioDevice: AudioDevice?, availableAudioDevices: Set<AudioDevice>) {}
    fun onLocalParticipantDisconnected(participant: LocalParticipant) {}
    fun onLocalParticipantReconnected(participant: LocalParticipant) {}
    fun onCustomItemsUpdated(updatedKeys: List<String>) {}
    fun onCustomItemsDeleted(deletedKeys: List<String>) {}
    fun onInvitationAccepted(roomInvitation: RoomInvitation) {}
    fun onInvitationDeclined(roomInvitation: RoomInvitation) {}
    fun onDeleted() {}
    fun onError(e: SendBirdException, participant: Participant?) {}
}
