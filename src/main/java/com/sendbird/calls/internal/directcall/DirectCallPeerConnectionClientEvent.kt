/*
 * Builds the two handlers that turn a peer connection client's callbacks into call-level actions.
 * The active handler serves the client currently carrying the call. It passes connect, reconnect,
 * close and error events to the call's state manager, and reports local video changes to the other
 * side. The preparing handler serves a client in PREPARING status, such as one set up for a TURN
 * change. When that client connects, it takes over from the old active client and the TURN change
 * listener gets true. If it closes first, the listener gets false and the active client stays in
 * place.
 */
package com.sendbird.calls.internal.directcall

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.pc.PeerConnectionClientStatus
import com.sendbird.calls.internal.util.Logger

internal fun DirectCallImpl.getActivePeerConnectionClientEvent(): PeerConnectionClientEventImpl {
    return object : PeerConnectionClientEventImpl(this) {
        override val peerConnectionId: String?
            get() {
                return directCall.activePeerConnectionClient?.peerConnectionId
            }

        override fun onPeerConnectionConnected() {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionConnected()")
            // The flag is set before the state manager hears of the connection.
            directCall.isIceConnectedOnce = true
            directCall.stateManager.onPeerConnectionConnected()
        }

        override fun onPeerConnectionReconnecting() {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionReconnecting()")
            directCall.stateManager.onPeerConnectionReconnecting()
        }

        override fun onPeerConnectionClosed() {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionClosed()")
            directCall.stateManager.onPeerConnectionClosed()
        }

        override fun onPeerConnectionError(description: String) {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionError(description: $description)")
            // The error description is only logged; any error ends the call through unknownEnd.
            directCall.stateManager.unknownEnd()
        }

        override fun onLocalVideoSettingsChanged() {
            Logger.d("${directCall.tag()}[$tag] onLocalVideoSettingsChanged()")
            directCall.sendLocalVideoStatus()
        }

        override val tag: String
            get() = "ACTIVE_PCE"
    }
}

internal fun DirectCallImpl.getPreparingPeerConnectionClientEvent(): PeerConnectionClientEventImpl {
    return object : PeerConnectionClientEventImpl(this) {
        override val peerConnectionId: String?
            get() {
                // The id is looked up by status on every read, so once this client is switched to
                // ACTIVE below, this getter no longer returns its id.
                return directCall.findPeerConnectionClientByStatus(PeerConnectionClientStatus.PREPARING)?.peerConnectionId
            }

        override fun onPeerConnectionConnected() {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionConnected()")
            val oldPeerConnectionClient = directCall.activePeerConnectionClient
            // Detaches the old client's handler first, so that closing it later does not reach the
            // state manager as a close of the call.
            oldPeerConnectionClient?.peerConnectionClientEvent = null

            // If no PREPARING client is found, the handover is skipped but the stats, state and
            // listener steps below still run.
            val newPeerConnectionClient = directCall.findPeerConnectionClientByStatus(PeerConnectionClientStatus.PREPARING)
            newPeerConnectionClient?.let {
                val eventListener = directCall.getActivePeerConnectionClientEvent()
                it.peerConnectionClientEvent = eventListener
                // Move the video views over to the new client and close the old one
                SendBirdCall.runOnUIThread {
                    it.setLocalVideoView(oldPeerConnectionClient?.localVideoView)
                    it.setRemoteVideoView(oldPeerConnectionClient?.remoteVideoView)
                    oldPeerConnectionClient?.localVideoView = null
                    oldPeerConnectionClient?.remoteVideoView = null
                    oldPeerConnectionClient?.close()
                }
                // Copies the call's current audio and video enabled flags, so switching clients
                // keeps what the user is sending.
                it.setAudioEnabled(directCall.isLocalAudioEnabled)
                it.setVideoEnabled(directCall.isLocalVideoEnabled, false)
                it.status = PeerConnectionClientStatus.ACTIVE
                directCall.activeRecorder?.let { recorder -> it.setRecorderEventListeners(recorder) }
            }
            // A new summary entry starts for the new connection and clears the previous audio and
            // video stats, so the new connection's first stats are not compared against the old
            // one's.
            directCall.statsManager.createNewSummary()
            directCall.isReconnected = false
            directCall.startStatsTimer()
            directCall.stateManager.onPeerConnectionConnected()
            // Reports that the change of connection succeeded.
            directCall.turnChangeCompletedListener?.invoke(true)
        }

        /**
         * While preparing, reconnect, error and video-settings events are only logged; the call's
         * state follows the active client.
         */
        override fun onPeerConnectionReconnecting() {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionReconnecting()")
        }

        override fun onPeerConnectionClosed() {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionClosed()")
            // Closing before it ever connected means the change failed, so the listener gets
            // false.
            directCall.turnChangeCompletedListener?.invoke(false)
        }

        override fun onPeerConnectionError(description: String) {
            Logger.d("${directCall.tag()}[$tag] onPeerConnectionError()")
        }

        override fun onLocalVideoSettingsChanged() {
            Logger.d("${directCall.tag()}[$tag] onLocalVideoSettingsChanged()")
        }

        override val tag: String
            get() = "PREPARING_PCE"
    }
}
