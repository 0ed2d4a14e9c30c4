/*
 * Drives an endpoint's state machine on a single background thread. Connect and close requests are
 * queued through execute and forwarded to the current EndpointState. Assigning currentState calls
 * the new state's onCreate, and entering the closed state shuts the executor down.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.internal.room.RoomContext
import com.sendbird.calls.internal.room.endpoint.Endpoint
import com.sendbird.calls.internal.util.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class EndpointStateContext(val endpoint: Endpoint, val roomContext: RoomContext) {

    internal var currentState: EndpointState = EndpointIdleState(this)
        set(value) {
            Logger.v("[EndpointStateContext] change state ${field.stateName} >> ${value.stateName}")
            field = value
            value.onCreate()
            // shutdown still lets already queued tasks finish, but execute drops every later one.
            if (value is EndpointClosedState) executor.shutdown()
        }
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    internal var isReconnecting: Boolean = false

    internal fun connect() {
        execute {
            currentState.connect()
        }
    }

    internal fun close(shouldDeleteEndpoint: Boolean) {
        execute {
            currentState.close(shouldDeleteEndpoint)
        }
    }

    internal fun isConnected(): Boolean {
        return currentState is EndpointConnectedState
    }

    internal fun execute(runnable: Runnable) {
        // Skips submission after shutdown, since the executor would otherwise throw
        // RejectedExecutionException.
        if (!executor.isShutdown) {
            executor.execute(runnable)
        }
    }
}
