/*
 * Base class for room participant handling. Muting and unmuting change the local audio track
 * through a PeerConnectionClient. When that change succeeds, the new audio state is reported to
 * the server through the RoomContext's command sender. A ParticipantAudioChangedResponse reply
 * then refreshes the local participant shared in RoomContext. Subclasses supply disconnection and
 * audio device selection, and receive room events as an InternalRoomEventListener.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.room.ParticipantAudioChangedRequest
import com.sendbird.calls.internal.command.room.ParticipantAudioChangedResponse
import com.sendbird.calls.internal.pc.PeerConnectionClient

internal abstract class ParticipantManager(
    internal val roomContext: RoomContext,
    internal val listener: ParticipantManagerListener?
) : InternalRoomEventListener {
    internal fun muteMicrophone(pcc: PeerConnectionClient): Boolean {
        // The return value is the result of setAudioEnabled, not the server's reply, so true does
        // not mean the server has accepted the change.
        return pcc.setAudioEnabled(false).also { result ->
            if (result) {
                // The request is sent only when the local track actually changed, so a failed
                // toggle leaves the server state alone.
                roomContext.commandSender.send(
                    ParticipantAudioChangedRequest(
                        roomContext.roomId,
                        roomContext.localParticipant.participantId,
                        false
                    )
                ) { command, e ->
                    (command as? ParticipantAudioChangedResponse)?.also {
                        roomContext.localParticipant.update(it.localParticipant)
                    }
                }
            }
        }
    }

    internal fun unmuteMicrophone(pcc: PeerConnectionClient): Boolean {
        // Works the same as muteMicrophone, with the enabled flag set to true.
        return pcc.setAudioEnabled(true).also { result ->
            if (result) {
                roomContext.commandSender.send(
                    ParticipantAudioChangedRequest(
                        roomContext.roomId,
                        roomContext.localParticipant.participantId,
                        true
                    )
                ) { command, e ->
                    (command as? ParticipantAudioChangedResponse)?.also {
                        roomContext.localParticipant.update(it.localParticipant)
                    }
                }
            }
        }
    }

    internal abstract fun makeLocalParticipantDisconnected()
    abstract fun getAvailableAudioDevices(): Set<AudioDevice>
    abstract fun getCurrentAudioDevice(): AudioDevice?
    abstract fun selectAudioDevice(audioDevice: AudioDevice, handler: CompletionHandler?)
}
