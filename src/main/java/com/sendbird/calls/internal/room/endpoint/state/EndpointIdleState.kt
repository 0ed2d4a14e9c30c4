/*
 * The starting state before any negotiation. A connect call begins the offer exchange by moving to
 * EndpointOfferingState, and a close call goes straight to EndpointClosingState, passing the
 * delete flag along.
 */
package com.sendbird.calls.internal.room.endpoint.state

internal class EndpointIdleState(private val context: EndpointStateContext) : EndpointState {
    override val stateName: String = "EndpointIdleState"

    override fun onCreate() {
        super.onCreate()
    }

    override fun connect() {
        super.connect()

        context.currentState = EndpointOfferingState(context)
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        super.close(shouldDeleteEndpoint)

        context.currentState = EndpointClosingState(context, shouldDeleteEndpoint)
    }
}
