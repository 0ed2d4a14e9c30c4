// Stand-in for the SendBird Calls SDK's DirectCallDialingState, written from its callers DirectCallIdleState and DirectCallImpl: the caller waits for the callee to accept.
package com.sendbird.calls.internal.state

import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.directcall.AcceptPushCommand
import com.sendbird.calls.internal.command.directcall.BaseEndPushCommand
import com.sendbird.calls.internal.command.directcall.CancelRequest
import com.sendbird.calls.internal.command.directcall.UnknownEndRequest

internal class DirectCallDialingState : DirectCallState() {
    override fun getStateName(): String = "DirectCallDialingState"

    override fun onCreate(context: DirectCallStateManager) {
        // Plays the dialing sound once the audio route is set up.
        context.directCall.startAudioManager()
    }

    override fun onDestroy(context: DirectCallStateManager) {
        context.directCall.stopSound(SendBirdCall.SoundType.DIALING)
    }

    override fun onAcceptReceived(context: DirectCallStateManager, command: AcceptPushCommand) {
        super.onAcceptReceived(context, command)
        context.directCall.let {
            it.remoteCapabilities = command.capabilities
            it.setRemoteConstraints(command.constraints)
            it.setPeerConnectionClientConfiguration(command.turnCredential)
        }
        context.directCall.statsManager.setCallSetupStartedTime()
        context.changeState(DirectCallEstablishedState(true))
    }

    override fun end(context: DirectCallStateManager) {
        super.end(context)
        val directCall = context.directCall
        directCall.callId?.let { directCall.sendBaseEndRequest(CancelRequest(it)) }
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
