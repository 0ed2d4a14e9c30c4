/*
 * Drives a direct call through a state machine by handing every event to the current
 * DirectCallState. The events are command responses and pushes, user accept and end,
 * peer-connection changes and timer expiries. States react by calling back into changeState and
 * the timer methods. User and peer-connection calls are queued on one background thread, and every
 * dispatch runs under the manager's lock, so state callbacks never overlap. Offer and answer
 * pushes that carry both a peer connection id and an sdp skip the state and go straight to the
 * call's WebRTC side. Reaching the ended state shuts the queue, and later queued calls are
 * dropped.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.directcall.AcceptPushCommand
import com.sendbird.calls.internal.command.directcall.AcceptRequest
import com.sendbird.calls.internal.command.directcall.AcceptResponse
import com.sendbird.calls.internal.command.directcall.AnswerPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndResponse
import com.sendbird.calls.internal.command.directcall.CandidatePushCommand
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.OtherDeviceAcceptedPushCommand
import com.sendbird.calls.internal.command.directcall.RemoveCandidatesPushCommand
import com.sendbird.calls.internal.command.directcall.SignalingPushCommand
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.uncompress
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * The initial state passed in is only stored; its entry logic waits for onCreate.
 */
internal class DirectCallStateManager(
    val directCall: DirectCallImpl,
    currentState: DirectCallState,
) {
    /**
     * Replaced only through changeState, so each switch pairs the old state's onDestroy with the
     * new state's onCreate.
     */
    var currentState: DirectCallState
        private set

    /**
     * Orders calls from the user and the peer connection; it is shut down once the ended state is
     * entered.
     */
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()
    private var stateTimer: Timer? = Timer()
    private var connectionTimer: Timer? = Timer()

    init {
        this.currentState = currentState
    }

    /**
     * Call once after construction, since changeState only runs onCreate for states it switches
     * to.
     */
    fun onCreate() {
        currentState.onCreate(this)
    }

    fun changeState(nextState: DirectCallState) {
        Logger.v("${tag()} changeState(). ${currentState.getStateName()} => ${nextState.getStateName()}")
        // States compare by name, so switching to another instance of the same state, such as a
        // second ended state, does nothing and neither onDestroy nor onCreate runs.
        if (currentState.getStateName() == nextState.getStateName()) return

        // The old state is destroyed while still current, and the new one is assigned before its
        // onCreate, so a state switching again from its own onCreate sees itself as current.
        currentState.onDestroy(this)
        currentState = nextState
        nextState.onCreate(this)
        // Shutting down after onCreate lets tasks already queued still run, while
        // runOnSingleThreadExecutor refuses new ones.
        if (nextState is DirectCallEndedState) singleThreadExecutor.shutdown()
    }

    fun startStateTimer(delayMillis: Long) {
        Logger.v("${tag()}[${currentState.getStateName()}] => startStateTimer($delayMillis)")
        stateTimer = Timer().also {
            // Runs on the Timer's own thread, and the timeout goes to whichever state is current
            // when it fires, not necessarily the state that started it.
            it.schedule(object : TimerTask() {
                override fun run() {
                    doStateAction {
                        currentState.onStateTimeout(this@DirectCallStateManager)
                    }
                }
            }, delayMillis)
        }
    }

    fun stopStateTimer() {
        Logger.v("${tag()}[${currentState.getStateName()}] => stopStateTimer()")
        stateTimer?.cancel()
        stateTimer = null
    }

    fun startConnectionTimer() {
        // The option is in seconds; for example 60 becomes 60000 milliseconds.
        val delayMillis = SendBirdCall.Options.callConnectionTimeoutSec * 1000L
        Logger.v("${tag()}[${currentState.getStateName()}] => startConnectionTimer($delayMillis)")
        connectionTimer = Timer().also {
            it.schedule(object : TimerTask() {
                override fun run() {
                    doStateAction {
                        currentState.onConnectionTimeout(this@DirectCallStateManager)
                    }
                }
            }, delayMillis)
        }
    }

    fun stopConnectionTimer() {
        Logger.v("${tag()}[${currentState.getStateName()}] => stopConnectionTimer()")
        connectionTimer?.cancel()
        connectionTimer = null
    }

    /**
     * Gives Java callers a one-argument form in which e is null.
     */
    @JvmOverloads
    fun handleReceivedCommand(
        command: Command?,
        e: SendBirdException? = null
    ) {
        Logger.v("${tag()} handleCommand(command: $command, e: $e)")
        // Runs on the caller's thread rather than the queue, but is still serialized with other
        // dispatches by the lock; commands matching no branch are ignored.
        doStateAction {
            when (command) {
                is DialResponse -> {
                    currentState.onDialAckReceived(this, command, e)
                }
                is AcceptRequest -> {
                    // A request routes to the same state accept that accept() uses, but without
                    // going through the queue.
                    currentState.accept(this)
                }
                is AcceptResponse -> {
                    currentState.onAcceptAckReceived(this, command, e)
                }
                is AcceptPushCommand -> {
                    currentState.onAcceptReceived(this, command)
                }
                is OtherDeviceAcceptedPushCommand -> {
                    currentState.onOtherDeviceAccepted(this)
                }
                is BaseEndResponse -> {
                    currentState.onEndAckReceived(this, command, e)
                }
                is BaseEndPushCommand -> {
                    currentState.onEndReceived(this, command)
                }
                is SignalingPushCommand -> {
                    when (command) {
                        // With a peer connection id and sdp the description is applied directly,
                        // otherwise the current state handles the offer.
                        is OfferPushCommand -> {
                            // If the peer connection id is null, or the sdp is null, the chain
                            // yields null and the current state handles the offer instead.
                            command.peerConnectionId?.let { peerConnectionId ->
                                command.sdp?.let {
                                    uncompress(it) { compressed ->
                                        directCall.setRemoteDescription(
                                            SessionDescription.Type.OFFER,
                                            compressed,
                                            peerConnectionId
                                        )
                                    }
                                }
                            } ?: currentState.onOfferReceived(this, command)
                        }
                        is AnswerPushCommand -> {
                            // Same fallback as the offer: a missing id or sdp sends the answer to
                            // the current state.
                            command.peerConnectionId?.let { peerConnectionId ->
                                command.sdp?.let {
                                    uncompress(it) { compressed ->
                                        directCall.setRemoteDescription(
                                            SessionDescription.Type.ANSWER,
                                            compressed,
                                            peerConnectionId
                                        )
                                    }
                                }
                            } ?: currentState.onAnswerReceived(this, command)
                        }
                        is CandidatePushCommand -> {
                            // A push without a candidate is ignored; the peer connection id is
                            // passed on as received, even if null.
                            command.candidate?.also {
                                val candidate = IceCandidate(
                                    it.sdpMid,
                                    it.sdpMLineIndex,
                                    it.sdp
                                )
                                directCall.addRemoteIceCandidate(candidate, command.peerConnectionId)
                            }
                        }
                        is RemoveCandidatesPushCommand -> {
                            // A null or empty list leads to no call at all.
                            command.candidates?.also { candidates ->
                                if (candidates.isNotEmpty()) {
                                    val arr = candidates.map {
                                        IceCandidate(it.sdpMid, it.sdpMLineIndex, it.sdp)
                                    }.toTypedArray()
                                    directCall.removeRemoteIceCandidates(
                                        arr,
                                        command.peerConnectionId
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    fun accept() {
        // Queued, so this returns before the state has acted; after the ended state it is silently
        // dropped.
        runOnSingleThreadExecutor {
            doStateAction {
                currentState.accept(this)
            }
        }
    }

    fun end() {
        runOnSingleThreadExecutor {
            doStateAction {
                currentState.end(this)
            }
        }
    }

    /**
     * Like end, but routed to the state's unknownEnd handler.
     */
    fun unknownEnd() {
        runOnSingleThreadExecutor {
            doStateAction {
                currentState.unknownEnd(this)
            }
        }
    }

    /**
     * Peer-connection callbacks are queued so they are handled in arrival order with user actions.
     */
    fun onPeerConnectionConnected() {
        runOnSingleThreadExecutor {
            doStateAction {
                currentState.onPeerConnectionConnected(this)
            }
        }
    }

    fun onPeerConnectionReconnecting() {
        runOnSingleThreadExecutor {
            doStateAction {
                currentState.onPeerConnectionReconnecting(this)
            }
        }
    }

    fun onPeerConnectionClosed() {
        runOnSingleThreadExecutor {
            doStateAction {
                currentState.onPeerConnectionClosed(this)
            }
        }
    }

    /**
     * Locks on the manager, and Java monitors are reentrant, so a state callback that dispatches
     * again on the same thread does not deadlock.
     */
    @Synchronized
    private fun doStateAction(runnable: Runnable) {
        runnable.run()
    }

    private fun runOnSingleThreadExecutor(runnable: Runnable) {
        // Once the ended state has shut the executor, runnables are discarded instead of throwing
        // rejection errors.
        if (!singleThreadExecutor.isShutdown) {
            singleThreadExecutor.execute(runnable)
        }
    }

    private fun tag(): String {
        // Log prefix depends on the call's amICallee flag.
        return if (directCall.amICallee) "[DirectCallStateManager][Callee]" else "[DirectCallStateManager][Caller]"
    }
}
