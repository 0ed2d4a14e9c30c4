// Stand-in for the SendBird Calls SDK's CommandSender, written from its callers in this tree: sends commands to the server and takes in pushed ones.
package com.sendbird.calls.internal.client

import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.command.Command

interface CommandSender {
    /** Sends [command]; [handler] gets the reply or the error. */
    fun send(command: Command, handler: ((Command?, SendBirdException?) -> Unit)?)

    fun setSessionToken(sessionToken: String)

    /** Handles a command that arrived as a push message (FCM, HMS or webhook). */
    fun onPushMessageReceived(command: Command)

    /** Fetches the commands of [callIds] (or the missed calls) that the client did not receive. */
    fun retrieveCommands(callIds: List<String>, handler: CompletionHandler?)

    /** Forgets the session and closes the connections. */
    fun destroy()
}
