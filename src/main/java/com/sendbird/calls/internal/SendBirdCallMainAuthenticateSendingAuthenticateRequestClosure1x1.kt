/*
 * Handles the server's reply to an authenticate request. An error goes straight to the handler. An
 * AuthenticateResponse first updates the main object's session token, current user, stats interval
 * and push device info, and then the handler gets the user. Every handler call goes through
 * SendBirdCall.runOnThreadOption.
 */
package com.sendbird.calls.internal

import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.AuthenticateHandler
import com.sendbird.calls.internal.command.AuthenticateResponse
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.model.PushDeviceInfo

internal class SendBirdCallMainAuthenticateSendingAuthenticateRequestClosure1x1(
    private val main: SendBirdCallMain,
    private val handler: AuthenticateHandler?
) : (Command?, SendBirdException?) -> Unit {
    override fun invoke(command: Command?, e: SendBirdException?) {
        if (e != null) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, e) }
            return
        }
        // Any other command type, including null, ends here without calling the handler.
        if (command !is AuthenticateResponse) {
            return
        }

        command.sessionToken?.let {
            main.commandSender.setSessionToken(it)
        }

        main._currentUser = command.currentUser

        command.statsInterval?.let {
            main.getCallManager().statsInterval = it
        }

        main.getCallManager().retrieveCommands(null)

        // Only push the device info to the server when it differs from the cached one
        val pushDeviceInfo = PushDeviceInfo()
        // For example, the device info is not sent again on a later authentication if the cached
        // info still equals it.
        if (pushDeviceInfo != main.pushTokenCachePrefManager.pushDeviceInfo) {
            main.updatePushDeviceInfo(pushDeviceInfo)
        }

        // Reads main.currentUser only after _currentUser has been set from this response.
        SendBirdCall.runOnThreadOption { handler?.onResult(main.currentUser, null) }
    }
}
