// Stand-in for the SendBird Calls SDK's Endpoint, written from its callers AudioMcuParticipantManager, FullMeshParticipantManager and endpoint/state: one media connection of a room participant to the media server.
package com.sendbird.calls.internal.room.endpoint

import com.sendbird.calls.AudioDevice
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.room.RoomAttachRequest
import com.sendbird.calls.internal.command.room.RoomAttachResponse
import com.sendbird.calls.internal.pc.Direction
import com.sendbird.calls.internal.pc.PeerConnectionClient
import com.sendbird.calls.internal.pc.PeerConnectionClientStatus
import com.sendbird.calls.internal.room.RoomContext
import com.sendbird.calls.internal.room.endpoint.state.EndpointClosedState
import com.sendbird.calls.internal.room.endpoint.state.EndpointClosingState
import com.sendbird.calls.internal.room.endpoint.state.EndpointDisconnectedState
import com.sendbird.calls.internal.room.endpoint.state.EndpointStateContext
import com.sendbird.calls.internal.util.Logger

internal class Endpoint(
    private val roomContext: RoomContext,
    val audioDirection: Direction,
    val videoDirection: Direction,
    private val isVideoCall: Boolean,
    private val isAudioEnabled: Boolean,
    private val isVideoEnabled: Boolean
) {
    /** Given by the server when the endpoint is created. */
    var endpointId: String? = null

    /** The participant whose stream this receiving endpoint carries. */
    var attachedTo: String? = null
        private set

    var onConnected: ((Endpoint) -> Unit)? = null
    var onReconnecting: ((Endpoint) -> Unit)? = null
    var onReconnected: ((Endpoint) -> Unit)? = null
    var onDisconnected: ((Endpoint) -> Unit)? = null
    var onClosed: ((Endpoint) -> Unit)? = null
    var onAudioDeviceChanged: ((AudioDevice?, Set<AudioDevice>) -> Unit)? = null

    var peerConnectionClient: PeerConnectionClient = createPeerConnectionClient()
        private set

    private val stateContext = EndpointStateContext(this, roomContext)

    @JvmName("setOnDisconnectedListener")
    fun setOnDisconnected(listener: (Endpoint) -> Unit) {
        onDisconnected = listener
    }

    @JvmName("setOnReconnectedListener")
    fun setOnReconnected(listener: (Endpoint) -> Unit) {
        onReconnected = listener
    }

    fun connect() {
        Logger.v("[Endpoint] connect() audio: $audioDirection, video: $videoDirection")
        stateContext.connect()
    }

    fun close(shouldDeleteEndpoint: Boolean) {
        Logger.v("[Endpoint] close(shouldDeleteEndpoint: $shouldDeleteEndpoint) endpointId: $endpointId")
        stateContext.close(shouldDeleteEndpoint)
    }

    /** Treats the media connection as lost, which starts a reconnection. */
    fun onConnectionFailed() {
        stateContext.execute {
            val state = stateContext.currentState
            if (state !is EndpointClosingState && state !is EndpointClosedState && state !is EndpointDisconnectedState) {
                stateContext.currentState = EndpointDisconnectedState(stateContext, true)
            }
        }
    }

    /** Replaces the peer connection client with a new one, keeping the video views. */
    fun renewPeerConnectionClient() {
        val oldPeerConnectionClient = peerConnectionClient
        val newPeerConnectionClient = createPeerConnectionClient()
        peerConnectionClient = newPeerConnectionClient
        oldPeerConnectionClient.peerConnectionClientEvent = null
        SendBirdCall.runOnUIThread {
            val localVideoView = oldPeerConnectionClient.localVideoView
            val remoteVideoView = oldPeerConnectionClient.remoteVideoView
            oldPeerConnectionClient.localVideoView = null
            oldPeerConnectionClient.remoteVideoView = null
            oldPeerConnectionClient.stopAudioManager()
            oldPeerConnectionClient.close()
            newPeerConnectionClient.setLocalVideoView(localVideoView)
            newPeerConnectionClient.setRemoteVideoView(remoteVideoView)
        }
    }

    /** Asks the server to carry the stream of [participantId] on this receiving endpoint. */
    fun attach(participantId: String, callback: (Boolean) -> Unit) {
        val endpointId = endpointId
        if (endpointId == null) {
            callback(false)
            return
        }
        roomContext.commandSender.send(
            RoomAttachRequest(roomContext.roomId, roomContext.localParticipant.participantId, endpointId, participantId)
        ) { command, e ->
            val attached = e == null && command is RoomAttachResponse
            if (attached) {
                attachedTo = participantId
                roomContext.participantCollection.getRemoteParticipant(participantId)?.attachedTo = endpointId
            }
            callback(attached)
        }
    }

    private fun createPeerConnectionClient(): PeerConnectionClient {
        val client = PeerConnectionClient(
            roomContext.appContext,
            isVideoCall,
            true,
            PeerConnectionClientStatus.ACTIVE,
            null,
            null,
            isIceServerRequired = false,
            useIceRestart = false,
            audioDirection = audioDirection,
            videoDirection = videoDirection
        )
        client.setAudioEnabled(isAudioEnabled)
        client.setVideoEnabled(isVideoEnabled, true)
        if (audioDirection.isSendable()) {
            SendBirdCall.runOnUIThread {
                client.startAudioManager(isVideoCall) { currentAudioDevice, availableAudioDevices ->
                    onAudioDeviceChanged?.invoke(currentAudioDevice, availableAudioDevices)
                }
            }
        }
        return client
    }

    override fun toString(): String = "Endpoint(endpointId: $endpointId, audio: $audioDirection, video: $videoDirection)"
}
