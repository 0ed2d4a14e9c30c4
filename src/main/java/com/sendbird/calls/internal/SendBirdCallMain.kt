/*
 * Sits between the public call API and the internal managers: it builds the networking stack,
 * authenticates one user, manages push tokens and turns incoming push or webhook payloads into
 * commands. The private init creates a fresh client id, an EventDispatcher and EventReceiver, the
 * WebSocketClient and the CommandSender, then a CallManager and a RoomManager that both listen to
 * the dispatcher and watch the socket. Almost every public method needs a current user and reports
 * through SendBirdCall.runOnThreadOption. Switching users deauthenticates, re-runs init and
 * authenticates again, so every component is rebuilt on the new sender.
 */
package com.sendbird.calls.internal

import android.content.Context
import com.sendbird.calls.AuthenticateParams
import com.sendbird.calls.CallOptions
import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.DirectCallLogListQuery
import com.sendbird.calls.Room
import com.sendbird.calls.RoomInvitation
import com.sendbird.calls.RoomListQuery
import com.sendbird.calls.RoomParams
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.User
import com.sendbird.calls.handler.AuthenticateHandler
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.handler.RecordingListener
import com.sendbird.calls.handler.RoomHandler
import com.sendbird.calls.handler.SendBirdCallListener
import com.sendbird.calls.internal.client.ApiClient
import com.sendbird.calls.internal.client.CommandRouter
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.client.EventDispatcher
import com.sendbird.calls.internal.client.EventReceiver
import com.sendbird.calls.internal.client.WebSocketClient
import com.sendbird.calls.internal.command.AuthenticateRequest
import com.sendbird.calls.internal.command.CommandFactory
import com.sendbird.calls.internal.command.PushAckRequest
import com.sendbird.calls.internal.command.RegisterPushTokenRequest
import com.sendbird.calls.internal.command.UnregisterAllPushTokensRequest
import com.sendbird.calls.internal.command.UnregisterPushTokenRequest
import com.sendbird.calls.internal.command.UpdatePushTokenRequest
import com.sendbird.calls.internal.command.directcall.CancelPushCommand
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsRequest
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsRequest
import com.sendbird.calls.internal.directcall.CallManager
import com.sendbird.calls.internal.model.PushData
import com.sendbird.calls.internal.model.PushDeviceInfo
import com.sendbird.calls.internal.room.RoomManager
import com.sendbird.calls.internal.util.LogCollector
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.PushTokenCachePrefManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID

/**
 * Implements UserContainer by exposing the authenticated user; the lateinit fields are all
 * assigned by the private init, which the init block runs before any other member can be used.
 */
class SendBirdCallMain(private val context: Context, private var appId: String) : UserContainer {
    /**
     * A new random UUID on every init; push payloads compare it against their client_id to decide
     * whether a command targets this client.
     */
    private lateinit var clientId: String
    private lateinit var eventReceiver: EventReceiver
    /**
     * Internal so callers outside this class can send through the same sender; it is swapped out
     * on each init, so holding a reference across re-authentication keeps the old, destroyed one.
     */
    internal lateinit var commandSender: CommandSender
    private lateinit var callManager: CallManager
    private lateinit var roomManager: RoomManager
    internal lateinit var pushTokenCachePrefManager: PushTokenCachePrefManager
    private lateinit var logCollector: LogCollector

    /**
     * Runs on every construction, so an instance is always fully wired with a default
     * CommandRouter before any secondary constructor body runs.
     */
    init {
        init(context, appId)
    }

    /**
     * The init block has already built a CommandRouter setup; this call rebuilds everything around
     * the supplied sender, including a second new clientId, while the hosts are looked up with
     * this.context.
     */
    constructor(context: Context, appId: String, commandSender: CommandSender) : this(context, appId) {
        init(context, getApiHost(appId), getWsHost(appId), commandSender)
    }

    internal val ongoingCallCount: Int
        get() = callManager.ongoingCallCount.also {
            Logger.v("[SendBirdMain] getOngoingCallCount() => $it")
        }

    /**
     * Reads callManager.ongoingCalls once for the log line and again for the return value.
     */
    internal val ongoingCalls: List<DirectCall>
        get() {
            Logger.v("[SendBirdMain] getOngoingCalls() ${callManager.ongoingCalls.map { call -> call.callId }}}")
            return callManager.ongoingCalls
        }

    internal val incomingCalls: List<DirectCall>
        get() = callManager.incomingCalls.also {
            Logger.v("[SendBirdMain] getIncomingCalls() ${it.map { call -> call.callId }}}")
        }

    internal val sendBirdCallListeners: Map<String, SendBirdCallListener>
        get() = callManager.sendBirdCallListeners

    /**
     * Cleared by deauthenticate in this file; a null value makes the push, dial and deauthenticate
     * methods report through their no-user paths.
     */
    internal var _currentUser: User? = null

    override val currentUser: User?
        get() = _currentUser

    internal fun init() {
        init(context, appId)
    }

    /**
     * Stores appId first so a later init() with no arguments, as used during re-authentication,
     * rebuilds with the same app.
     */
    internal fun init(context: Context, appId: String) {
        this.appId = appId
        val apiHost = getApiHost(appId, context)
        val wsHost = getWsHost(appId, context)
        init(context, apiHost, wsHost)
    }

    /**
     * Order matters: commandSender is assigned before the managers are created because both take
     * this.commandSender, and the managers subscribe to the new dispatcher and socket so events
     * reach them.
     */
    private fun init(context: Context, apiHost: String, wsHost: String, commandSender: CommandSender = CommandRouter()) {
        Logger.v("[SendBirdCallMain] init(context: $context, apiHost: $apiHost, wsHost: $wsHost, commandSender: $commandSender)")
        clientId = UUID.randomUUID().toString()
        val eventDispatcher = EventDispatcher()
        eventReceiver = EventReceiver(context, eventDispatcher)

        val webSocketClient = WebSocketClient(wsHost, clientId)
        (commandSender as? CommandRouter)?.init(ApiClient(apiHost, clientId), webSocketClient, eventReceiver)
        this.commandSender = commandSender

        this.callManager = CallManager(context, this.commandSender).also {
            eventDispatcher.listen(it.eventListener)
            webSocketClient.addAliveDelegate(it)
        }
        this.roomManager = RoomManager(context, this.commandSender).also {
            eventDispatcher.listen(it.getEventListener())
            webSocketClient.addAliveDelegate(it)
        }
        this.pushTokenCachePrefManager = PushTokenCachePrefManager(context)
        this.logCollector = LogCollector(this.commandSender)
    }

    internal fun getCall(callId: String?): DirectCall? {
        Logger.v("[SendBirdCallMain] getCall(callId: $callId)")
        return (callManager.getCall(callId) as? DirectCall)
    }

    internal fun createRoom(params: RoomParams, handler: RoomHandler?) {
        Logger.v("[SendBirdCallMain] createRoom(params: $params)")
        roomManager.createRoom(params, handler)
    }

    internal fun getCachedRoomById(roomId: String): Room? {
        Logger.v("[SendBirdCallMain] getCachedRoomById(roomId: $roomId)")
        return roomManager.getCachedRoomById(roomId)
    }

    internal fun fetchRoomById(roomId: String, handler: RoomHandler?) {
        Logger.v("[SendBirdCallMain] fetchRoomById(roomId: $roomId)")
        roomManager.fetchRoomById(roomId, handler)
    }

    internal fun createRoomListQuery(params: RoomListQuery.Params): RoomListQuery {
        Logger.v("[SendBirdCallMain] createRoomListQuery(params: $params)")
        return RoomListQuery.createRoomListQuery(params, commandSender, roomManager)
    }

    internal fun getRoomInvitation(roomInvitationId: String): RoomInvitation? {
        return roomManager.getRoomInvitation(roomInvitationId)
    }

    /**
     * Empty appId and empty userId each fail early through their own closure, without touching the
     * current user or the sender.
     */
    internal fun authenticate(appId: String, params: AuthenticateParams, handler: AuthenticateHandler?) {
        Logger.v("[SendBirdCallMain] authenticate(appId: $appId)")
        if (appId.isEmpty()) {
            SendBirdCall.runOnThreadOption(SendBirdCallMainAuthenticateClosure(handler))
            return
        }
        if (params.userId.isEmpty()) {
            SendBirdCall.runOnThreadOption(SendBirdCallMainAuthenticateClosure2(handler))
            return
        }
        // Reads commandSender when invoked, not when built, so after the re-initialisation below
        // it sends through the freshly created sender.
        val authenticate = {
            val request = AuthenticateRequest(appId, params.userId, params.accessToken)
            commandSender.send(request, SendBirdCallMainAuthenticateSendingAuthenticateRequestClosure1x1(this, handler))
        }
        val user = _currentUser
        if (user == null) {
            authenticate.invoke()
        } else {
            // A different user id triggers a full deauthenticate, then init() and a new
            // authenticate request; the same user id skips the request and goes straight to
            // closure 3x2.
            if (params.userId != user.userId) {
                deauthenticate {
                    // Auto reinitialize.
                    init()
                    authenticate.invoke()
                }
            } else {
                SendBirdCall.runOnThreadOption(SendBirdCallMainAuthenticateClosure3x2(handler, this))
            }
        }
    }

    /**
     * With no current user nothing is torn down and only the closure is scheduled.
     */
    internal fun deauthenticate(handler: CompletionHandler?) {
        if (_currentUser == null) {
            SendBirdCall.runOnThreadOption(SendBirdCallMainDeauthenticateClosure(handler))
            return
        }
        // Teardown runs on its own thread at maximum priority; ending all calls comes before
        // destroying the sender, and the user is cleared only after both, then the handler
        // receives null.
        Thread {
            callManager.endAllCalls()
            commandSender.destroy()
            _currentUser = null
            SendBirdCall.runOnThreadOption {
                handler?.onResult(null)
            }
        }.also { it.priority = Thread.MAX_PRIORITY }.start()
    }

    /**
     * A null token fails before the user check; with a token but no user, closure 3x1 is scheduled
     * and nothing is sent.
     */
    internal fun registerPushToken(pushToken: String?, unique: Boolean, type: PushTokenType, handler: CompletionHandler?) {
        if (pushToken == null) {
            SendBirdCall.runOnThreadOption(SendBirdCallMainRegisterPushTokenClosure(handler))
            return
        }
        val pushDeviceInfo = PushDeviceInfo()
        currentUser?.let {
            val request = RegisterPushTokenRequest(it.userId, pushToken, unique, pushDeviceInfo, type)
            commandSender.send(request) { _, ex ->
                if (ex == null) {
                    // The token, its type and the device info are cached only after the server
                    // accepted them; updatePushDeviceInfo and handlePushAckData later read this
                    // cache.
                    pushTokenCachePrefManager.putPushData(PushData(pushToken, type))
                    pushTokenCachePrefManager.putPushDeviceInfo(pushDeviceInfo)
                }
                // Runs whether or not the request failed; ex is null on success.
                SendBirdCall.runOnThreadOption(SendBirdCallMainRegisterPushTokenClosure2x1x1(handler, ex))
            }
        } ?: SendBirdCall.runOnThreadOption(SendBirdCallMainRegisterPushTokenClosure3x1(handler))
    }

    /**
     * Unlike registerPushToken, a null token is reported inline and only when a handler was given.
     */
    internal fun unregisterPushToken(pushToken: String?, type: PushTokenType, handler: CompletionHandler?) {
        if (pushToken == null) {
            handler?.let {
                SendBirdCall.runOnThreadOption {
                    it.onResult(SendBirdException.getSendBirdException("Push Token"))
                }
            }
            return
        }
        currentUser?.let {
            val request = UnregisterPushTokenRequest(it.userId, pushToken, type)
            commandSender.send(request) { _, ex ->
                if (ex == null) {
                    // Both cached entries are dropped only on success, so a failed unregister
                    // leaves the cache as it was.
                    pushTokenCachePrefManager.removePushData()
                    pushTokenCachePrefManager.removePushDeviceInfo()
                }
                SendBirdCall.runOnThreadOption(SendBirdCallMainUnregisterPushTokenClosure2x1x1(handler, ex))
            }
        } ?: SendBirdCall.runOnThreadOption(SendBirdCallMainUnregisterPushTokenClosure3x1(handler))
    }

    /**
     * Same flow as unregisterPushToken but with no token argument; the request carries only the
     * user id and token type.
     */
    internal fun unregisterAllPushTokens(type: PushTokenType, handler: CompletionHandler?) {
        currentUser?.let {
            val request = UnregisterAllPushTokensRequest(it.userId, type)
            commandSender.send(request) { _, ex ->
                if (ex == null) {
                    pushTokenCachePrefManager.removePushData()
                    pushTokenCachePrefManager.removePushDeviceInfo()
                }
                SendBirdCall.runOnThreadOption(SendBirdCallMainUnregisterAllPushTokensClosure1x1x1(handler, ex))
            }
        } ?: SendBirdCall.runOnThreadOption(SendBirdCallMainUnregisterAllPushTokensClosure2x1(handler))
    }

    /**
     * Does nothing unless a token was cached by a successful registration and a user is signed in;
     * there is no handler, so failure is only logged.
     */
    internal fun updatePushDeviceInfo(pushDeviceInfo: PushDeviceInfo) {
        val savedPushData = pushTokenCachePrefManager.getPushData()
        if (savedPushData == null) {
            Logger.v("[SendBirdCallMain] no saved push data.")
            return
        }
        currentUser?.let {
            val request = UpdatePushTokenRequest(it.userId,
                    savedPushData.pushToken, pushDeviceInfo, savedPushData.pushTokenType)
            commandSender.send(request) { _, ex ->
                if (ex == null) {
                    // The cache gets the new device info only after the server accepted it,
                    // keeping it in step with the server.
                    pushTokenCachePrefManager.putPushDeviceInfo(pushDeviceInfo)
                } else {
                    Logger.v("[SendBirdCallMain] failed to update push device info request.")
                }
            }
        }
    }

    /**
     * A null callOptions becomes a default CallOptions instance before the params are built.
     */
    internal fun dial(calleeId: String, isVideoCall: Boolean, callOptions: CallOptions?, handler: DialHandler?): DirectCall? {
        return dial(DialParams(calleeId)
                .setVideoCall(isVideoCall)
                .setCallOptions(callOptions ?: CallOptions()), handler
        )
    }

    /**
     * Returns null when the callee is the current user, when no user is signed in, or when
     * callManager.dial yields something that is not a DirectCall.
     */
    internal fun dial(params: DialParams, handler: DialHandler?): DirectCall? {
        currentUser?.let { user ->
            if (params.calleeId == user.userId) {
                SendBirdCall.runOnThreadOption(SendBirdCallMainDialClosure1x1(handler))
                return null
            }
            return (callManager.dial(user, params, handler) as? DirectCall)
        } ?: kotlin.run {
            SendBirdCall.runOnThreadOption(SendBirdCallMainDialClosure2x1(handler))
        }
        return null
    }

    /**
     * Adds a SendBirdCall related event listeners.
     */
    internal fun addListener(identifier: String, listener: SendBirdCallListener) {
        // An empty identifier is ignored silently; otherwise the same listener is registered with
        // both managers under one identifier.
        if (identifier.isNotEmpty()) {
            callManager.addSendBirdCallListener(identifier, listener)
            roomManager.addSendBirdCallListener(identifier, listener)
        }
    }

    /**
     * Removes the listener added by [addListener]
     */
    internal fun removeListener(identifier: String): SendBirdCallListener? {
        // Both managers drop the identifier, but the value returned is only the one from
        // roomManager, the last expression of the branch.
        return if (identifier.isEmpty()) {
            null
        } else {
            callManager.removeSendBirdCallListener(identifier)
            roomManager.removeSendBirdCallListener(identifier)
        }
    }

    /**
     * Removes all listeners
     */
    internal fun removeAllListener() {
        callManager.removeAllSendBirdCallListeners()
        roomManager.removeAllSendBirdCallListeners()
    }

    /**
     * Recording listeners are kept only by callManager, unlike call listeners, which go to both
     * managers.
     */
    internal fun addRecordingListener(identifier: String, listener: RecordingListener) {
        callManager.addRecordingListener(identifier, listener)
    }

    internal fun removeRecordingListener(identifier: String): RecordingListener? {
        return callManager.removeRecordingListener(identifier)
    }

    internal fun removeAllRecordingListeners() {
        callManager.removeAllRecordingListeners()
    }

    /**
     * Returns false only when the data has no sendbird_call entry or a command meant for this
     * client cannot be parsed; malformed JSON is caught and still returns true.
     */
    internal fun handleFirebaseMessageData(data: Map<String, String>): Boolean {
        val sendbirdCallField = data["sendbird_call"]
        return if (sendbirdCallField == null) {
            false
        } else {
            try {
                val pushDataJson = JsonParser.parseString(sendbirdCallField).asJsonObject
                val sessionKeyJson = if (pushDataJson.has("session_key")) {
                    pushDataJson["session_key"].asJsonObject
                } else {
                    null
                }
                val commandJson = if (pushDataJson.has("command")) {
                    pushDataJson["command"].asJsonObject
                } else {
                    null
                }
                val receiverClientId = if (pushDataJson.has("client_id")) {
                    pushDataJson["client_id"].asString
                } else {
                    ""
                }
                // user targets every client, client only the one whose id matches, and sibling
                // every other client; with clientId A and client_id B, sibling is true and client
                // false, while a missing or unknown type is false.
                val isCommandForThisClient = when (val receiverType = if (pushDataJson.has("receiver_type")) {
                    pushDataJson["receiver_type"].asString
                } else {
                    ""
                }) {
                    "user" -> {
                        true
                    }
                    "client" -> {
                        clientId == receiverClientId
                    }
                    "sibling" -> {
                        clientId != receiverClientId
                    }
                    else -> {
                        false
                    }
                }
                // A JSON null tracking id is treated like a missing one and becomes an empty
                // string.
                val pushTrackingId = if (pushDataJson.has("push_tracking_id")
                            && !pushDataJson["push_tracking_id"].isJsonNull) {
                    pushDataJson["push_tracking_id"].asString
                } else {
                    ""
                }
                // The ack is sent before and regardless of the receiver check, whenever both a
                // non-blank tracking id and a session_key object are present.
                if (pushTrackingId.isNotBlank() && sessionKeyJson != null) {
                    handlePushAckData(pushTrackingId, sessionKeyJson)
                }
                // A command for another client is skipped without error, and the method still
                // returns true.
                if (isCommandForThisClient && commandJson != null) {
                    CommandFactory.parsePushCommand(commandJson)?.also {
                        commandSender.onPushMessageReceived(it)
                    } ?: run {
                        Logger.e("[SendBirdCallMain] failed to parse FCM command.")
                        return false
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            true
        }
    }

    /**
     * Missing key fields become empty strings, and with no cached push data the token sent is
     * empty too; the null callback means the response is ignored.
     */
    private fun handlePushAckData(pushTrackingId: String, sessionKeyJson: JsonObject) {
        val key = if (sessionKeyJson.has("key")) {
            sessionKeyJson["key"].asString
        } else {
            ""
        }
        val vierKey = if (sessionKeyJson.has("vier_key")) {
            sessionKeyJson["vier_key"].asString
        } else {
            ""
        }
        commandSender.send(PushAckRequest(pushTrackingId,
                pushTokenCachePrefManager.getPushData()?.pushToken ?: "", key, vierKey), null)
    }

    /**
     * HMS payloads share the Firebase format, so the same parsing and return rules apply.
     */
    internal fun handleHmsMessageData(data: Map<String, String>): Boolean {
        return handleFirebaseMessageData(data)
    }

    /**
     * Expects the command object under sendbird_call; without that key nothing is dispatched and
     * true is returned, and parse exceptions are caught and also give true.
     */
    internal fun handleWebhookCommand(command: String): Boolean {
        try {
            val pushDataJson = JsonParser.parseString(command).asJsonObject
            if (pushDataJson.has("sendbird_call")) {
                val commandJson = pushDataJson["sendbird_call"].asJsonObject
                CommandFactory.parsePushCommand(commandJson)?.also {
                    commandSender.onPushMessageReceived(it)
                } ?: run {
                    Logger.e("[SendBirdCallMain] failed to parse webhook command.")
                    return false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    /**
     * A null params argument becomes a default Params, and this instance is passed as the
     * UserContainer.
     */
    internal fun createDirectCallLogListQuery(params: DirectCallLogListQuery.Params?): DirectCallLogListQuery {
        return DirectCallLogListQuery.createDirectCallLogListQuery(commandSender,
                params ?: DirectCallLogListQuery.Params(), this)
    }

    /**
     * A call known to callManager updates itself; otherwise the update goes straight to the server
     * by call id.
     */
    internal fun updateCustomItems(callId: String, customItems: Map<String, String>, handler: CustomItemsHandler?) {
        val call = callManager.getCall(callId)
        if (call != null) {
            call.updateCustomItems(customItems, handler)
        } else {
            commandSender.send(UpdateCustomItemsRequest(callId, customItems), SendBirdCallMainUpdateCustomItemsClosure1x1(handler))
        }
    }

    /**
     * deleteAllCustomItems passes null here, so null keys reach the call or the request in place
     * of a key set.
     */
    internal fun deleteCustomItems(callId: String, customItemKeys: Set<String>?, handler: CustomItemsHandler?) {
        val call = callManager.getCall(callId)
        if (call != null) {
            call.deleteCustomItems(customItemKeys, handler)
        } else {
            commandSender.send(DeleteCustomItemsRequest(callId, customItemKeys), SendBirdCallMainDeleteCustomItemsClosure1x1(handler))
        }
    }

    internal fun deleteAllCustomItems(callId: String, handler: CustomItemsHandler?) {
        deleteCustomItems(callId, null, handler)
    }

    internal fun retrieveMissedDirectCalls(handler: CompletionHandler?) {
        callManager.retrieveCommands(handler)
    }

    /**
     * Picks the host pair used by getApiHost and getWsHost when no override is stored.
     */
    enum class Server {
        DEV, STAGING, PRODUCTION
    }

    /**
     * A non-empty api_host in SharedPreferences takes priority over the built-in host for the
     * current server; appId is embedded in the built-in host.
     */
    private fun getApiHost(appId: String, context: Context = this.context): String {
        serverSetting(context, SERVER_SETTING_API_HOST)?.let { return it }
        return when (server) {
            Server.DEV -> "https://api-$appId.calls-dev.example"
            Server.STAGING -> "https://api-$appId.calls-stg.example"
            Server.PRODUCTION -> "https://api-$appId.calls.sendbird.com"
        }
    }

    /**
     * Same lookup as getApiHost, using ws_host for the WebSocket address.
     */
    private fun getWsHost(appId: String, context: Context = this.context): String {
        serverSetting(context, SERVER_SETTING_WS_HOST)?.let { return it }
        return when (server) {
            Server.DEV -> "wss://ws-$appId.calls-dev.example"
            Server.STAGING -> "wss://ws-$appId.calls-stg.example"
            Server.PRODUCTION -> "wss://ws-$appId.calls.sendbird.com"
        }
    }

    @Suppress("UNUSED")
    internal fun connectWebSocket(listener: (() -> Unit)?) {
        (commandSender as CommandRouter).connectWebSocket(listener)
    }

    @Suppress("UNUSED")
    internal fun disconnectWebSocket() {
        (commandSender as CommandRouter).disconnectWebSocket()
    }

    @Suppress("UNUSED")
    internal fun setApiOnlyMode(enable: Boolean) {
        (commandSender as CommandRouter).setApiOnlyMode(enable)
    }

    @Suppress("UNUSED")
    internal fun clearAllCalls() {
        callManager.clearAllCalls()
    }

    @Suppress("UNUSED")
    internal fun simulateReceivingCancelPushCommand(command: CancelPushCommand) {
        // Hands the command straight to the EventReceiver, bypassing the sender, so it reaches the
        // managers through the dispatcher like a received event.
        eventReceiver.dispatch(command)
    }

    @Suppress("UNUSED")
    internal fun getSoundManager(): SoundManager {
        return callManager.soundManager
    }

    @Suppress("UNUSED")
    internal fun getCallManager(): CallManager {
        return callManager
    }

    companion object {
        /**
         * Shared by all instances and read only when hosts are built in init, so a change affects
         * only instances initialised afterwards.
         */
        internal var server = Server.PRODUCTION

        /** The server address setting: the SharedPreferences where the app keeps it; unset, the hosts of [server] stand. */
        const val SERVER_SETTINGS = "sendbird"
        const val SERVER_SETTING_API_HOST = "api_host"
        const val SERVER_SETTING_WS_HOST = "ws_host"

        /**
         * An empty stored value counts as unset, so the caller falls back to the host for the
         * current server.
         */
        private fun serverSetting(context: Context, key: String): String? =
            context.getSharedPreferences(SERVER_SETTINGS, Context.MODE_PRIVATE).getString(key, null)?.takeIf { it.isNotEmpty() }
    }
}
