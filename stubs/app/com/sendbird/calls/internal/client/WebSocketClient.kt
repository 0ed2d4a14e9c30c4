// Stand-in for the SendBird Calls SDK's WebSocketClient, written from its callers SendBirdCallMain, CallManager and RoomManager: the websocket to the Calls server, kept open while a call or room needs it.
package com.sendbird.calls.internal.client

import com.sendbird.calls.internal.util.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

internal class WebSocketClient(private val wsHost: String, private val clientId: String) {

    /** Something that needs the connection kept up (an ongoing call, an entered room). */
    interface AliveDelegate {
        val isAlive: Boolean
    }

    interface Listener {
        fun onOpened()
        fun onMessage(text: String)
        fun onClosed()
    }

    private val okHttpClient = OkHttpClient.Builder()
        .pingInterval(PING_INTERVAL_SEC, TimeUnit.SECONDS)
        .build()
    private val aliveDelegates = CopyOnWriteArrayList<AliveDelegate>()
    private val reconnectExecutor = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "SendBirdCalls-ws").apply { isDaemon = true }
    }

    var listener: Listener? = null

    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    private var sessionToken: String? = null

    @Volatile
    var isOpened = false
        private set

    private var reconnectAttempts = 0

    fun addAliveDelegate(delegate: AliveDelegate) {
        aliveDelegates.add(delegate)
    }

    private val isAliveNeeded: Boolean
        get() = aliveDelegates.any { it.isAlive }

    @Synchronized
    fun connect(sessionToken: String) {
        this.sessionToken = sessionToken
        if (webSocket != null) return
        Logger.v("[WebSocketClient] connect() wsHost: $wsHost")
        val request = Request.Builder()
            .url(wsHost)
            .header("SBCall-Session-Token", sessionToken)
            .header("SBCall-Client-Id", clientId)
            .header("User-Agent", "calls-android/1.12.0")
            .build()
        webSocket = okHttpClient.newWebSocket(request, socketListener)
    }

    @Synchronized
    fun disconnect() {
        Logger.v("[WebSocketClient] disconnect()")
        sessionToken = null
        reconnectAttempts = 0
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
        isOpened = false
    }

    fun send(text: String): Boolean {
        val socket = webSocket
        if (socket == null || !isOpened) return false
        return socket.send(text)
    }

    @Synchronized
    private fun onConnectionLost(socket: WebSocket) {
        if (socket !== webSocket) return
        webSocket = null
        isOpened = false
        listener?.onClosed()
        val token = sessionToken ?: return
        if (!isAliveNeeded) {
            Logger.v("[WebSocketClient] connection lost; nothing needs it, not reconnecting.")
            return
        }
        val delaySec = minOf(1L shl minOf(reconnectAttempts, 5), MAX_RECONNECT_DELAY_SEC)
        reconnectAttempts++
        Logger.v("[WebSocketClient] reconnecting in $delaySec s (attempt $reconnectAttempts)")
        reconnectExecutor.schedule({ if (sessionToken == token) connect(token) }, delaySec, TimeUnit.SECONDS)
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            Logger.v("[WebSocketClient] onOpen()")
            synchronized(this@WebSocketClient) {
                if (webSocket !== this@WebSocketClient.webSocket) return
                isOpened = true
                reconnectAttempts = 0
            }
            listener?.onOpened()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            listener?.onMessage(text)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            Logger.v("[WebSocketClient] onClosed(code: $code, reason: $reason)")
            onConnectionLost(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            Logger.e("[WebSocketClient] onFailure(${t.message})")
            onConnectionLost(webSocket)
        }
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
        const val PING_INTERVAL_SEC = 15L
        const val MAX_RECONNECT_DELAY_SEC = 30L
    }
}
