// Stand-in for the SendBird Calls SDK's PeerConnectionClientStatus, written from its callers DirectCallImpl and PeerConnectionClient: the role of a peer connection client within a call.
package com.sendbird.calls.internal.pc

internal enum class PeerConnectionClientStatus {
    /** Carries the call's media. */
    ACTIVE,

    /** Being set up to replace the active one (e.g. after a TURN change). */
    PREPARING,

    /** Closed or replaced. */
    INACTIVE
}
