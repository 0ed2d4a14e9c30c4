/*
 * Manages a room's participants through one Endpoint. The Endpoint is created and connected when
 * the local participant enters, and closed when that participant exits. Remote participants get no
 * endpoint of their own; they only get this manager set as their participantAction. Audio device,
 * mute and Bluetooth calls all go through that endpoint's peerConnectionClient, so they return
 * null, an empty set or false until onLocalParticipantEntered has run. Video requests have no
 * effect: they return false, only log, or report an exception.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.RemoteParticipant
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.SendBirdVideoView
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.pc.Direction
import com.sendbird.calls.internal.room.endpoint.Endpoint
import com.sendbird.calls.internal.util.Logger

internal class AudioMcuParticipantManager(
    roomContext: RoomContext, listener: ParticipantManagerListener?
) : ParticipantManager(roomContext, listener), ParticipantAction {

    /**
     * TAG is the simple class name, used as the log prefix in every message below.
     */
    private companion object {
        private val TAG = AudioMcuParticipantManager::class.simpleName
    }

    /**
     * Set only between onLocalParticipantEntered and onLocalParticipantExited, and shared by every
     * device and mute method; null outside that window.
     */
    internal var endpoint: Endpoint? = null

    override fun getCurrentAudioDevice(): AudioDevice? {
        return this.endpoint?.peerConnectionClient?.getCurrentAudioDevice()
    }

    override fun getAvailableAudioDevices(): Set<AudioDevice> {
        return this.endpoint?.peerConnectionClient?.getAvailableAudioDevices() ?: emptySet()
    }

    /**
     * The device is selected on the UI thread. A missing endpoint or client counts as false, so
     * the handler then gets an exception from getSendBirdException(1800402) instead of null. The
     * handler is called through runOnThreadOption, not directly on the UI thread.
     */
    override fun selectAudioDevice(audioDevice: AudioDevice, handler: CompletionHandler?) {
        SendBirdCall.runOnUIThread {
            val result = this.endpoint?.peerConnectionClient?.selectAudioDevice(audioDevice) ?: false
            val exception = if (result) null else SendBirdException.getSendBirdException(1800402)
            SendBirdCall.runOnThreadOption {
                handler?.onResult(exception)
            }
        }
    }

    /**
     * Registers this manager as the participant's action target, then builds the endpoint with the
     * participant's current isAudioEnabled. Both disconnect and reconnect callbacks are attached
     * before connect() is called.
     */
    override fun onLocalParticipantEntered(participant: LocalParticipant) {
        Logger.v("[$TAG] onLocalParticipantEntered(participantId: ${participant.participantId})")
        participant.participantAction = this

        this.endpoint = Endpoint(
            this.roomContext, Direction.SEND_RECV, Direction.NONE,
            false, participant.isAudioEnabled, false
        ).apply {
            // Forwards to the listener with the captured participant; when the listener is null
            // the event is only logged.
            setOnDisconnected {
                Logger.i("[$TAG] local participant's stream was disconnected.")
                this@AudioMcuParticipantManager.listener?.onLocalParticipantDisconnected(participant)
            }
        }

        this.endpoint?.setOnReconnected {
            Logger.i("[$TAG] local participant's stream was reconnected.")
            this@AudioMcuParticipantManager.listener?.onLocalParticipantReconnected(participant)
        }
        this.endpoint?.connect()
    }

    /**
     * Detaches the participant and closes the endpoint before dropping the reference, so later
     * device calls fall back to their defaults.
     */
    override fun onLocalParticipantExited(participant: LocalParticipant) {
        Logger.v("[$TAG] onLocalParticipantExited(participantId: ${participant.participantId})")
        participant.participantAction = null

        this.endpoint?.close(false)
        this.endpoint = null
    }

    override fun onRemoteParticipantEntered(participant: RemoteParticipant) {
        Logger.v("[$TAG] onRemoteParticipantEntered(participantId: ${participant.participantId})")
        participant.participantAction = this
    }

    override fun onRemoteParticipantExited(participant: RemoteParticipant) {
        Logger.v("[$TAG] onRemoteParticipantExited(participantId: ${participant.participantId})")
        participant.participantAction = null
    }

    /**
     * Sets the same action target as onRemoteParticipantEntered; repeating the assignment has no
     * further effect.
     */
    override fun onRemoteParticipantConnected(participant: RemoteParticipant) {
        Logger.v("[$TAG] onRemoteParticipantConnected(participantId: ${participant.participantId})")
        participant.participantAction = this
    }

    /**
     * Only logs; no view is attached in this manager.
     */
    override fun setVideoView(participantId: String, isLocal: Boolean, videoView: SendBirdVideoView?) {
        Logger.i("[$TAG] setVideoView(participantId: $participantId)")
    }

    /**
     * Only the local participant's ID is accepted; any other ID is logged as an error and returns
     * false. Otherwise it delegates to the muteMicrophone overload that takes the client, and
     * returns false when there is no endpoint or client.
     */
    override fun muteMicrophone(participantId: String): Boolean {
        Logger.i("[$TAG] muteMicrophone(participantId: $participantId)")
        if (this.roomContext.localParticipant.participantId != participantId) {
            Logger.e("[$TAG] muteMicrophone(participantId: $participantId) requested by remote participant.")
            return false
        }
        return this.endpoint?.peerConnectionClient?.let { this.muteMicrophone(it) } ?: false
    }

    /**
     * Same guard and fallback as muteMicrophone, delegating to the unmute overload that takes the
     * client.
     */
    override fun unmuteMicrophone(participantId: String): Boolean {
        Logger.i("[$TAG] unmuteMicrophone(participantId: $participantId)")
        if (this.roomContext.localParticipant.participantId != participantId) {
            Logger.e("[$TAG] unmuteMicrophone(participantId: $participantId) requested by remote participant.")
            return false
        }
        return this.endpoint?.peerConnectionClient?.let { this.unmuteMicrophone(it) } ?: false
    }

    /**
     * Starts the client's Bluetooth manager only for the local participant; other IDs just log an
     * error and return.
     */
    override fun fetchBluetoothDevices(participantId: String) {
        Logger.v("[$TAG] updateBluetoothManager(participant: $participantId)")
        if (this.roomContext.localParticipant.participantId != participantId) {
            Logger.e("[$TAG] updateBluetoothManager(participantId: $participantId) requested by remote participant.")
            return
        }
        this.endpoint?.peerConnectionClient?.startBluetoothManager()
    }

    /**
     * Always returns false, whatever the ID.
     */
    override fun stopVideo(participantId: String): Boolean {
        Logger.i("[$TAG] stopVideo(participantId: $participantId)")
        return false
    }

    override fun startVideo(participantId: String): Boolean {
        Logger.i("[$TAG] startVideo(participantId: $participantId)")
        return false
    }

    /**
     * The handler, if present, always receives an exception from getSendBirdException(1800401) and
     * never null.
     */
    override fun switchCamera(participantId: String, handler: CompletionHandler?) {
        Logger.i("[$TAG] switchCamera(participantId: $participantId)")
        SendBirdCall.runOnThreadOption {
            handler?.onResult(SendBirdException.getSendBirdException(1800401))
        }
    }

    override fun resumeVideoCapturer(participantId: String) {
        Logger.i("[$TAG] resumeVideoCapturer(participantId: $participantId)")
    }

    /**
     * Drives the endpoint into its connection-failed path; does nothing when no endpoint exists.
     */
    override fun makeLocalParticipantDisconnected() {
        this.endpoint?.onConnectionFailed()
    }

}
