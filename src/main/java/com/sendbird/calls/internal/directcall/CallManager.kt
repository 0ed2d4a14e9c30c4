/*
 * Tracks every direct call of this client, routes incoming server commands to the right call, and
 * passes call events on to registered listeners. Calls live in two concurrent maps: callMap holds
 * calls that have an id, and tempCallMap holds outgoing dials still waiting for theirs, which dial
 * moves into callMap once the acknowledgement arrives. eventListener is the entry point for
 * commands and creates calls for dial or cancel pushes with an unknown id. callInternalListener is
 * attached to each call created here and carries call callbacks back to sendBirdCallListeners and
 * recordingListeners. Both maps feed the ongoing-call views, and those decide isAlive for the web
 * socket client.
 */
package com.sendbird.calls.internal.directcall

import android.content.Context
import com.sendbird.calls.AudioDevice
import com.sendbird.calls.DialParams
import com.sendbird.calls.DirectCall
import com.sendbird.calls.DirectCallImpl
import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.RecordingOptions
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.User
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.handler.RecordingListener
import com.sendbird.calls.handler.SendBirdCallListener
import com.sendbird.calls.internal.DirectCallInternal
import com.sendbird.calls.internal.SoundManager
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.client.WebSocketClient
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.DirectCallPushCommand
import com.sendbird.calls.internal.command.DirectCallSnapshotCommand
import com.sendbird.calls.internal.command.UploadLogsPushCommand
import com.sendbird.calls.internal.command.WebSocketConnectedCommand
import com.sendbird.calls.internal.command.directcall.CancelPushCommand
import com.sendbird.calls.internal.command.directcall.DialPushCommand
import com.sendbird.calls.internal.command.directcall.OtherDeviceDeclinedPushCommand
import com.sendbird.calls.internal.model.DeliveryInfo
import com.sendbird.calls.internal.util.Logger
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class CallManager(
    private val context: Context,
    private val commandSender: CommandSender
) : WebSocketClient.AliveDelegate {

    /**
     * Both intervals are passed unchanged to each call built in createDirectCall, so changing
     * statsInterval affects only calls created after the change.
     */
    private val callSummaryMeasureInterval = 1
    internal var statsInterval = 3

    init {
        Logger.v("[CallManager] CallManager()")
    }

    /**
     * One SoundManager is shared by every call this manager creates.
     */
    internal val soundManager: SoundManager = SoundManager(context)

    private val callMap: MutableMap<String, DirectCallInternal> = ConcurrentHashMap()
    // Dialed calls that have no call id yet, keyed by a temporary id
    private val tempCallMap: MutableMap<String, DirectCallInternal> = ConcurrentHashMap()
    /**
     * Counts across both maps, so a dial still waiting for its call id counts as ongoing; this
     * count is what isAlive reports.
     */
    internal val ongoingCallCount: Int get() = (callMap.values + tempCallMap.values).count { it.isOngoing }
    internal val ongoingCalls: List<DirectCallInternal> get() = (callMap.values + tempCallMap.values).filter { it.isOngoing }
    /**
     * A call is incoming when it is ongoing, has not started (startedAt is still 0) and this user
     * is the callee.
     */
    internal val incomingCalls: List<DirectCallInternal>
        get() = (callMap.values + tempCallMap.values).filter { it.isOngoing && it.startedAt == 0L && it.myRole == DirectCallUserRole.CALLEE }

    /**
     * Looks only in callMap, so a dial parked in tempCallMap is never found by id; a null id
     * returns null without logging.
     */
    internal fun getCall(callId: String?): DirectCallInternal? =
        callId?.let {
            callMap[it].also { call -> Logger.v("[CallManager] getCall(callId: $it) => ${call != null}") }
        }

    /**
     * Keyed by identifier, so adding a listener under an existing identifier replaces the earlier
     * one.
     */
    internal val sendBirdCallListeners: MutableMap<String, SendBirdCallListener> = ConcurrentHashMap()

    internal fun addSendBirdCallListener(identifier: String, listener: SendBirdCallListener) {
        Logger.v("[CallManager] addListener(identifier: $identifier)")
        sendBirdCallListeners[identifier] = listener
    }

    internal fun removeSendBirdCallListener(identifier: String): SendBirdCallListener? {
        Logger.v("[CallManager] removeListener(identifier: $identifier)")
        return sendBirdCallListeners.remove(identifier)
    }

    internal fun removeAllSendBirdCallListeners() {
        Logger.v("[CallManager] removeAllListeners()")
        // Removes entries while iterating the key view, which a ConcurrentHashMap permits.
        sendBirdCallListeners.keys.forEach { removeSendBirdCallListener(it) }
    }

    private val recordingListeners: MutableMap<String, RecordingListener> = ConcurrentHashMap()

    /**
     * Same keying rule as the call listeners: a repeated identifier replaces the earlier recording
     * listener.
     */
    internal fun addRecordingListener(identifier: String, listener: RecordingListener) {
        Logger.v("[CallManager] addRecordingListener($identifier, $listener)")
        recordingListeners[identifier] = listener
    }

    internal fun removeRecordingListener(identifier: String): RecordingListener? {
        Logger.v("[CallManager] removeRecordingListener($identifier)")
        return recordingListeners.remove(identifier)
    }

    internal fun removeAllRecordingListeners() {
        recordingListeners.clear()
    }

    /**
     * The call is created without an id and parked under a random UUID, so it counts as ongoing
     * during the dial. On acknowledgement it leaves the temp map and, if the callback supplies a
     * DirectCallInternal, is stored under its real id before the handler runs. On failure it ends
     * up in neither map and the handler gets the exception. The returned object is the call
     * created here, handed back before any acknowledgement.
     */
    internal fun dial(currentUser: User, params: DialParams, handler: DialHandler?): DirectCallInternal {
        Logger.v("[CallManager] dial(calleeId: ${params.calleeId})")
        val call = createDirectCall(callId = null, deliveryInfo = null)
        val tempCallId = UUID.randomUUID().toString()
        putTempCall(tempCallId, call)
        call.dial(currentUser, params) { callI, e ->
            Logger.i("[CallManager] onDialAckReceived(e: $e)")
            removeTempCall(tempCallId)
            if (callI is DirectCallInternal) {
                putCall(callI)
                SendBirdCall.runOnThreadOption { handler?.onResult(callI, null) }
            } else {
                SendBirdCall.runOnThreadOption { handler?.onResult(null, e) }
            }
        }
        return call
    }

    /**
     * Only ongoing calls in callMap that have an id are listed, so calls still dialing are left
     * out; an empty list is still passed on to commandSender.
     */
    internal fun retrieveCommands(handler: CompletionHandler?) {
        val callIds = arrayListOf<String>()
        callMap.values.forEach {
            if (it.isOngoing) {
                it.callId?.let { callId -> callIds.add(callId) }
            }
        }
        commandSender.retrieveCommands(callIds, handler)
    }

    internal fun endAllCalls() {
        Logger.v("[CallManager] endAllCalls() calls = ${callMap.size}")
        // Values are copied before the map is cleared, so commands arriving during shutdown no
        // longer find these calls, and the latch holds one count per call. Example: with three
        // calls, two ongoing and one ended, the ended one counts down at once, the other two count
        // down from their endListener, and await returns after both end or after ten seconds.
        val callValues = arrayListOf<DirectCallInternal>().apply { addAll(callMap.values) }
        val countDownLatch = CountDownLatch(callValues.size)
        callMap.clear()
        callValues.forEach {
            if (it.isOngoing) {
                it.endListener = { countDownLatch.countDown() }
                it.end()
            } else {
                countDownLatch.countDown()
            }
        }
        try {
            // Blocks the calling thread for up to ten seconds; the timeout result is ignored, so
            // the method returns even if some calls never report ending.
            countDownLatch.await(10, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    /**
     * While any call in either map is ongoing, the web socket client is told to stay alive.
     */
    override val isAlive: Boolean
        get() {
            return ongoingCallCount > 0
        }

    /**
     * The first matching type in this if/else chain handles the command, and any other command
     * type is ignored.
     */
    internal val eventListener: (Command) -> Unit = { command ->
        if (command is DialPushCommand) {
            Logger.v("[CallManager] onEvent(command: DialPushCommand)")
            onDialReceived(command)
        } else if (command is DirectCallPushCommand) {
            val callId = command.callId
            val call = getCall(callId)
            // A cancel for an unknown id builds and registers a call so the cancellation is still
            // handled; any other command for an unknown id is dropped by the safe call.
            if (call == null && command is CancelPushCommand) {
                Logger.v("[CallManager] onEvent(command: CancelPushCommand, callId: $callId)")
                onCancelReceivedWithoutCall(command)
            } else {
                Logger.v("[CallManager] onEvent(command: ${command::class.java.simpleName}, callId: $callId)")
                call?.onEvent(command)
            }
        } else if (command is DirectCallSnapshotCommand) {
            val callId = command.callId
            val snapshot = command.snapshot
            getCall(callId)?.onSnapshotReceived(snapshot)
        } else if (command is WebSocketConnectedCommand) {
            Logger.v("[CallManager] ${command::class.java.simpleName} received.")
            // Each web socket connection triggers a request for pending commands of the ongoing
            // calls.
            retrieveCommands(null)
        } else if (command is OtherDeviceDeclinedPushCommand) {
            val callId = command.callId
            getCall(callId)?.onEvent(command)
        } else if (command is UploadLogsPushCommand) {
            Logger.sendLogsToServer(command.logLevel)
        }
    }

    private fun putCall(call: DirectCallInternal) {
        Logger.v("[CallManager] putCall(callId: ${call.callId})")
        // A call without an id is silently not stored, which is why dial waits for the
        // acknowledgement before calling putCall.
        val callId = call.callId ?: return
        callMap[callId] = call
    }

    private fun removeCall(call: DirectCallInternal) {
        Logger.v("[CallManager] removeCall(callId: ${call.callId})")
        val callId = call.callId ?: return
        callMap.remove(callId)
    }

    private fun putTempCall(tempCallId: String, call: DirectCallInternal) {
        Logger.v("[CallManager] putTempCall(tempCallId: $tempCallId)")
        // Only calls without an id are parked; a call that already has one is not added.
        if (call.callId == null) {
            tempCallMap[tempCallId] = call
        }
    }

    private fun removeTempCall(tempCallId: String) {
        Logger.v("[CallManager] removeTempCall(tempCallId: $tempCallId)")
        tempCallMap.remove(tempCallId)
    }

    private fun onDialReceived(command: DialPushCommand) {
        Logger.v("[CallManager] onDialReceived(callId: ${command.callId})")
        // A repeated dial push for a known id is ignored, so the same call is not created twice.
        if (getCall(command.callId) != null) {
            return
        }
        val call = createDirectCall(callId = command.callId, deliveryInfo = command.deliveryInfo)
        // The call is stored before onDialReceived runs, so lookups by its id made during that
        // handling already succeed.
        putCall(call)
        (call as DirectCallImpl).onDialReceived(command)
    }

    private fun onCancelReceivedWithoutCall(command: CancelPushCommand) {
        Logger.v("[CallManager] onCancelReceivedWithoutCall()")
        val call = createDirectCall(callId = command.callId, deliveryInfo = command.deliveryInfo)
        putCall(call)
        (call as DirectCallImpl).onCancelReceivedWithoutCall(command)
    }

    private fun createDirectCall(callId: String?, deliveryInfo: DeliveryInfo?): DirectCallImpl {
        // Every call built here gets the shared internal listener and an activeCallCount that is
        // computed on each call. Example: with three ongoing calls, one of them on hold, it
        // returns 2.
        return DirectCallImpl.createDirectCall(context, commandSender, soundManager, callId, callSummaryMeasureInterval, statsInterval).apply {
            internalListener = callInternalListener
            activeCallCount = { ongoingCalls.count { !it.isOnHold } }
            this.deliveryInfo = deliveryInfo
        }
    }

    private val callInternalListener = object : DirectCallInternalListener {
        override fun onCallRinging(call: DirectCall) {
            // Each listener gets its own task through runOnThreadOption.
            for (listener in sendBirdCallListeners.values) {
                SendBirdCall.runOnThreadOption {
                    Logger.i("[CallManager] onRinging(callId: ${call.callId})")
                    listener.onRinging(call)
                }
            }
        }

        override fun onCallAudioDeviceChanged(
            call: DirectCall,
            currentAudioDevice: AudioDevice?,
            availableAudioDevices: Set<AudioDevice>
        ) {
            Logger.v("[CallManager] onAudioDeviceChanged(currentAudioDevice: $currentAudioDevice, availableAudioDevices: $availableAudioDevices)")
            // A device change reported by one call is passed to every ongoing call in callMap,
            // including the one that reported it; dials in tempCallMap are not included.
            callMap.values.forEach { if (it.isOngoing) it.onAudioDeviceChanged(currentAudioDevice, availableAudioDevices) }
        }

        override fun onCallHolded(call: DirectCall) {
        }

        // When one call becomes active, every other ongoing call is put on hold if holdActiveCalls
        // is true and ended otherwise; the identity check (!==) excludes only the activated call.
        override fun onCallActivated(call: DirectCall, holdActiveCalls: Boolean) {
            for (call_i in ongoingCalls.filter { it !== call }) {
                if (holdActiveCalls) {
                    call_i.hold(null)
                } else {
                    call_i.end()
                }
            }
        }

        // An exception takes priority, so listeners get onRecordingFailed even if a path is also
        // given; success needs a null exception and a non-null path, and with neither the event is
        // only logged.
        override fun onCallRecorded(call: DirectCall, recordingId: String, recordingOption: RecordingOptions, filePath: String?, e: SendBirdException?) {
            if (e != null) {
                Logger.i("[CallManager] onRecordingFailed. recordingId: $recordingId")
                SendBirdCall.runOnThreadOption {
                    // All recording listeners are notified inside one posted task.
                    recordingListeners.forEach { entry ->
                        entry.value.onRecordingFailed(call, recordingId, e)
                    }
                }
            } else if (filePath != null) {
                Logger.i("[CallManager] onRecordingSucceeded. recordingId: $recordingId")
                SendBirdCall.runOnThreadOption {
                    recordingListeners.forEach { entry ->
                        entry.value.onRecordingSucceeded(call, recordingId, recordingOption, filePath)
                    }
                }
            } else {
                Logger.v("[CallManager] Weird behavior. SendBirdException is null but there is no file path")
            }
        }
    }

    internal fun clearAllCalls() {
        // setListener(null) is applied to each call before the map is cleared; unlike endAllCalls,
        // no call is ended here and tempCallMap is left untouched.
        callMap.forEach { (_, call) ->
            call.setListener(null)
        }
        callMap.clear()
    }
}
