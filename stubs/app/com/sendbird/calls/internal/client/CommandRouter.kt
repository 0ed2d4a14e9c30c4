// Stand-in for the SendBird Calls SDK's CommandRouter, written from its callers SendBirdCallMain and the CommandSender interface: sends requests over the websocket when it is open and over HTTP otherwise, and routes what comes back.
package com.sendbird.calls.internal.client

import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdError
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.command.ApiRequest
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.DirectCallSnapshotCommand
import com.sendbird.calls.internal.command.ErrorResponse
import com.sendbird.calls.internal.command.LoginPushCommand
import com.sendbird.calls.internal.command.WebSocketConnectedCommand
import com.sendbird.calls.internal.command.WebSocketRequest
import com.sendbird.calls.internal.command.WebSocketResponse
import com.sendbird.calls.internal.command.directcall.CommandListRequest
import com.sendbird.calls.internal.command.directcall.CommandListResponse
import com.sendbird.calls.internal.command.directcall.DeclineResponse
import com.sendbird.calls.internal.command.directcall.OtherDeviceDeclinedPushCommand
import com.sendbird.calls.internal.util.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

internal class CommandRouter : CommandSender {
    private var apiClient: ApiClient? = null
    private var webSocketClient: WebSocketClient? = null
    private var eventReceiver: EventReceiver? = null

    @Volatile
    private var isApiOnlyMode = false
    private var onWebSocketConnected: (() -> Unit)? = null

    private class PendingRequest(
        val handler: ((Command?, SendBirdException?) -> Unit)?,
        val timeout: ScheduledFuture<*>
    )

    private val pendingRequests = ConcurrentHashMap<String, PendingRequest>()
    private val timeoutExecutor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "SendBirdCalls-ack").apply { isDaemon = true }
    }

    fun init(apiClient: ApiClient, webSocketClient: WebSocketClient, eventReceiver: EventReceiver) {
        this.apiClient = apiClient
        this.webSocketClient = webSocketClient
        this.eventReceiver = eventReceiver
        webSocketClient.listener = object : WebSocketClient.Listener {
            override fun onOpened() {
                Logger.v("[CommandRouter] websocket opened.")
            }

            override fun onMessage(text: String) = onWebSocketMessage(text)

            override fun onClosed() {
                failPendingRequests(SendBirdException.getSendBirdException(SendBirdError.ERR_REQUEST_FAILED_DUE_TO_WEBSOCKET_CONNECTION_LOST))
            }
        }
    }

    override fun send(command: Command, handler: ((Command?, SendBirdException?) -> Unit)?) {
        val webSocketClient = webSocketClient
        if (command is WebSocketRequest && command is ApiRequest && !isApiOnlyMode && webSocketClient?.isOpened == true) {
            if (command.isAckRequired) {
                val timeout = timeoutExecutor.schedule({
                    pendingRequests.remove(command.requestId)?.handler?.invoke(
                        null, SendBirdException.getSendBirdException(SendBirdError.ERR_NO_RESPONSE_DUE_TO_TIMEOUT)
                    )
                }, ACK_TIMEOUT_SEC, TimeUnit.SECONDS)
                pendingRequests[command.requestId] = PendingRequest(handler, timeout)
            }
            if (webSocketClient.send(command.payload)) {
                Logger.v("[CommandRouter] sent over websocket: ${command::class.java.simpleName}")
                if (!command.isAckRequired) handler?.invoke(null, null)
                return
            }
            pendingRequests.remove(command.requestId)?.timeout?.cancel(false)
        }
        val apiClient = apiClient
        if (apiClient == null) {
            handler?.invoke(null, SendBirdException.getSendBirdException(SendBirdError.INSTANCE_NOT_INITIALIZED))
            return
        }
        apiClient.send(command, handler)
    }

    override fun setSessionToken(sessionToken: String) {
        apiClient?.sessionToken = sessionToken
        if (!isApiOnlyMode) webSocketClient?.connect(sessionToken)
    }

    override fun onPushMessageReceived(command: Command) {
        eventReceiver?.dispatch(command)
    }

    override fun retrieveCommands(callIds: List<String>, handler: CompletionHandler?) {
        send(CommandListRequest(callIds)) { command, e ->
            if (command is CommandListResponse) {
                command.commandLists.forEach { commandList ->
                    commandList.getCommands().forEach { eventReceiver?.dispatch(it) }
                    commandList.snapshot?.let { eventReceiver?.dispatch(DirectCallSnapshotCommand(commandList.callId, it)) }
                }
            }
            handler?.let { SendBirdCall.runOnThreadOption { it.onResult(e) } }
        }
    }

    override fun destroy() {
        Logger.v("[CommandRouter] destroy()")
        webSocketClient?.disconnect()
        apiClient?.sessionToken = ""
        failPendingRequests(SendBirdException.getSendBirdException(SendBirdError.USER_NOT_AUTHENTICATED))
    }

    fun connectWebSocket(listener: (() -> Unit)?) {
        onWebSocketConnected = listener
        val sessionToken = apiClient?.sessionToken.orEmpty()
        if (sessionToken.isNotEmpty()) webSocketClient?.connect(sessionToken)
    }

    fun disconnectWebSocket() {
        webSocketClient?.disconnect()
    }

    /** Sends everything over HTTP, leaving the websocket closed. */
    fun setApiOnlyMode(enable: Boolean) {
        isApiOnlyMode = enable
        if (enable) webSocketClient?.disconnect()
    }

    private fun onWebSocketMessage(text: String) {
        val command = CommandFactory.parsePushCommand(text)
        if (command == null) {
            Logger.w("[CommandRouter] unknown websocket message dropped.")
            return
        }
        if (command is LoginPushCommand) {
            Logger.v("[CommandRouter] websocket logged in.")
            onWebSocketConnected?.invoke()
            onWebSocketConnected = null
            eventReceiver?.dispatch(WebSocketConnectedCommand())
            return
        }
        if (command is WebSocketResponse) {
            val pendingRequest = pendingRequests.remove(command.requestId)
            if (pendingRequest != null) {
                pendingRequest.timeout.cancel(false)
                val e = (command as? ErrorResponse)?.let { SendBirdException.getSendBirdExceptionWithMessage(it.code, it.message) }
                pendingRequest.handler?.invoke(command, e)
                return
            }
            if (command is DeclineResponse) {
                eventReceiver?.dispatch(OtherDeviceDeclinedPushCommand(command))
                return
            }
        }
        eventReceiver?.dispatch(command)
    }

    private fun failPendingRequests(e: SendBirdException) {
        val requestIds = pendingRequests.keys.toList()
        requestIds.forEach { requestId ->
            pendingRequests.remove(requestId)?.let {
                it.timeout.cancel(false)
                it.handler?.invoke(null, e)
            }
        }
    }

    private companion object {
        const val ACK_TIMEOUT_SEC = 10L
    }
}
