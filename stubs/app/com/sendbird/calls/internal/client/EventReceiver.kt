// Stand-in for the SendBird Calls SDK's EventReceiver, written from its callers SendBirdCallMain and CommandRouter: takes in pushed commands from every channel and drops repeated deliveries.
package com.sendbird.calls.internal.client

import android.content.Context
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.FcmPushCommand
import com.sendbird.calls.internal.command.Sequential
import com.sendbird.calls.internal.command.WebSocketPushCommand
import com.sendbird.calls.internal.util.Logger

@Suppress("UNUSED_PARAMETER")
internal class EventReceiver(
    context: Context,
    private val eventDispatcher: EventDispatcher
) {
    /** The ids of recently received messages; a push message may also arrive over the websocket. */
    private val receivedMessageIds = object : LinkedHashMap<String, Boolean>() {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, Boolean>?): Boolean = size > MAX_REMEMBERED_MESSAGES
    }

    /** The last sequence number handled per call. */
    private val lastSequenceNumbers = HashMap<String, Int>()

    @Synchronized
    fun dispatch(command: Command) {
        val messageId = when (command) {
            is WebSocketPushCommand -> command.messageId
            is FcmPushCommand -> command.messageId
            else -> ""
        }
        if (messageId.isNotEmpty() && receivedMessageIds.put(messageId, true) != null) {
            Logger.v("[EventReceiver] duplicated message ignored: $messageId")
            return
        }
        if (command is Sequential && command.getSequenceNumber() >= 0 && command.getIdentifier().isNotEmpty()) {
            val last = lastSequenceNumbers[command.getIdentifier()]
            if (last != null && command.getSequenceNumber() <= last) {
                Logger.v("[EventReceiver] already handled sequence ${command.getSequenceNumber()} of ${command.getIdentifier()}")
                return
            }
            lastSequenceNumbers[command.getIdentifier()] = command.getSequenceNumber()
        }
        Logger.v("[EventReceiver] dispatch(${command::class.java.simpleName})")
        eventDispatcher.dispatch(command)
    }

    private companion object {
        const val MAX_REMEMBERED_MESSAGES = 200
    }
}
