/*
 * Logs a warning that the local participant's stream is reconnecting; the Endpoint argument is
 * ignored.
 */
package com.sendbird.calls.internal.room

import com.sendbird.calls.internal.room.endpoint.Endpoint
import com.sendbird.calls.internal.util.Logger

internal object FullMeshParticipantManagerOnLocalParticipantEnteredClosure2 : (Endpoint) -> Unit {
    override fun invoke(it: Endpoint) {
        Logger.w("[${FullMeshParticipantManager.TAG}] local participant's stream is reconnecting.")
    }
}
