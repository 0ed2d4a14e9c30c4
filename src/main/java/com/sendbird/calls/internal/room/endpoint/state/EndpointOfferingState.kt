/*
 * Negotiates the endpoint with the room server. On entry it creates a local SDP offer and sends it
 * as either a create or an update endpoint request. On a valid reply it stores the endpoint id and
 * moves to EndpointConnectingState with the server's answer SDP. An offer error or an unexpected
 * reply moves to EndpointDisconnectedState instead, and a close call moves to
 * EndpointClosingState.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.internal.command.RoomRequest
import com.sendbird.calls.internal.command.room.CreateEndpointRequest
import com.sendbird.calls.internal.command.room.CreateEndpointResponse
import com.sendbird.calls.internal.command.room.UpdateEndpointRequest
import com.sendbird.calls.internal.command.room.UpdateEndpointResponse
import com.sendbird.calls.internal.pc.PeerConnectionClientEvent
import com.sendbird.calls.internal.util.Logger
import org.webrtc.SessionDescription

internal class EndpointOfferingState(private val context: EndpointStateContext) : EndpointState {
    override val stateName: String = "EndpointOfferingState"

    override fun onCreate() {
        super.onCreate()

        createOffer()
    }

    override fun connect() {
        super.connect()
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        context.currentState = EndpointClosingState(context, shouldDeleteEndpoint)
    }

    private fun createOffer() {
        context.endpoint.peerConnectionClient.run {
            // The current handler is kept and put back as soon as one offer event arrives, so this
            // temporary handler lasts for a single createOffer round only.
            val oldPeerConnectionClientEvent = peerConnectionClientEvent
            peerConnectionClientEvent = object : PeerConnectionClientEvent() {
                override fun onLocalDescription(isInitiator: Boolean, sdp: SessionDescription) {
                    Logger.v("[$stateName] onLocalDescription()")
                    peerConnectionClientEvent = oldPeerConnectionClientEvent

                    // sdp.description is the raw SDP text of the local offer. The old handler is
                    // already restored at this point, so peer connection events that arrive while
                    // the request is in flight go to it.
                    sendEndpointRequest(sdp = sdp.description)
                }

                override fun onPeerConnectionError(description: String) {
                    Logger.v("[$stateName] onPeerConnectionError(description: $description)")
                    peerConnectionClientEvent = oldPeerConnectionClientEvent

                    Logger.e("[$stateName] connection failed")
                    context.execute {
                        context.currentState = EndpointDisconnectedState(context)
                    }
                }
            }

            createOffer()
        }
    }

    private fun getEndpointRequest(endpointId: String?, sdp: String): RoomRequest {
        // A null or empty id means the server has not assigned one yet, so a CreateEndpointRequest
        // is built that carries the audio and video directions. An id stored by an earlier
        // answered offer produces an UpdateEndpointRequest that carries only the new SDP.
        return if (endpointId.isNullOrEmpty()) {
            CreateEndpointRequest(
                roomId = context.roomContext.roomId,
                participantId = context.roomContext.localParticipant.participantId,
                sdp = sdp,
                audioDirection = context.endpoint.audioDirection,
                videoDirection = context.endpoint.videoDirection
            )
        } else {
            UpdateEndpointRequest(
                roomId = context.roomContext.roomId,
                participantId = context.roomContext.localParticipant.participantId,
                endpointId = endpointId,
                sdp = sdp
            )
        }
    }

    private fun sendEndpointRequest(sdp: String) {
        val endpointRequest = getEndpointRequest(context.endpoint.endpointId, sdp)

        context.roomContext.run {
            // The callback receives a response command or an error. Both expected response types
            // carry an endpoint id and an answer SDP. Anything else, including a null command on
            // error, is treated as a failed connection and yields no pair.
            commandSender.send(endpointRequest) { command, error ->
                val pair = when (command) {
                    is CreateEndpointResponse -> {
                        Pair(command.endpointId, command.answerSdp)
                    }
                    is UpdateEndpointResponse -> {
                        Pair(command.endpointId, command.answerSdp)
                    }
                    else -> {
                        Logger.e("[$stateName] connection failed")
                        context.execute {
                            context.currentState = EndpointDisconnectedState(context)
                        }
                        null
                    }
                }

                pair?.let {
                    val endpointId = it.first
                    val answerSdp = it.second

                    context.execute {
                        // This identity check drops a late reply when close or another transition
                        // has already replaced this state while the request was in flight. For
                        // example, if close() moves the endpoint to EndpointClosingState and the
                        // reply arrives afterwards, nothing changes, and a closing endpoint is not
                        // pulled back into connecting.
                        if (context.currentState === this@EndpointOfferingState) {
                            // The id is stored before the transition so that the connected and
                            // closing states can use it later for their requests.
                            context.endpoint.endpointId = endpointId
                            context.currentState = EndpointConnectingState(context, answerSdp)
                        }
                    }
                }
            }
        }
    }
}
