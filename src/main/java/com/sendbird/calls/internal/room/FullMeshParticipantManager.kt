/*
 * Keeps one WebRTC endpoint per participant in a full-mesh room. The local participant gets a
 * single send-only endpoint, and each connected remote participant gets a receive-only endpoint;
 * all of them sit in one map keyed by participant id. Room lifecycle callbacks create, connect and
 * close these endpoints, and participants send their media actions (mute, video, camera, video
 * view) back here through participantAction. The send endpoint's video resolution is recomputed
 * from the number of connected remote participants whenever a remote stream connects, reconnects
 * or exits.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.BuildConfig
import com.sendbird.calls.LocalParticipant
import com.sendbird.calls.ParticipantState
import com.sendbird.calls.RemoteParticipant
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.SendBirdVideoView
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.command.room.ParticipantVideoChangedRequest
import com.sendbird.calls.internal.command.room.ParticipantVideoChangedResponse
import com.sendbird.calls.internal.pc.Direction
import com.sendbird.calls.internal.pc.PeerConnectionClient
import com.sendbird.calls.internal.pc.Resolution
import com.sendbird.calls.internal.room.endpoint.Endpoint
import com.sendbird.calls.internal.util.Logger
import org.webrtc.IceCandidate
import org.webrtc.VideoCapturer
import java.util.concurrent.ConcurrentHashMap

internal class FullMeshParticipantManager(roomContext: RoomContext, listener: ParticipantManagerListener?) :
        ParticipantManager(roomContext, listener), ParticipantAction {
    /**
     * Holds at most one endpoint per participant id. In this class only onLocalParticipantEntered
     * creates a SEND_ONLY endpoint, and sendEndpoint relies on that direction to find it.
     */
    private val endpoints = ConcurrentHashMap<String, Endpoint>()
    /**
     * Outside test runs the getter returns null and the setter stores null, so any value assigned
     * there is dropped.
     */
    internal var customVideoCapturer: VideoCapturer? = null // only for testing
        get() = if (!BuildConfig.isRunningOnTest.get()) null else field
        set(value) {
            field = if (!BuildConfig.isRunningOnTest.get()) null else value
        }

    /**
     * Remote participants that are already CONNECTED when the manager is built get receive
     * endpoints at once. The others wait for onRemoteParticipantConnected.
     */
    init {
        val participants = roomContext.participantCollection.remoteParticipants
        Logger.v("[$TAG] init() participant size: ${participants.size}")
        participants.forEach {
            if (it.state == ParticipantState.CONNECTED) {
                onRemoteParticipantConnected(it)
            }
        }
    }

    // Local participants
    override fun getCurrentAudioDevice(): AudioDevice? {
        return sendEndpoint?.peerConnectionClient?.getCurrentAudioDevice()
    }

    override fun getAvailableAudioDevices(): Set<AudioDevice> {
        return sendEndpoint?.peerConnectionClient?.getAvailableAudioDevices() ?: setOf()
    }

    /**
     * Without a send endpoint or client the result is false, and the handler receives the
     * exception built from code 1800402. The handler is invoked through runOnThreadOption after
     * the UI-thread work finishes.
     */
    override fun selectAudioDevice(audioDevice: AudioDevice, handler: CompletionHandler?) {
        SendBirdCall.runOnUIThread {
            val result = sendEndpoint?.peerConnectionClient?.selectAudioDevice(audioDevice) ?: false
            val e = if (result) null else SendBirdException.getSendBirdException(1800402)
            SendBirdCall.runOnThreadOption(FullMeshParticipantManagerSelectAudioDeviceClosure1x1(handler, e))
        }
    }

    override fun onLocalParticipantEntered(participant: LocalParticipant) {
        Logger.v("[$TAG] onLocalParticipantEntered(participant: $participant)")

        // participantAction is bound before the duplicate check, so a repeated enter still rebinds
        // the participant to this manager.
        participant.participantAction = this
        if (endpoints.containsKey(participant.participantId)) {
            Logger.v("[$TAG] onLocalParticipantEntered() ignore the event because endpoint already exists.")
           return
        }

        // Audio and video are both send-only. The resolution applied on connect reflects the
        // connected remote count at that moment.
        val endpoint = Endpoint(
            roomContext,
            Direction.SEND_ONLY,
            Direction.SEND_ONLY,
            true,
            participant.isAudioEnabled,
            participant.isVideoEnabled
        )
        endpoints[participant.participantId] = endpoint
        endpoint.apply {
            onConnected = { endpoint ->
                endpoint.peerConnectionClient.setVideoResolution(resolution)
            }
            onReconnecting = FullMeshParticipantManagerOnLocalParticipantEnteredClosure2
            onReconnected = {
                Logger.i("[$TAG] local participant's stream was reconnected.")
                listener?.onLocalParticipantReconnected(participant)
            }
            onDisconnected = {
                Logger.i("[$TAG] local participant's stream was disconnected.")
                listener?.onLocalParticipantDisconnected(participant)
            }
            // The audio-device callback is wired only if a listener exists when the participant
            // enters.
            listener?.let {
                onAudioDeviceChanged = FullMeshParticipantManagerOnLocalParticipantEnteredClosure5x1(it)
            }
            connect()
        }
    }

    /**
     * Clears stream attachments, then closes every endpoint, remote ones included, with
     * close(false). It empties the map so a later onLocalParticipantEntered builds a fresh send
     * endpoint instead of being ignored.
     */
    override fun onLocalParticipantExited(participant: LocalParticipant) {
        Logger.v("[$TAG] onLocalParticipantExited(participant: $participant)")
        participant.participantAction = null

        roomContext.participantCollection.clearAttachedTo()
        endpoints.forEach {
            it.value.close(false)
        }
        endpoints.clear()
    }

    /**
     * Entering only binds the action. The receive endpoint is created later, in
     * onRemoteParticipantConnected.
     */
    override fun onRemoteParticipantEntered(participant: RemoteParticipant) {
        Logger.v("[$TAG] onRemoteParticipantEntered(participant: $participant)")

        participant.participantAction = this
    }

    override fun onRemoteParticipantExited(participant: RemoteParticipant) {
        Logger.v("[$TAG] onRemoteParticipantExited(participant: $participant)")
        participant.participantAction = null

        // close(true) is applied to the removed endpoint only; an unknown id does nothing. The
        // resolution is then recomputed from whichever participants the collection still marks
        // CONNECTED.
        endpoints.remove(participant.participantId)?.close(true)

        sendEndpoint?.peerConnectionClient?.setVideoResolution(resolution)
    }

    override fun onRemoteParticipantConnected(participant: RemoteParticipant) {
        Logger.v("[$TAG] onRemoteParticipantConnected(participant: $participant)")

        participant.participantAction = this
        // A second connected event for the same id is ignored, so at most one receive endpoint
        // exists per remote participant.
        if (endpoints.containsKey(participant.participantId)) {
            Logger.v("[$TAG] onRemoteParticipantConnected() ignore the event because endpoint already exists.")
           return
        }

        val endpoint = Endpoint(
            roomContext,
            Direction.RECV_ONLY,
            Direction.RECV_ONLY,
            true,
            participant.isAudioEnabled,
            participant.isVideoEnabled
        )
        endpoints[participant.participantId] = endpoint
        endpoint.apply {
            // Each new remote stream can lower the outgoing resolution, for example from 720P to
            // 540P when the second connected peer appears. The stream is then attached under the
            // participant's id.
            onConnected = { endpoint ->
                sendEndpoint?.peerConnectionClient?.setVideoResolution(resolution)
                endpoint.attach(participant.participantId, FullMeshParticipantManagerOnRemoteParticipantConnectedClosure1x1(participant, endpoint, this@FullMeshParticipantManager))
            }
            onReconnecting = FullMeshParticipantManagerOnRemoteParticipantConnectedClosure2(participant)
            // Reattaches only when the attachment was lost (attachedTo is null or empty), so a
            // stream that is still attached is not bound twice.
            onReconnected = { endpoint ->
                sendEndpoint?.peerConnectionClient?.setVideoResolution(resolution)
                if (endpoint.attachedTo.isNullOrEmpty()) {
                    endpoint.attach(participant.participantId, FullMeshParticipantManagerOnRemoteParticipantConnectedClosure3x1(participant, endpoint, this@FullMeshParticipantManager))
                }
                Logger.i("[$TAG] remote participant[${participant.participantId}]'s stream was reconnected.")
            }
            connect()
        }
    }

    override fun setVideoView(participantId: String, isLocal: Boolean, videoView: SendBirdVideoView?) {
        Logger.v("[$TAG] setVideoView(participantId: $participantId, isLocal: $isLocal, videoView: $videoView)")

        // With no endpoint, the call logs an error and the view is left unchanged. Otherwise the
        // view is applied on the UI thread.
        val endpoint = getEndpointByParticipantId(participantId)
        if (endpoint == null) {
            Logger.e("[$TAG] setVideoView() failed to find pcc.")
           return
        }
        SendBirdCall.runOnUIThread(FullMeshParticipantManagerSetVideoViewClosure(isLocal, endpoint, videoView))
    }

    override fun muteMicrophone(participantId: String): Boolean {
        Logger.v("[$TAG] muteMicrophone(participant: $participantId)")

        // The inner return exits the function with the client's result. false comes back only when
        // no endpoint or client is found.
        return getEndpointByParticipantId(participantId)?.peerConnectionClient?.let {
            return muteMicrophone(it)
        } ?: false
    }

    override fun unmuteMicrophone(participantId: String): Boolean {
        Logger.v("[$TAG] unmuteMicrophone(participant: $participantId)")

        return getEndpointByParticipantId(participantId)?.peerConnectionClient?.let {
            return unmuteMicrophone(it)
        } ?: false
    }

    override fun fetchBluetoothDevices(participantId: String) {
        Logger.v("[$TAG] updateBluetoothManager(participant: $participantId)")

        getEndpointByParticipantId(participantId)?.peerConnectionClient?.startBluetoothManager()
    }

    override fun stopVideo(participantId: String): Boolean {
        Logger.v("[$TAG] stopVideo(participant: $participantId)")

        // The local client is toggled first, and the server is told only when that succeeds. The
        // request always names the local participant, whatever participantId was passed. The
        // return value reflects only the local change.
        val result = getEndpointByParticipantId(participantId)?.peerConnectionClient?.setVideoEnabled(false, false) ?: false
        if (result) {
            roomContext.commandSender.send(ParticipantVideoChangedRequest(roomContext.roomId, roomContext.localParticipant.participantId, false)) { command, e ->
                if (command is ParticipantVideoChangedResponse) {
                    // Only a ParticipantVideoChangedResponse refreshes the local participant from
                    // the server's copy; any other outcome leaves it as is.
                    roomContext.localParticipant.update(command.localParticipant)
                }
            }
        }
        return result
    }

    override fun startVideo(participantId: String): Boolean {
        Logger.v("[$TAG] startVideo(participant: $participantId)")

        val result = getEndpointByParticipantId(participantId)?.peerConnectionClient?.setVideoEnabled(true, false) ?: false
        if (result) {
            roomContext.commandSender.send(ParticipantVideoChangedRequest(roomContext.roomId, roomContext.localParticipant.participantId, true)) { command, e ->
                if (command is ParticipantVideoChangedResponse) {
                    roomContext.localParticipant.update(command.localParticipant)
                }
            }
        }
        return result
    }

    override fun switchCamera(participantId: String, handler: CompletionHandler?) {
        Logger.v("[$TAG] switchCamera(participant: $participantId)")

        // When no endpoint or client is found, the handler is still called through the
        // switch-camera closure, so callers always get a completion.
        getEndpointByParticipantId(participantId)?.peerConnectionClient?.switchCamera(handler) ?: run {
                SendBirdCall.runOnThreadOption(FullMeshParticipantManagerSwitchCameraClosure(handler))
        }
    }

    override fun resumeVideoCapturer(participantId: String) {
        Logger.v("[$TAG] resumeVideoCapturer(participant: $participantId)")

        getEndpointByParticipantId(participantId)?.peerConnectionClient?.resumeVideoCapturer()
    }

    /**
     * A linear scan of the entries. It gives the same result as a key lookup on endpoints.
     */
    internal fun getEndpointByParticipantId(participantId: String): Endpoint? {
        return endpoints.entries.firstOrNull {
            it.key == participantId
        }?.value
    }

    /**
     * Picks the first endpoint whose audio direction is SEND_ONLY and logs the result on every
     * access.
     */
    internal val sendEndpoint: Endpoint?
        get() = endpoints.values.firstOrNull {
            it.audioDirection == Direction.SEND_ONLY
        }.also {
            Logger.v("[$TAG] getSendEndpoint() result: $it")
        }

    private val resolution: Resolution
        get() {
            // Counts only remote participants in CONNECTED state. For example, 0 or 1 connected
            // gives 720P, 2 gives 540P, 3 gives 480P, and 4 or more gives 360P.
            val participants = roomContext.participantCollection.remoteParticipants.filter { it.state == ParticipantState.CONNECTED }
            return when (participants.size) {
                0, 1 -> Resolution.RESOLUTION_720P
                2 -> Resolution.RESOLUTION_540P
                3 -> Resolution.RESOLUTION_480P
                else -> Resolution.RESOLUTION_360P
            }
        }

    // only for testing
    internal val recvPcc: PeerConnectionClient?
        get() {
            // Outside test runs this is always null.
            if (!BuildConfig.isRunningOnTest.get()) {
                return null
            }
            return endpoints.values.firstOrNull {
                it.audioDirection == Direction.RECV_ONLY
            }?.peerConnectionClient
        }

    /**
     * Lists one entry per endpoint, in map order. An entry is null wherever an endpoint has no
     * client.
     */
    internal val pccs: List<PeerConnectionClient?>
        get() = endpoints.values.map { it.peerConnectionClient }

    // only for testing
    internal fun addIceCandidate(endpointId: String, candidate: IceCandidate) {
        // Logs before the test gate, so calls outside tests are still logged but have no effect.
        Logger.d("[$TAG] $this addIceCandidate(endpointId: $endpointId, candidate: $candidate)")
        if (!BuildConfig.isRunningOnTest.get()) {
            return
        }

        // Matches on the endpoint's own endpointId, not on the participant-id key. An unknown id
        // is ignored.
        endpoints.values.firstOrNull { it.endpointId == endpointId }?.let {
            it.peerConnectionClient?.addRemoteIceCandidate(candidate)
        }
    }

    override fun makeLocalParticipantDisconnected() {
        // Drives the local endpoint's connection-failure path directly. Nothing happens if the
        // local participant has no endpoint.
        endpoints[roomContext.localParticipant.participantId]?.onConnectionFailed()
    }

    companion object {
        const val TAG = "FullMeshParticipantManager"
    }
}
