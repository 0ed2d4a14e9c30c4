/*
 * Shuts an endpoint down: on entry it can ask the room server to delete the endpoint, then closes
 * the peer connection and stops audio. It moves to EndpointClosedState once the peer connection
 * reports that it has closed. Later connect or close calls fall through to the interface defaults.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.room.DeleteEndpointRequest
import com.sendbird.calls.internal.pc.PeerConnectionClientEvent

internal class EndpointClosingState(
    private val context: EndpointStateContext,
    private val shouldDeleteEndpoint: Boolean
) : EndpointState {
    override val stateName: String = "EndpointClosingState"

    override fun onCreate() {
        super.onCreate()

        if (shouldDeleteEndpoint) {
            sendDeleteEndpointRequest()
        }

        val peerConnectionClient = context.endpoint.peerConnectionClient

        // This handler is installed before close() is called, so the closed event cannot arrive
        // unheard. It replaces whatever handler was set before and never puts it back.
        peerConnectionClient.peerConnectionClientEvent = object : PeerConnectionClientEvent() {
            override fun onPeerConnectionClosed() {
                context.currentState = EndpointClosedState(context)
            }
        }

        // The transition to EndpointClosedState happens in the handler above, not here, so this
        // state stays current until the peer connection confirms the close.
        peerConnectionClient.close()
        SendBirdCall.runOnUIThread {
            peerConnectionClient.stopAudioManager()
        }
    }

    private fun sendDeleteEndpointRequest() {
        // Nothing is sent when the endpoint has no id, for example when it is closed before an
        // offer reply stored one. The null callback means the server's reply is not observed.
        context.endpoint.endpointId?.let { endpointId ->
            context.roomContext.run {
                commandSender.send(
                    DeleteEndpointRequest(
                        roomId = roomId,
                        participantId = localParticipant.participantId,
                        endpointId = endpointId
                    ),
                    null
                )
            }
        }
    }

    override fun connect() {
        super.connect()
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        super.close(shouldDeleteEndpoint)
    }
}
