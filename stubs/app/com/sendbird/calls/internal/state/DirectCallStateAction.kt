// Stand-in for the SendBird Calls SDK's DirectCallStateAction, written from its implementation DirectCallState and its caller DirectCallStateManager: the inputs of the direct call state machine.
package com.sendbird.calls.internal.state

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.command.directcall.AcceptPushCommand
import com.sendbird.calls.internal.command.directcall.AcceptResponse
import com.sendbird.calls.internal.command.directcall.AnswerPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndResponse
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.OfferPushCommand

internal interface DirectCallStateAction {
    fun onDialAckReceived(context: DirectCallStateManager, response: DialResponse, exception: SendBirdException?)
    fun accept(context: DirectCallStateManager)
    fun onAcceptAckReceived(context: DirectCallStateManager, response: AcceptResponse, exception: SendBirdException?)
    fun onAcceptReceived(context: DirectCallStateManager, command: AcceptPushCommand)
    fun onOtherDeviceAccepted(context: DirectCallStateManager)
    fun end(context: DirectCallStateManager)
    fun unknownEnd(context: DirectCallStateManager)
    fun onEndAckReceived(context: DirectCallStateManager, response: BaseEndResponse, exception: SendBirdException?)
    fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand)
    fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand)
    fun onAnswerReceived(context: DirectCallStateManager, command: AnswerPushCommand)
    fun onStateTimeout(context: DirectCallStateManager)
    fun onConnectionTimeout(context: DirectCallStateManager)
    fun onPeerConnectionConnected(context: DirectCallStateManager)
    fun onPeerConnectionReconnecting(context: DirectCallStateManager)
    fun onPeerConnectionClosed(context: DirectCallStateManager)
}
