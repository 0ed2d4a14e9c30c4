/*
 * Serves as the base for every direct call state. Each concrete state overrides only the events it
 * reacts to, and the defaults here mostly just log the event with the state name and call id. The
 * state manager passed as context supplies the call and the changeState transition. Subclasses
 * call super first, so the log line, and for end events and acceptance on another device the
 * recorded end result, come before their own transition. Subclasses set up timers and sounds in
 * onCreate and release them in onDestroy.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.directcall.AcceptPushCommand
import com.sendbird.calls.internal.command.directcall.AcceptResponse
import com.sendbird.calls.internal.command.directcall.AnswerPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndResponse
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.util.Logger

internal abstract class DirectCallState : DirectCallStateAction {
    /**
     * Default of 60 * 1000 = 60000 ms. Subclasses overwrite it in init, for example 30000 for
     * reconnecting or the ringing timeout in seconds * 1000. It takes effect only where a subclass
     * starts the state timer with it.
     */
    internal var stateTimerDelay: Long = 60 * 1000L

    /**
     * Used as the bracketed prefix of every log line below; the shown subclasses return their
     * simple class name.
     */
    abstract fun getStateName(): String
    /**
     * Entry hook where subclasses start timers, sounds, events or requests.
     */
    abstract fun onCreate(context: DirectCallStateManager)
    /**
     * Exit hook where subclasses stop what onCreate started, such as the state timer and sounds;
     * it may be empty.
     */
    abstract fun onDestroy(context: DirectCallStateManager)

    override fun onDialAckReceived(context: DirectCallStateManager, response: DialResponse, exception: SendBirdException?) {
        Logger.v("[${getStateName()}] onDialAckReceived(callId: ${context.directCall.callId})")
    }

    override fun accept(context: DirectCallStateManager) {
        Logger.v("[${getStateName()}] accept(callId: ${context.directCall.callId})")
    }

    override fun onAcceptAckReceived(context: DirectCallStateManager, response: AcceptResponse, exception: SendBirdException?) {
        Logger.v("[${getStateName()}] onAcceptAckReceived(callId: ${context.directCall.callId}, e: $exception)")
    }

    override fun onAcceptReceived(context: DirectCallStateManager, command: AcceptPushCommand) {
        Logger.v("[${getStateName()}] onAcceptReceived(callId: ${context.directCall.callId})")
    }

    override fun onOtherDeviceAccepted(context: DirectCallStateManager) {
        Logger.v("[${getStateName()}] onOtherDeviceAccepted(callId: ${context.directCall.callId})")
        // Records OTHER_DEVICE_ACCEPTED as a local end result; the overriding state still chooses
        // the next state.
        context.directCall.setLocalEndedCall(DirectCallEndResult.OTHER_DEVICE_ACCEPTED)
    }

    override fun end(context: DirectCallStateManager) {
        Logger.v("[${getStateName()}] end(callId: ${context.directCall.callId})")
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        Logger.v("[${getStateName()}] unknownEnd(callId: ${context.directCall.callId})")
    }

    override fun onEndAckReceived(context: DirectCallStateManager, response: BaseEndResponse, exception: SendBirdException?) {
        Logger.v("[${getStateName()}] onEndAckReceived(callId: ${context.directCall.callId}, type: ${response.javaClass.simpleName}, e: $exception)")
        // Only a successful ack records the end result and call log from the response; a failed
        // ack is just logged, and the subclass still decides the transition.
        if (exception == null) context.directCall.setEndedCall(response.getEndResult(), response.endedCallLog)
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        Logger.v("[${getStateName()}] onEndReceived(callId: ${context.directCall.callId}, type: ${command.javaClass.simpleName})")
        // A pushed end carries no exception, so its end result and call log are always recorded.
        context.directCall.setEndedCall(command.getEndResult(), command.endedCallLog)
    }

    override fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {
        Logger.v("[${getStateName()}] onOfferReceived(callId: ${context.directCall.callId})")
    }

    override fun onAnswerReceived(context: DirectCallStateManager, command: AnswerPushCommand) {
        Logger.v("[${getStateName()}] onAnswerReceived(callId: ${context.directCall.callId})")
    }

    override fun onStateTimeout(context: DirectCallStateManager) {
        Logger.v("[${getStateName()}] onStateTimeout(callId: ${context.directCall.callId})")
    }

    override fun onConnectionTimeout(context: DirectCallStateManager) {
        Logger.v("[${getStateName()}] onConnectionTimeout(callId: ${context.directCall.callId})")
    }

    override fun onPeerConnectionConnected(context: DirectCallStateManager) {
        // Peer connection events log at debug level, while all the other events log at verbose
        // level.
        Logger.d("[${getStateName()}] onPeerConnectionConnected(callId: ${context.directCall.callId})")
    }

    override fun onPeerConnectionReconnecting(context: DirectCallStateManager) {
        Logger.d("[${getStateName()}] onPeerConnectionReconnecting(callId: ${context.directCall.callId})")
    }

    override fun onPeerConnectionClosed(context: DirectCallStateManager) {
        Logger.d("[${getStateName()}] onPeerConnectionClosed(callId: ${context.directCall.callId})")
    }
}
