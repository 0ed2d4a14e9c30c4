// Stand-in for the SendBird Calls SDK's EventDispatcher, written from its callers SendBirdCallMain and EventReceiver: hands each received command to the call and room managers, one at a time.
package com.sendbird.calls.internal.client

import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.util.Logger
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

internal class EventDispatcher {
    private val listeners = CopyOnWriteArrayList<(Command) -> Unit>()
    private val executor = Executors.newSingleThreadExecutor { runnable -> Thread(runnable, "SendBirdCalls-events").apply { isDaemon = true } }

    fun listen(listener: (Command) -> Unit) {
        listeners.add(listener)
    }

    fun dispatch(command: Command) {
        executor.execute {
            listeners.forEach { listener ->
                try {
                    listener(command)
                } catch (e: Exception) {
                    Logger.e("[EventDispatcher] ${command::class.java.simpleName} failed: ${e.message}")
                }
            }
        }
    }
}
