/*
 * Handles an incoming call that is ringing and waiting for the user. Entry starts the state timer
 * with the configured ringing timeout, starts the alive timer, prepares the peer connection
 * client, plays the ringing sound and dispatches the ringing event. Leaving stops the timer and
 * the sound. Accepting sends an accept request and passes the TURN credential on to the accepting
 * state. Declining, an unknown end and a timeout each send their own end request when a call id
 * exists; these, a remote end, an end ack or acceptance on another device all lead to closing.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndResponse
import com.sendbird.calls.internal.command.directcall.DeclineRequest
import com.sendbird.calls.internal.command.directcall.NoAnswerRequest
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest
import com.sendbird.calls.internal.model.TurnCredential

internal class DirectCallRingingState(
    private val turnCredential: TurnCredential?
) : DirectCallState() {
    init {
        // The option is in seconds and the timer is in ms, so for example 60 s becomes 60000 ms;
        // this overrides the base default.
        stateTimerDelay = SendBirdCall.Options.ringingTimeoutSec * 1000L
    }

    override fun getStateName(): String = this.javaClass.simpleName

    override fun onCreate(context: DirectCallStateManager) {
        context.startStateTimer(stateTimerDelay)
        val directCall = context.directCall
        directCall.startAliveTimer()
        directCall.createOrGetPeerConnectionClient(null)
        directCall.playSound(SendBirdCall.SoundType.RINGING)
        directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.RINGING)
    }

    override fun onDestroy(context: DirectCallStateManager) {
        context.stopStateTimer()
        context.directCall.stopSound(SendBirdCall.SoundType.RINGING)
    }

    override fun accept(context: DirectCallStateManager) {
        super.accept(context)
        context.directCall.sendAcceptRequest()
        // The TURN credential is not used while ringing; it is only held here until acceptance.
        context.changeState(DirectCallAcceptingState(turnCredential))
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)
        val directCall = context.directCall
        // Ending while ringing counts as a decline; without a call id no request goes out, but the
        // state still closes.
        directCall.callId?.let { directCall.sendBaseEndRequest(DeclineRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        super.unknownEnd(context)
        val directCall = context.directCall
        directCall.callId?.let { directCall.sendBaseEndRequest(UnknownEndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onStateTimeout(context: DirectCallStateManager) {
        super.onStateTimeout(context)
        val directCall = context.directCall
        // An expired ringing timer means the user did not answer, so a NoAnswerRequest is sent
        // instead of a decline.
        directCall.callId?.let { directCall.sendBaseEndRequest(NoAnswerRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        super.onEndReceived(context, command)
        context.changeState(DirectCallClosingState())
    }

    override fun onEndAckReceived(
        context: DirectCallStateManager,
        response: BaseEndResponse,
        exception: SendBirdException?
    ) {
        super.onEndAckReceived(context, response, exception)
        // The base call records the end result only when the ack has no exception; the move to
        // closing happens either way.
        context.changeState(DirectCallClosingState())
    }

    override fun onOtherDeviceAccepted(context: DirectCallStateManager) {
        super.onOtherDeviceAccepted(context)
        // The base call has already recorded OTHER_DEVICE_ACCEPTED as the local end result before
        // the state closes.
        context.changeState(DirectCallClosingState())
    }
}
