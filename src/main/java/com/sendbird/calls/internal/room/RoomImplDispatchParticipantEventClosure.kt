/*
 * Sends one remote-participant event to every listener registered on the room, choosing the
 * listener method by the event type captured at construction. The room and participant are held by
 * the closure, and roomImpl.roomListeners is read only when the closure runs. Listeners added or
 * removed between creation and invocation therefore decide who is told. Each branch calls the
 * matching callback with the same participant.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.RemoteParticipant

internal class RoomImplDispatchParticipantEventClosure(
    private val eventType: RoomImpl.ParticipantEventType,
    private val roomImpl: RoomImpl,
    private val participant: RemoteParticipant
) : () -> Unit {
    override fun invoke() {
        // Event types without a branch below fall to the else branch and reach no listener.
        when (eventType) {
            RoomImpl.ParticipantEventType.ENTERED -> {
                // Listeners are called in the iteration order of the map's values; an empty map
                // means no call.
                for (listener in roomImpl.roomListeners.values) {
                    listener.onRemoteParticipantEntered(participant)
                }
            }
            RoomImpl.ParticipantEventType.EXITED -> {
                for (listener in roomImpl.roomListeners.values) {
                    listener.onRemoteParticipantExited(participant)
                }
            }
            RoomImpl.ParticipantEventType.STREAM_STARTED -> {
                for (listener in roomImpl.roomListeners.values) {
                    listener.onRemoteParticipantStreamStarted(participant)
                }
            }
            // AUDIO and VIDEO report a settings change, not a stream start.
            RoomImpl.ParticipantEventType.AUDIO -> {
                for (listener in roomImpl.roomListeners.values) {
                    listener.onRemoteAudioSettingsChanged(participant)
                }
            }
            RoomImpl.ParticipantEventType.VIDEO -> {
                for (listener in roomImpl.roomListeners.values) {
                    listener.onRemoteVideoSettingsChanged(participant)
                }
            }
            else -> {
                // ignore
            }
        }
    }
}
