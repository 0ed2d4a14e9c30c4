/*
 * Exposes one process-wide static entry point that holds a single SendBirdCallMain, created by
 * init, and forwards most public calls to it, usually after logging the request. Every forwarding
 * method goes through getInstance, which throws until init has succeeded, so init must run before
 * anything else. The nested Options object holds mutable settings shared by the whole process:
 * callback thread, timeouts, sound resources and audio source. Internal code reads these through
 * its internal properties. runOnThreadOption and runOnUIThread use those settings to send
 * callbacks to the main looper or to a caller-supplied Handler.
 */
package com.sendbird.calls

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import com.sendbird.calls.handler.AuthenticateHandler
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.handler.RecordingListener
import com.sendbird.calls.handler.RoomHandler
import com.sendbird.calls.handler.SendBirdCallListener
import com.sendbird.calls.internal.PushTokenType
import com.sendbird.calls.internal.SendBirdCallMain
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.toPushTokenLogFormat
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmStatic

object SendBirdCall {

    /**
     * A final static variable that indicates the logger level NONE.
     */
    const val LOGGER_NONE = 0

    /**
     * A final static variable that indicates the logger level ERROR.
     */
    const val LOGGER_ERROR = 1

    /**
     * A final static variable that indicates the logger level WARNING.
     */
    const val LOGGER_WARNING = 2

    /**
     * A final static variable that indicates the logger level INFO.
     */
    const val LOGGER_INFO = 3

    /**
     * Read-only property representing the current version of the Sendbird Call SDK.
     */
    @JvmStatic
    val sdkVersion: String get() = "1.12.0"

    /**
     * Compile-time constant holding the same literal that sdkVersion returns. The two are separate
     * literals, so a version change must edit both.
     */
    const val VERSION = "1.12.0"

    /**
     * Read-only property representing an application ID of Sendbird.
     */
    @JvmStatic
    var applicationId = ""
        /**
         * Written only inside init, and only after the empty-id check has passed. Any call that
         * reads it, such as authenticate, uses the id from the most recent successful init.
         */
        private set

    /**
     * Bound to the main looper when the object is first loaded. runOnUIThread posts through it, so
     * those callbacks run later on the main thread, never inline.
     */
    private val uiThreadHandler: Handler = Handler(Looper.getMainLooper())
    private var _instance: SendBirdCallMain? = null

    /**
     * Picks the dispatch target on each call from Options.threadOption, so a later setThreadOption
     * affects only callbacks posted after it. With HANDLER and no stored handler, the safe call
     * skips the post and the runnable never runs.
     */
    @JvmStatic
    internal fun runOnThreadOption(runnable: () -> Unit?) {
        when (Options.threadOption) {
            Options.ThreadOption.UI_THREAD -> runOnUIThread { runnable() }
            Options.ThreadOption.HANDLER -> Options.handlerForThreadOption?.post { runnable() }
        }
    }

    /**
     * Overload for Java callers that wraps the Runnable in a lambda and sends it through the same
     * thread-option dispatch.
     */
    @JvmStatic
    internal fun runOnThreadOption(runnable: Runnable) { runOnThreadOption { runnable.run() } }

    @JvmStatic
    internal fun runOnUIThread(runnable: () -> Unit) { uiThreadHandler.post { runnable() } }

    /**
     * Logs an error and throws SendBirdException.initRuntimeException while _instance is null.
     * Callers therefore fail fast instead of silently doing nothing before init.
     */
    @Synchronized
    internal fun getInstance(): SendBirdCallMain {
        val main = _instance
        if (main == null) {
            Logger.e("[SendBirdCall] SendBirdCall instance hasn't been initialized. Try init().")
            throw SendBirdException.initRuntimeException
        }
        return main
    }

    /**
     * Maps the public integer constants to Logger.LogLevel. Any value outside the four LOGGER_
     * constants leaves the current level unchanged. The request is logged at info level before the
     * level changes.
     */
    @JvmStatic
    fun setLoggerLevel(level: Int) {
        Logger.i("[SendBirdCall] setLoggerLevel(level: $level)")
        when (level) {
            LOGGER_NONE -> Logger.level = Logger.LogLevel.NONE
            LOGGER_ERROR -> Logger.level = Logger.LogLevel.ERROR
            LOGGER_WARNING -> Logger.level = Logger.LogLevel.WARNING
            LOGGER_INFO -> Logger.level = Logger.LogLevel.INFO
        }
    }

    /**
     * Returns false only for an empty appId. Otherwise it returns true, whether it created,
     * re-initialised or left the instance untouched.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context, appId: String): Boolean {
        Logger.i("[SendBirdCall] init(appId: $appId)")

        // Rejects the call before any state changes, so an existing instance and applicationId
        // stay as they were.
        if (appId.isEmpty()) {
            Logger.e("[SendBirdCall] init() failed.")
            return false
        }

        Logger.v("[SendBirdCall] init() _instance: $_instance, applicationId: $applicationId, appId: $appId")
        // On the first successful call, applicationId is set to appId before the comparison below.
        // The re-init branch is therefore skipped when the instance has just been created.
        if (_instance == null) {
            applicationId = appId
            _instance = SendBirdCallMain(context, appId)
        }
        // Example: init(ctx, "A") creates the instance. A later init(ctx, "B") finds "A" != "B",
        // deauthenticates, re-inits the same object with "B" and restores listeners. Calling
        // init(ctx, "B") again changes nothing.
        if (applicationId != appId) {
            _instance?.let {
                // Listeners are read before deauthenticate and the inner init, then added back
                // under their identifiers. This keeps registered SendBirdCallListeners across an
                // application-id change.
                val listeners = it.sendBirdCallListeners
                applicationId = appId
                it.deauthenticate(null)
                it.init(context, appId)
                listeners.forEach { (identifier, listener) ->
                    it.addListener(identifier, listener)
                }
            }
        }
        return true
    }

    /**
     * Passes the stored applicationId rather than taking one from params. Authentication therefore
     * targets whichever app id the last successful init set.
     */
    @JvmStatic
    fun authenticate(params: AuthenticateParams, handler: AuthenticateHandler?) {
        Logger.i("[SendBirdCall] authenticate(userId: ${params.userId})")
        getInstance()?.authenticate(applicationId, params, handler)
    }

    @JvmStatic
    fun deauthenticate(handler: CompletionHandler?) {
        Logger.i("[SendBirdCall] deauthenticate()")
        getInstance()?.deauthenticate(handler)
    }

    /**
     * Returns the current user.
     *
     * @return Current user if the user is authenticated. null if user is NOT authenticated.
     */
    @JvmStatic
    fun getCurrentUser(): User? {
        Logger.i("[SendBirdCall] getCurrentUser()")
        return getInstance()?.currentUser
    }

    /**
     * The public order is (token, type, unique), but the call to SendBirdCallMain passes (token,
     * unique, type). Keep that order in mind when editing either signature.
     */
    @JvmStatic
    fun registerPushToken(pushToken: String, pushTokenType: PushTokenType, unique: Boolean, handler: CompletionHandler?) {
        Logger.i("[SendBirdCall] registerPushToken(${pushToken.toPushTokenLogFormat()}, $pushTokenType, unique: $unique)")
        getInstance()?.registerPushToken(pushToken, unique, pushTokenType, handler)
    }

    /**
     * Deprecated overloads behave like the typed versions with PushTokenType.FCM_VOIP fixed as the
     * token type.
     */
    @Deprecated(
        "As of 1.11.0. Use `SendbirdCall.registerPushToken(pushToken, pushTokenType, unique, handler)` instead."
    )
    @JvmStatic
    fun registerPushToken(pushToken: String, unique: Boolean, handler: CompletionHandler?) {
        Logger.i("[SendBirdCall] registerPushToken(${pushToken.toPushTokenLogFormat()}, unique: $unique)")
        getInstance()?.registerPushToken(pushToken, unique, type = PushTokenType.FCM_VOIP, handler)
    }

    @JvmStatic
    fun unregisterPushToken(pushToken: String, pushTokenType: PushTokenType, handler: CompletionHandler?) {
        Logger.i("[SendBirdCall] unregisterPushToken(${pushToken.toPushTokenLogFormat()}, $pushTokenType)")
        getInstance()?.unregisterPushToken(pushToken, pushTokenType, handler)
    }

    @Deprecated(
        "As of 1.11.0, use `SendbirdCall.unregisterPushToken(pushToken, pushTokenType, handler)` instead."
    )
    @JvmStatic
    fun unregisterPushToken(pushToken: String, handler: CompletionHandler?) {
        Logger.i("[SendBirdCall] unregisterPushToken(${pushToken.toPushTokenLogFormat()})")
        getInstance()?.unregisterPushToken(pushToken, PushTokenType.FCM_VOIP, handler)
    }

    @JvmStatic
    fun unregisterAllPushTokens(pushTokenType: PushTokenType, handler: CompletionHandler?) {
        Logger.i("[SendBirdCall] unregisterAllPushTokens($pushTokenType)")
        getInstance()?.unregisterAllPushTokens(pushTokenType, handler)
    }

    @Deprecated(
        "As of 1.11.0. Use `SendbirdCall.unregisterAllPushTokens(pushTokenType, handler)` instead."
    )
    @JvmStatic
    fun unregisterAllPushTokens(handler: CompletionHandler?) {
        Logger.i("[SendBirdCall] unregisterAllPushTokens()")
        getInstance()?.unregisterAllPushTokens(PushTokenType.FCM_VOIP, handler)
    }

    /**
     * Listeners are keyed by identifier in SendBirdCallMain, and init re-adds them after an
     * application-id change.
     */
    @JvmStatic
    fun addListener(identifier: String, listener: SendBirdCallListener) {
        Logger.i("[SendBirdCall] addListener($identifier)")
        getInstance()?.addListener(identifier, listener)
    }

    @JvmStatic
    fun removeListener(identifier: String): SendBirdCallListener? {
        Logger.i("[SendBirdCall] removeListener($identifier)")
        return getInstance()?.removeListener(identifier)
    }

    @JvmStatic
    fun removeAllListeners() {
        Logger.i("[SendBirdCall] removeAllListeners()")
        getInstance()?.removeAllListener()
    }

    /**
     * Recording listeners are also keyed by identifier. Unlike call listeners, init does not carry
     * them across an application-id change.
     */
    @JvmStatic
    fun addRecordingListener(identifier: String, listener: RecordingListener) {
        Logger.i("[SendBirdCall] addRecordingListener($identifier")
        getInstance()?.addRecordingListener(identifier, listener)
    }

    @JvmStatic
    fun removeRecordingListener(identifier: String): RecordingListener? {
        Logger.i("[SendBirdCall] removeRecordingListener($identifier)")
        return getInstance()?.removeRecordingListener(identifier)
    }

    @JvmStatic
    fun removeAllRecordingListeners() {
        Logger.i("[SendBirdCall] removeAllRecordingListeners()")
        getInstance()?.removeAllRecordingListeners()
    }

    @JvmStatic
    fun dial(params: DialParams, handler: DialHandler?): DirectCall? {
        Logger.i("[SendBirdCall] dial()")
        return getInstance()?.dial(params, handler)
    }

    /**
     * Returns the Boolean reported by SendBirdCallMain for the pushed data map. The same pattern
     * applies to the HMS and webhook handlers below.
     */
    @JvmStatic
    fun handleFirebaseMessageData(data: Map<String, String>): Boolean {
        Logger.i("[SendBirdCall] handleFirebaseMessageData()")
        return getInstance()?.handleFirebaseMessageData(data) ?: false
    }

    @JvmStatic
    fun handleHmsMessageData(data: Map<String, String>): Boolean {
        Logger.i("[SendBirdCall] handleHmsMessageData()")
        return getInstance()?.handleHmsMessageData(data) ?: false
    }

    @JvmStatic
    fun handleWebhookCommand(payload: String): Boolean {
        Logger.i("[SendBirdCall] handleWebhookCommand()")
        return getInstance()?.handleWebhookCommand(payload) ?: false
    }

    @JvmStatic
    fun getCall(callId: String): DirectCall? {
        Logger.i("[SendBirdCall] getCall(callId: $callId)")
        return getInstance()?.getCall(callId)
    }

    /**
     * Declared non-null, so when no query is produced the caller gets the init runtime exception
     * instead of null.
     */
    @JvmStatic
    fun createDirectCallLogListQuery(params: DirectCallLogListQuery.Params): DirectCallLogListQuery {
        Logger.i("[SendBirdCall] createDirectCallLogListQuery()")
        return getInstance()?.createDirectCallLogListQuery(params)
            ?: throw SendBirdException.initRuntimeException
    }

    @JvmStatic
    fun updateCustomItems(callId: String, customItems: Map<String, String>, handler: CustomItemsHandler?) {
        Logger.i("[SendBirdCall] updateCustomItems(callId: $callId, customItems: $customItems, handler: $handler)")
        getInstance()?.updateCustomItems(callId, customItems, handler)
    }

    @JvmStatic
    fun deleteCustomItems(callId: String, customItemKeys: Set<String>, handler: CustomItemsHandler?) {
        Logger.i("[SendBirdCall] deleteCustomItems(callId: $callId, customItemKeys: $customItemKeys, handler: $handler)")
        getInstance()?.deleteCustomItems(callId, customItemKeys, handler)
    }

    @JvmStatic
    fun deleteAllCustomItems(callId: String, handler: CustomItemsHandler?) {
        Logger.i("[SendBirdCall] deleteAllCustomItems(callId: $callId, handler: $handler)")
        getInstance()?.deleteAllCustomItems(callId, handler)
    }

    /**
     * Count and lists come straight from SendBirdCallMain, with 0 or an empty list as the fallback
     * for a null result.
     */
    @JvmStatic
    fun getOngoingCallCount(): Int {
        Logger.i("[SendBirdCall] getOngoingCallCount()")
        return getInstance()?.ongoingCallCount ?: 0
    }

    @JvmStatic
    fun getOngoingCalls(): List<DirectCall> {
        Logger.i("[SendBirdCall] getOngoingCalls()")
        return getInstance()?.ongoingCalls ?: emptyList()
    }

    @JvmStatic
    fun getIncomingCalls(): List<DirectCall> {
        Logger.i("[SendBirdCall] incomingCalls()")
        return getInstance()?.incomingCalls ?: emptyList()
    }

    @JvmStatic
    fun createRoom(params: RoomParams, handler: RoomHandler?) {
        Logger.i("[SendBirdCall] createRoom(params: $params)")
        getInstance()?.createRoom(params, handler)
    }

    @JvmStatic
    fun getCachedRoomById(roomId: String): Room? {
        Logger.i("[SendBirdCall] getCachedRoomById(roomId: $roomId)")
        return getInstance()?.getCachedRoomById(roomId)
    }

    @JvmStatic
    fun fetchRoomById(roomId: String, handler: RoomHandler?) {
        Logger.i("[SendBirdCall] fetchRoomById(roomId: $roomId)")
        getInstance()?.fetchRoomById(roomId, handler)
    }

    @JvmStatic
    fun createRoomListQuery(params: RoomListQuery.Params): RoomListQuery {
        Logger.i("[SendBirdCall] createRoomListQuery(params: $params)")
        return getInstance()?.createRoomListQuery(params) ?: throw SendBirdException.initRuntimeException
    }

    @JvmStatic
    fun getRoomInvitation(roomInvitationId: String): RoomInvitation? {
        Logger.i("[SendBirdCall] getRoomInvitation(roomInvitationId: $roomInvitationId)")
        return getInstance()?.getRoomInvitation(roomInvitationId)
    }

    /**
     * Unlike the other public forwarders, it logs nothing before delegating.
     */
    @JvmStatic
    fun retrieveMissedDirectCalls(handler: CompletionHandler?) {
        getInstance()?.retrieveMissedDirectCalls(handler)
    }

    /**
     * Internal helper that forwards to SendBirdCallMain, so it also throws before init.
     */
    internal fun clearAllCalls() { getInstance()?.clearAllCalls() }

    /**
     * Process-wide settings object. Values set here are read by internal code when calls and
     * callbacks run, so changes affect later work, not calls already in progress.
     */
    object Options {

        /**
         * Enum defining type of thread for SDK to run callbacks on.
         */
        enum class ThreadOption {

            /**
             * By default, will run callbacks on UI thread.
             */
            UI_THREAD,

            /**
             * Will run callbacks on handler thread.
             *
             * @see setThreadOption
             */
            HANDLER,
        }

        /**
         * JvmSynthetic hides these getters from Java, so Java callers can change settings only
         * through the public setters below.
         */
        @get:JvmSynthetic
        internal var threadOption: ThreadOption = ThreadOption.UI_THREAD

        @get:JvmSynthetic
        internal var handlerForThreadOption: Handler? = null

        /**
         * Both timeouts are in seconds, start at 60 and, through the setters, only ever take
         * positive values.
         */
        @get:JvmSynthetic
        internal var ringingTimeoutSec = 60

        @get:JvmSynthetic
        internal var callConnectionTimeoutSec = 60

        /**
         * Maps each SoundType to an Android resource id. A sound type with no entry has no
         * resource set here.
         */
        @get:JvmSynthetic
        internal var soundResIdMap = ConcurrentHashMap<SoundType, Int>()

        /**
         * Starts as VOICE_COMMUNICATION and is changed only by setPreferredAudioSource, which
         * accepts only the listed MediaRecorder constants.
         */
        @get:JvmSynthetic
        internal var preferredAudioSource = MediaRecorder.AudioSource.VOICE_COMMUNICATION

        @get:JvmSynthetic
        internal var dialingSoundOnWhenSilentOrVibrateMode: Boolean = false

        /**
         * Set an audio source to be used by MediaRecorder when user joins a call.
         * Values are equivalent to Android static variables defined in MediaRecorder.AudioSource.
         *
         * It's `android.media.MediaRecorder.AudioSource.VOICE_COMMUNICATION` by default value.
         *
         * @param audioSource Audio source for microphone to use during a call. Must be set in range between
         * `MediaRecorder.AudioSource.DEFAULT` and `MediaRecorder.AudioSource.UNPROCESSED`.
         */
        @JvmStatic
        fun setPreferredAudioSource(audioSource: Int) {
            Logger.i("[SendBirdCall] setPreferredAudioSource(audioSource: $audioSource)")
            // Any value outside the listed constants is logged as a warning and leaves the
            // previous audio source in place.
            when (audioSource) {
                MediaRecorder.AudioSource.DEFAULT,
                MediaRecorder.AudioSource.MIC,
                MediaRecorder.AudioSource.VOICE_UPLINK,
                MediaRecorder.AudioSource.VOICE_DOWNLINK,
                MediaRecorder.AudioSource.VOICE_CALL,
                MediaRecorder.AudioSource.CAMCORDER,
                MediaRecorder.AudioSource.VOICE_RECOGNITION,
                MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                MediaRecorder.AudioSource.REMOTE_SUBMIX,
                MediaRecorder.AudioSource.UNPROCESSED -> preferredAudioSource = audioSource
                else -> Logger.w("[SendBirdCall] setPreferredAudioSource(audioSource: $audioSource) failed due to an invalid parameter.")
            }
        }

        /**
         * Sets the type of thread for DirectCallListener callbacks to run on. (ex. The thread of the `Handler`
         * argument
         * ).
         *
         * @param threadOption Type of thread to run callbacks.
         * @param handler      Will be used to run callbacks if [ThreadOption.HANDLER] is passed.
         */
        @JvmStatic
        fun setThreadOption(threadOption: ThreadOption, handler: Handler) {
            Logger.i("[SendBirdCall] setThreadOption(threadOption: $threadOption, handler: $handler)")
            // The option is always stored. The handler is stored only for HANDLER, so switching to
            // UI_THREAD keeps any earlier handler but runOnThreadOption ignores it.
            this.threadOption = threadOption
            if (threadOption == ThreadOption.HANDLER) {
                this.handlerForThreadOption = handler
            }
        }

        /**
         * Sets the interval for ringing timeout. (Default is 60sec.)
         *
         * @param timeout a.k.a RingingTimeout. (sec.)
         */
        @JvmStatic
        fun setRingingTimeout(timeout: Int) {
            Logger.i("[SendBirdCall] setRingingTimeout(timeout: $timeout)")
            // Zero or negative values are ignored silently. For example, setRingingTimeout(0)
            // keeps 60, and setRingingTimeout(30) stores 30.
            if (timeout > 0) ringingTimeoutSec = timeout
        }

        /**
         * Sets the interval for call connection timeout. (Default is 60sec.)
         */
        @JvmStatic
        fun setCallConnectionTimeout(timeout: Int) {
            Logger.i("[SendBirdCall] setCallConnectionTimeout(timeout: $timeout)")
            if (timeout > 0) callConnectionTimeoutSec = timeout
        }

        @JvmStatic
        fun addDirectCallSound(soundType: SoundType, resId: Int) {
            Logger.i("[SendBirdCall] addDirectCallSound(soundType: $soundType, resId: $resId)")
            // Putting a key that is already present replaces the earlier resource id.
            // removeDirectCallSound deletes the entry for that type.
            soundResIdMap[soundType] = resId
        }

        @JvmStatic
        fun removeDirectCallSound(soundType: SoundType) {
            Logger.i("[SendBirdCall] removeDirectCallSound(soundType: $soundType)")
            soundResIdMap.remove(soundType)
        }

        @JvmStatic
        fun setDirectCallDialingSoundOnWhenSilentOrVibrateMode(enabled: Boolean) {
            Logger.i("[SendBirdCall] setDirectCallDialingSoundOnWhenSilentOrVibrateMode(enabled: $enabled)")
            dialingSoundOnWhenSilentOrVibrateMode = enabled
        }
    }

    /**
     * Keys for soundResIdMap, one for each direct-call sound event that can have a resource
     * assigned.
     */
    enum class SoundType { DIALING, RINGING, RECONNECTING, RECONNECTED }
}
