/*
 * Entered once the peer connection is up. It tells the endpoint's listeners about the connect or
 * reconnect, watches for reconnection failure and informs the room server that the endpoint is
 * connected. A failure moves to EndpointDisconnectedState with its handler flag set, so
 * onDisconnected fires before reconnecting. A close moves to EndpointClosingState.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.internal.command.room.RoomConnectedRequest
import com.sendbird.calls.internal.pc.PeerConnectionClientEvent
import com.sendbird.calls.internal.util.Logger

internal class EndpointConnectedState(private val context: EndpointStateContext) : EndpointState {
    override val stateName: String = "EndpointConnectedState"

    override fun onCreate() {
        super.onCreate()

        // The flag is cleared first, so exactly one of onReconnected or onConnected fires on each
        // entry, and later entries report onConnected until the flag is set again.
        if (context.isReconnecting) {
            context.isReconnecting = false
            context.endpoint.apply { onReconnected?.invoke(this) }
        } else {
            context.endpoint.apply { onConnected?.invoke(this) }
        }

        // This replaces the handler that EndpointConnectingState restored, and nothing restores it
        // afterwards, so it stays active until another state installs its own.
        context.endpoint.peerConnectionClient.peerConnectionClientEvent = object : PeerConnectionClientEvent() {
            override fun onPeerConnectionReconnectionFailed() {
                Logger.e("[$stateName] connection failed")
                context.execute {
                    context.currentState = EndpointDisconnectedState(context, true)
                }
            }
        }

        sendConnectedRequest()
    }

    override fun connect() {
        super.connect()
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        context.currentState = EndpointClosingState(context, shouldDeleteEndpoint)
    }

    private fun sendConnectedRequest() {
        // The request is sent only when the endpoint sends audio or video and already has an id. A
        // receive-only endpoint skips it, and the null callback ignores the reply.
        if (context.endpoint.audioDirection.isSendable() || context.endpoint.videoDirection.isSendable()) {
            val endpointId = context.endpoint.endpointId

            if (endpointId != null) {
                context.roomContext.run {
                    commandSender.send(
                        RoomConnectedRequest(
                            roomId = roomId,
                            participantId = localParticipant.participantId,
                            endpointId = endpointId
                        ),
                        null
                    )
                }
            }
        }
    }
}
