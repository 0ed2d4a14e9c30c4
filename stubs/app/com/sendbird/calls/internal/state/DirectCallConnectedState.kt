// Stand-in for the SendBird Calls SDK's DirectCallConnectedState, written from its callers DirectCallEstablishedState and DirectCallReconnectingState: media flows between the users.
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.directcall.AnswerPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.EndRequest
import com.sendbird.calls.internal.command.directcall.OfferPushCommand
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest
import com.sendbird.calls.internal.util.uncompress
import org.webrtc.SessionDescription

internal class DirectCallConnectedState(private val isReconnected: Boolean) : DirectCallState() {
    override fun getStateName(): String = "DirectCallConnectedState"

    override fun onCreate(context: DirectCallStateManager) {
        context.stopConnectionTimer()
        val directCall = context.directCall
        if (isReconnected) {
            directCall.isReconnected = true
            directCall.statsManager.increaseReconnectionCount()
            directCall.playSound(SendBirdCall.SoundType.RECONNECTED)
            directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.RECONNECTED)
        } else {
            if (directCall.startedAt == 0L) directCall.updateStartedAt()
            directCall.statsManager.setCallSetupFinishedTime()
            directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.CONNECTED)
            directCall.sendChangedStatus()
        }
        directCall.startStatsTimer()
    }

    override fun onDestroy(context: DirectCallStateManager) {}

    override fun onPeerConnectionReconnecting(context: DirectCallStateManager) {
        super.onPeerConnectionReconnecting(context)
        context.changeState(DirectCallReconnectingState(null))
    }

    override fun onOfferReceived(context: DirectCallStateManager, command: OfferPushCommand) {
        super.onOfferReceived(context, command)
        command.sdp?.uncompress {
            context.directCall.setRemoteDescription(SessionDescription.Type.OFFER, it, command.peerConnectionId)
        }
    }

    override fun onAnswerReceived(context: DirectCallStateManager, command: AnswerPushCommand) {
        super.onAnswerReceived(context, command)
        command.sdp?.uncompress {
            context.directCall.setRemoteDescription(SessionDescription.Type.ANSWER, it, command.peerConnectionId)
        }
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)
        val directCall = context.directCall
        directCall.callId?.let { directCall.sendBaseEndRequest(EndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun unknownEnd(context: DirectCallStateManager) {
        super.unknownEnd(context)
        val directCall = context.directCall
        directCall.callId?.let { directCall.sendBaseEndRequest(UnknownEndRequest(it)) }
        context.changeState(DirectCallClosingState())
    }

    override fun onEndReceived(context: DirectCallStateManager, command: BaseEndPushCommand) {
        super.onEndReceived(context, command)
        context.changeState(DirectCallClosingState())
    }
}
