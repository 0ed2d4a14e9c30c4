/*
 * Defines the endpoint state contract, whose default methods only log the call with the state's
 * name, so each state overrides just the events it handles.
 */
package com.sendbird.calls.internal.room.endpoint.state

import com.sendbird.calls.internal.util.Logger

internal interface EndpointState {

    val stateName: String

    fun connect() {
        Logger.v("[$stateName] connect()")
    }

    fun onCreate() {
        Logger.v("[$stateName] onCreate()")
    }

    fun close(
        shouldDeleteEndpoint: Boolean
    ) {
        Logger.v("[$stateName] close(shouldDeleteEndpoint: $shouldDeleteEndpoint)")
    }
}
