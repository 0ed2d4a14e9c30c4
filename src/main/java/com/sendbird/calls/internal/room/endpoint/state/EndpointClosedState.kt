/*
 * Terminal endpoint state: entering it reports the endpoint to its onClosed listener, and any
 * later connect or close call only reaches the EndpointState defaults without changing state.
 */
package com.sendbird.calls.internal.room.endpoint.state

internal class EndpointClosedState(private val context: EndpointStateContext) : EndpointState {
    override val stateName: String = "EndpointClosedState"

    override fun onCreate() {
        super.onCreate()

        context.endpoint.apply { onClosed?.invoke(this) }
    }

    override fun connect() {
        super.connect()
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        super.close(shouldDeleteEndpoint)
    }
}
