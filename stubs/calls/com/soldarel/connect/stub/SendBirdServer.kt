// Stand-in for SendBird's call server, which can't be had here: a small in-memory server on 127.0.0.1 (random port),
// HTTP and WebSocket, written from the tree's own requests and CommandFactory (com.sendbird.calls.internal.command). It
// knows the users it is given, signs them in, keeps their push tokens, takes a dial and rings the callee's open
// connections, and relays the accept, offer, answer, candidates, status and end between the two sides of a call.
// The app reaches it through the SendBird server setting (PrefUtils.setCallsServer) and the app id setting.
package com.soldarel.connect.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Routes every HTTP request through handle: a login with the matching app id hands out a random
 * session token, and every other route, the /ws upgrade included, needs that token in the
 * SBCall-Session-Token header. Call commands come either as websocket text or as a POST to the
 * direct_call action, and both go through the synchronized command method, which checks the call
 * and its state, relays to the peer's open sockets through push and returns the ack or error due
 * to the sender. The users, sessions, sockets and calls maps are shared across server threads and
 * read or changed under the server's own lock.
 */
class SendBirdServer(val appId: String = "stub-" + UUID.randomUUID().toString().take(8)) {

    class User(val userId: String, val nickname: String) {
        /** Push tokens by type ("fcm_voip", ...). */
        val pushTokens = HashMap<String, MutableSet<String>>()
    }

    /** A direct call between [caller] and [callee]; [endResult] stays null while it goes on. */
    class Call(val callId: String, val caller: User, val callee: User, val isVideoCall: Boolean, val constraints: JsonObject,
               val customItems: JsonObject?) {
        var accepted = false
        var connectedAt = 0L
        var endResult: String? = null
        var endedBy: User? = null
        var endedAt = 0L
        var sequence = 0
        fun peerOf(user: User): User? = if (user === caller) callee else if (user === callee) caller else null
    }

    private val server = MockWebServer()
    private val gson = Gson()
    private val users = LinkedHashMap<String, User>()
    private val sessions = HashMap<String, User>()
    private val sockets = HashMap<User, MutableList<WebSocket>>()
    private val calls = LinkedHashMap<String, Call>()

    val apiUrl: String get() = server.url("/").toString().trimEnd('/')
    val wsUrl: String get() = apiUrl.replaceFirst("http", "ws") + "/ws"

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    fun start(): SendBirdServer {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return this
    }

    fun shutdown() = server.shutdown()

    /** Adds a user of the application, as the clinic's backend creates one for each parent and doctor. */
    @Synchronized
    fun addUser(userId: String, nickname: String = ""): User = users.getOrPut(userId) { User(userId, nickname) }

    @Synchronized
    fun user(userId: String): User? = users[userId]

    /** Whether [userId] has a websocket open to the server now. */
    @Synchronized
    fun isConnected(userId: String): Boolean = users[userId]?.let { sockets[it]?.isNotEmpty() } == true

    @Synchronized
    fun callsOf(userId: String): List<Call> = calls.values.filter { it.caller.userId == userId || it.callee.userId == userId }

    // ---- HTTP ----

    private fun handle(request: RecordedRequest): MockResponse {
        val path = request.requestUrl?.encodedPath ?: return error(400100, "Bad request")
        val segments = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
        val session = synchronized(this) { sessions[request.getHeader("SBCall-Session-Token")] }
        if (path == "/ws") {
            session ?: return error(400302, "Invalid session token", 401)
            return MockResponse().withWebSocketUpgrade(Connection(session))
        }
        val body = request.body.readUtf8()
        val json = try {
            if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        } catch (e: RuntimeException) {
            return error(400100, "Malformed request body")
        }
        if (request.method == "POST" && segments.size == 4 && segments[0] == "v1" && segments[1] == "users" && segments[3] == "login") {
            return login(segments[2], json)
        }
        session ?: return error(400302, "Invalid session token", 401)
        return when {
            request.method == "POST" && segments.size == 5 && segments[1] == "users" && segments[3] == "push" ->
                registerPushToken(session, segments[2], segments[4], json)
            request.method == "PUT" && segments.size == 6 && segments[1] == "users" && segments[3] == "push" ->
                if (session.userId == segments[2] && session.pushTokens[segments[4]]?.contains(segments[5]) == true) ok(JsonObject())
                else error(400201, "Push token not found", 404)
            request.method == "POST" && path == "/v1/action/direct_call" ->
                ok(command(session, json, null) ?: JsonObject())
            request.method == "GET" && path == "/v1/direct_calls/missed_signal" ->
                ok(JsonObject().apply { add("calls", JsonArray()) }) // every signal goes out over the websocket or the reply
            request.method == "POST" && segments.size == 4 && segments[1] == "direct_calls" && segments[3] == "summary" ->
                if (synchronized(this) { calls[segments[2]] } != null) ok(JsonObject()) else error(400203, "Call not found", 404)
            request.method == "POST" && path == "/v1/sdk/logs" -> ok(JsonObject())
            else -> error(400100, "No route for ${request.method} $path", 404)
        }
    }

    @Synchronized
    private fun login(userId: String, json: JsonObject): MockResponse {
        if (json.get("app_id")?.asString != appId) return error(400105, "Invalid application id", 400)
        val user = users[userId] ?: return error(400201, "User not found", 400)
        val token = UUID.randomUUID().toString()
        sessions[token] = user
        return ok(JsonObject().apply {
            addProperty("session_token", token)
            add("user", userJson(user))
        })
    }

    @Synchronized
    private fun registerPushToken(session: User, userId: String, type: String, json: JsonObject): MockResponse {
        if (session.userId != userId) return error(400108, "Not the signed-in user", 403)
        val token = json.get("token")?.asString.orEmpty()
        if (token.isEmpty()) return error(400111, "Push token is required", 400)
        if (json.get("is_unique")?.asBoolean == true) session.pushTokens[type]?.clear()
        session.pushTokens.getOrPut(type) { LinkedHashSet() }.add(token)
        return ok(JsonObject().apply { addProperty("token", token) })
    }

    // ---- WebSocket ----

    private inner class Connection(val user: User) : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            synchronized(this@SendBirdServer) { sockets.getOrPut(user) { CopyOnWriteArrayList() }.add(webSocket) }
            webSocket.send(gson.toJson(JsonObject().apply {
                addProperty("type", "login")
                add("user", userJson(user))
            }))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val reply = try {
                command(user, JsonParser.parseString(text).asJsonObject, webSocket)
            } catch (e: Exception) {
                errorJson("", 400100, "Malformed command: ${e.message}")
            }
            reply?.let { webSocket.send(gson.toJson(it)) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
            closed(webSocket)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = closed(webSocket)

        private fun closed(webSocket: WebSocket) {
            synchronized(this@SendBirdServer) { sockets[user]?.remove(webSocket) }
        }
    }

    /** Pushes [type] of [cmd] with [payload] to each open connection of [user]; false if none is open. */
    private fun push(user: User, call: Call?, cmd: String, type: String, payload: JsonObject, except: WebSocket? = null): Boolean {
        val targets = sockets[user].orEmpty().filter { it !== except }
        val message = JsonObject().apply {
            addProperty("version", 1)
            addProperty("cmd", cmd)
            addProperty("type", type)
            addProperty("message_id", UUID.randomUUID().toString())
            call?.let { addProperty("sequence_number", ++it.sequence) }
            add("delivery_info", JsonObject().apply { addProperty("type", "websocket") })
            add("payload", payload)
        }
        targets.forEach { it.send(gson.toJson(message)) }
        return targets.isNotEmpty()
    }

    // ---- Direct call commands, over the websocket or HTTP: the reply (ack or error), or null when none is due ----

    @Synchronized
    private fun command(user: User, json: JsonObject, from: WebSocket?): JsonObject? {
        val requestId = json.get("request_id")?.asString.orEmpty()
        val cmd = json.get("cmd")?.asString.orEmpty()
        val type = json.get("type")?.asString.orEmpty()
        val payload = json.getAsJsonObject("payload") ?: JsonObject()
        if (cmd == "CALL" && type == "dial") return dial(user, requestId, payload)
        val call = calls[payload.get("call_id")?.asString]
        val peer = call?.peerOf(user) ?: return errorJson(requestId, 400203, "Call not found")
        if (call.endResult != null && type != "connected") return errorJson(requestId, 400204, "The call has already ended")
        return when ("$cmd/$type") {
            "CALL/accept" -> {
                if (user !== call.callee || call.accepted) return errorJson(requestId, 400205, "Only the ringing callee can accept")
                call.accepted = true
                push(peer, call, "CALL", "accept", JsonObject().apply {
                    addProperty("call_id", call.callId)
                    add("constraints", payload.get("constraints") ?: JsonObject())
                    add("capabilities", payload.get("capabilities") ?: JsonArray())
                })
                if (from != null) push(user, call, "CALL", "other_device_accepted", JsonObject().apply { addProperty("call_id", call.callId) }, from)
                ack(requestId, "CALL", "accept_ack", call)
            }
            "CALL/cancel", "CALL/decline", "CALL/end", "CALL/no_answer", "CALL/timeout", "CALL/connection_lost", "CALL/unknown_end" -> {
                call.endResult = END_RESULTS.getValue(type)
                call.endedBy = user
                call.endedAt = System.currentTimeMillis()
                push(peer, call, "CALL", type, endedPayload(call, peer))
                ack(requestId, "CALL", "${type}_ack", call).apply {
                    getAsJsonObject("payload").add("ended_call", callLog(call, user))
                }
            }
            "CALL/connected" -> {
                if (call.connectedAt == 0L) call.connectedAt = System.currentTimeMillis()
                null
            }
            "SGNL/offer", "SGNL/answer", "SGNL/candidate", "SGNL/remove_candidates", "COMM/audio", "COMM/video" -> {
                if (!call.accepted) return errorJson(requestId, 400206, "The call has not been accepted")
                push(peer, call, cmd, type, payload)
                null
            }
            "SGNL/alive" -> null
            else -> errorJson(requestId, 400100, "Unknown command $cmd/$type")
        }
    }

    private fun dial(user: User, requestId: String, payload: JsonObject): JsonObject {
        val calleeId = payload.get("callee_id")?.asString.orEmpty()
        val callee = users[calleeId] ?: return errorJson(requestId, 400202, "Callee $calleeId is not a user of this application")
        if (callee === user) return errorJson(requestId, 400207, "A user can't call themselves")
        val call = Call(UUID.randomUUID().toString(), user, callee, payload.get("is_video_call")?.asBoolean == true,
            payload.getAsJsonObject("constraints") ?: JsonObject(), payload.getAsJsonObject("custom_items"))
        calls[call.callId] = call
        push(callee, call, "CALL", "dial", callPayload(call).apply {
            add("constraints", call.constraints)
            add("capabilities", payload.get("capabilities") ?: JsonArray())
            call.customItems?.let { add("custom_items", it) }
        })
        return ack(requestId, "CALL", "dial_ack", call).apply {
            callPayload(call).entrySet().forEach { getAsJsonObject("payload").add(it.key, it.value) }
        }
    }

    private fun ack(requestId: String, cmd: String, type: String, call: Call): JsonObject = JsonObject().apply {
        addProperty("version", 1)
        addProperty("request_id", requestId)
        addProperty("cmd", cmd)
        addProperty("type", type)
        addProperty("sequence_number", ++call.sequence)
        add("payload", JsonObject().apply { addProperty("call_id", call.callId) })
    }

    private fun callPayload(call: Call) = JsonObject().apply {
        addProperty("call_id", call.callId)
        addProperty("is_video_call", call.isVideoCall)
        add("caller", userJson(call.caller, "dc_caller"))
        add("callee", userJson(call.callee, "dc_callee"))
    }

    private fun endedPayload(call: Call, receiver: User) = JsonObject().apply {
        addProperty("call_id", call.callId)
        add("ended_call", callLog(call, receiver))
    }

    /** The ended call as [receiver] sees it (DirectCallLog). */
    private fun callLog(call: Call, receiver: User) = JsonObject().apply {
        val startedAt = if (call.connectedAt > 0) call.connectedAt else call.endedAt
        addProperty("call_id", call.callId)
        addProperty("started_at", startedAt)
        addProperty("ended_at", call.endedAt)
        addProperty("duration", call.endedAt - startedAt)
        addProperty("user_role", if (receiver === call.caller) "dc_caller" else "dc_callee")
        addProperty("ended_by", call.endedBy?.userId)
        add("participants", JsonArray().apply {
            add(userJson(call.caller, "dc_caller"))
            add(userJson(call.callee, "dc_callee"))
        })
        addProperty("end_result_ex", call.endResult)
        addProperty("is_video_call", call.isVideoCall)
        call.customItems?.let { add("custom_items", it) }
    }

    private fun userJson(user: User, role: String? = null) = JsonObject().apply {
        addProperty("user_id", user.userId)
        addProperty("nickname", user.nickname)
        addProperty("profile_url", "")
        add("metadata", JsonObject())
        addProperty("is_active", true)
        role?.let { addProperty("role", it) }
    }

    private fun errorJson(requestId: String, code: Int, message: String) = JsonObject().apply {
        addProperty("request_id", requestId)
        addProperty("error", true)
        addProperty("code", code)
        addProperty("message", message)
    }

    private fun ok(body: JsonObject): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, message: String, status: Int = 400): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json")
            .setBody(gson.toJson(errorJson("", code, message)))

    private companion object {
        val END_RESULTS = mapOf("cancel" to "canceled", "decline" to "declined", "end" to "completed", "no_answer" to "no_answer",
            "timeout" to "timed_out", "connection_lost" to "connection_lost", "unknown_end" to "unknown")
    }
}
