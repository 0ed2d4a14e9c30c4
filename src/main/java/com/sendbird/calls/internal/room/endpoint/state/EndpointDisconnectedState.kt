/*
 * A transient state: on entry it can report onDisconnected, then it hands over at once to
 * EndpointReconnectingState. A close arriving here goes to EndpointClosingState.
 */
package com.sendbird.calls.internal.room.endpoint.state

internal class EndpointDisconnectedState(
    private val context: EndpointStateContext,
    private val shouldInvokeDisconnectedHandler: Boolean = false
) : EndpointState {
    override val stateName: String = "EndpointDisconnectedState"

    override fun onCreate() {
        super.onCreate()

        // Only the reconnection-failure path in EndpointConnectedState passes true. Failures while
        // offering or connecting leave the flag false.
        if (shouldInvokeDisconnectedHandler) {
            context.endpoint.apply { onDisconnected?.invoke(this) }
        }

        context.currentState = EndpointReconnectingState(context)
    }

    override fun connect() {
        super.connect()
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        context.currentState = EndpointClosingState(context, shouldDeleteEndpoint)
    }
}
