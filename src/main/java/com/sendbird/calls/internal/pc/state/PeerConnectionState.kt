/*
 * Base for the peer connection states: every action defaults to a debug log tagged with the state
 * name and initiator flag, and subclasses override only what they handle, calling super first so
 * the log precedes any work. Unhandled actions leave the state unchanged, except close.
 */
package com.sendbird.calls.internal.pc.state

import com.sendbird.calls.internal.pc.PeerConnectionClient
import com.sendbird.calls.internal.util.Logger
import org.webrtc.SessionDescription

internal abstract class PeerConnectionState : PeerConnectionStateAction {
    /**
     * Appears as the tag in the log lines below.
     */
    abstract val stateName: String
    /**
     * Entry and exit hooks; the states shown keep onDestroy empty and use onCreate for any entry
     * work.
     */
    abstract fun onCreate(context: PeerConnectionClient)
    abstract fun onDestroy(context: PeerConnectionClient)

    override fun createOffer(context: PeerConnectionClient) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] createOffer()")
    }

    override fun setOffer(context: PeerConnectionClient, sdp: SessionDescription) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] setOffer()")
    }

    override fun setAnswer(context: PeerConnectionClient, sdp: SessionDescription) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] setAnswer()")
    }

    override fun onIceConnected(context: PeerConnectionClient) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] onIceConnected()")
    }

    override fun onIceDisconnected(context: PeerConnectionClient) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] onIceDisconnected()")
    }

    override fun onIceFailed(context: PeerConnectionClient) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] onIceFailed()")
    }

    override fun close(context: PeerConnectionClient) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] close()")
        // Close works from any state, since none of the states shown override it.
        context.changeState(PeerConnectionClosedState())
    }

    override fun onPeerConnectionClosed(context: PeerConnectionClient) {
        Logger.d("[${stateName}][isInitiator: ${context.isInitiator}] onPeerConnectionClosed()")
    }
}
