/*
 * Entering this state marks the context as reconnecting and renews the endpoint's peer connection
 * client on the context's executor. After a delay of 5000 to 6000 ms it moves the endpoint to an
 * offering state and invokes the endpoint's onReconnecting callback, with both steps queued back
 * onto the same executor.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.runDelayed
import kotlin.random.Random

internal class EndpointReconnectingState(
    private val context: EndpointStateContext
) : EndpointState {

    override val stateName: String = "EndpointReconnectingState"

    override fun connect() {
        super.connect()
    }

    override fun onCreate() {
        super.onCreate()

        Logger.d("[EndpointStateContext] onCreate() currentState: ${context.currentState.stateName}")

        context.isReconnecting = true
        context.execute {
            context.endpoint.renewPeerConnectionClient()
            // Retry after the base interval plus a random jitter of up to one second.
            runDelayed(CONNECTION_RETRY_INTERVAL + (0..1000).random(Random)) {
                context.execute {
                    // This identity check makes the retry do nothing if close() or any other
                    // transition replaced this state during the delay.
                    if (context.currentState === this@EndpointReconnectingState) {
                        context.currentState = EndpointOfferingState(context)
                        context.endpoint.onReconnecting?.invoke(context.endpoint)
                    }
                }
            }
        }
    }

    override fun close(shouldDeleteEndpoint: Boolean) {
        context.currentState = EndpointClosingState(context, shouldDeleteEndpoint)
    }

    private companion object {
        private const val CONNECTION_RETRY_INTERVAL = 5000L
    }
}
