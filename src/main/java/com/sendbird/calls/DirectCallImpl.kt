/*
 * Models one direct call and connects the public call API, a server command channel, a call state
 * machine and one or more WebRTC peer connection clients. API methods either change local media,
 * hold, recording or custom-item state and report it through commandSender, or pass the work to
 * the ACTIVE PeerConnectionClient. Server replies and pushed commands come back through onEvent
 * and onSnapshotReceived, which update properties or hand the command to
 * stateManager.handleReceivedCommand. Many property setters also copy values into statsManager or
 * raise events through dispatchEvent, which calls the user listener on the thread that
 * SendBirdCall.runOnThreadOption picks. dial, onDialReceived or onCancelReceivedWithoutCall must
 * set the call up, and each one replaces stateManager; most requests are skipped until callId is
 * known.
 */
package com.sendbird.calls

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.sendbird.calls.handler.CaptureVideoViewHandler
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.handler.ConnectionQualityListener
import com.sendbird.calls.handler.CustomItemsHandler
import com.sendbird.calls.handler.DialHandler
import com.sendbird.calls.handler.DirectCallListener
import com.sendbird.calls.handler.RecordingStartedHandler
import com.sendbird.calls.internal.DirectCallInternal
import com.sendbird.calls.internal.SoundManager
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.Command
import com.sendbird.calls.internal.command.directcall.AcceptRequest
import com.sendbird.calls.internal.command.directcall.AcceptResponse
import com.sendbird.calls.internal.command.directcall.AliveRequest
import com.sendbird.calls.internal.command.directcall.AnswerRequest
import com.sendbird.calls.internal.command.directcall.AudioStatusPushCommand
import com.sendbird.calls.internal.command.directcall.AudioStatusRequest
import com.sendbird.calls.internal.command.directcall.BaseEndRequest
import com.sendbird.calls.internal.command.directcall.CancelPushCommand
import com.sendbird.calls.internal.command.directcall.CandidateRequest
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsPushCommand
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsRequest
import com.sendbird.calls.internal.command.directcall.DeleteCustomItemsResponse
import com.sendbird.calls.internal.command.directcall.DialPushCommand
import com.sendbird.calls.internal.command.directcall.DialReceivedPushCommand
import com.sendbird.calls.internal.command.directcall.DialReceivedRequest
import com.sendbird.calls.internal.command.directcall.DialRequest
import com.sendbird.calls.internal.command.directcall.DialResponse
import com.sendbird.calls.internal.command.directcall.HoldPushCommand
import com.sendbird.calls.internal.command.directcall.HoldRequest
import com.sendbird.calls.internal.command.directcall.HoldResponse
import com.sendbird.calls.internal.command.directcall.OfferRequest
import com.sendbird.calls.internal.command.directcall.OtherDeviceDeclinedPushCommand
import com.sendbird.calls.internal.command.directcall.RecordingStatusPushCommand
import com.sendbird.calls.internal.command.directcall.RecordingStatusRequest
import com.sendbird.calls.internal.command.directcall.RemoveCandidatesRequest
import com.sendbird.calls.internal.command.directcall.TurnChangedPushCommand
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsPushCommand
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsRequest
import com.sendbird.calls.internal.command.directcall.UpdateCustomItemsResponse
import com.sendbird.calls.internal.command.directcall.VideoStatusPushCommand
import com.sendbird.calls.internal.command.directcall.VideoStatusRequest
import com.sendbird.calls.internal.directcall.DirectCallInternalListener
import com.sendbird.calls.internal.directcall.StatsManager
import com.sendbird.calls.internal.directcall.getActivePeerConnectionClientEvent
import com.sendbird.calls.internal.directcall.getPreparingPeerConnectionClientEvent
import com.sendbird.calls.internal.model.Candidate
import com.sendbird.calls.internal.model.Capability
import com.sendbird.calls.internal.model.Constraints
import com.sendbird.calls.internal.model.CustomItemSnapshot
import com.sendbird.calls.internal.model.DeliveryInfo
import com.sendbird.calls.internal.model.DirectCallSnapshot
import com.sendbird.calls.internal.model.TransportPolicy
import com.sendbird.calls.internal.model.TurnCredential
import com.sendbird.calls.internal.pc.PeerConnectionClient
import com.sendbird.calls.internal.pc.PeerConnectionClientStatus
import com.sendbird.calls.internal.pc.Recorder
import com.sendbird.calls.internal.state.DirectCallCanceledState
import com.sendbird.calls.internal.state.DirectCallDialingState
import com.sendbird.calls.internal.state.DirectCallIdleState
import com.sendbird.calls.internal.state.DirectCallNoneState
import com.sendbird.calls.internal.state.DirectCallRingingState
import com.sendbird.calls.internal.state.DirectCallStateManager
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.addIfNotNull
import com.sendbird.calls.internal.util.isVideoCallRequired
import com.sendbird.calls.internal.util.removeIfNotNull
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription
import org.webrtc.VideoCapturer
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.math.max

/**
 * The constructor is private, so instances come from createDirectCall. statsMeasureInterval is in
 * seconds, because startStatsTimer multiplies it by 1000. commandSender is a var so that
 * setCustomCommandSender can swap the channel that every later request uses.
 */
internal class DirectCallImpl private constructor(
    private val context: Context,
    private var commandSender: CommandSender,
    private val soundManager: SoundManager,
    callId: String?,
    val statsMeasureInterval: Int,
    statsSendingInterval: Int
) : DirectCallInternal {
    /**
     * Events sent through dispatchEvent. RINGING goes only to internalListener, ENDED also runs
     * endListener, and the other types reach the user DirectCallListener.
     */
    enum class DirectCallEventType {
        ESTABLISHED,
        CONNECTED,
        RECONNECTING,
        RECONNECTED,
        ENDED,
        RINGING,
        UPDATE_CUSTOM_ITEMS,
        DELETE_CUSTOM_ITEMS,
        REMOTE_VIDEO_SETTINGS_CHANGED,
        LOCAL_VIDEO_SETTINGS_CHANGED,
        REMOTE_AUDIO_SETTINGS_CHANGED,
        REMOTE_RECORDING_STATUS_CHANGED,
        CALLEE_DIAL_RECEIVED,
    }

    /**
     * Runs synchronously inside dispatchEvent(ENDED), before the user listener's onEnded is
     * posted.
     */
    override var endListener: ((DirectCallInternal) -> Unit)? = null

    /**
     * Decides which of caller and callee is localUser or remoteUser, whether this side creates SDP
     * offers (only the caller does), and the format of tag().
     */
    internal var amICallee: Boolean = false

    /**
     * Sent in DialRequest and AcceptRequest. TURN change handling is turned on only when both this
     * list and remoteCapabilities hold TURN_CHANGED.
     */
    private val localCapabilities = listOf(Capability.TURN_CHANGED)
    /**
     * Filled from the dial push on the callee side. On the caller side nothing in this class sets
     * it, so it stays empty unless outside code assigns it.
     */
    internal var remoteCapabilities: List<Capability> = emptyList()
    /**
     * Can hold one ACTIVE client plus PREPARING or INACTIVE ones that TURN changes create.
     * activePeerConnectionClient returns the first client whose status is ACTIVE.
     */
    internal val peerConnectionClients = mutableListOf<PeerConnectionClient>()

    /**
     * Guards screen sharing, recording and remote video capture. Each of these fails while this
     * flag is still false.
     */
    internal var isIceConnectedOnce = false
    internal var deliveryInfo: DeliveryInfo? = null
    internal var internalListener: DirectCallInternalListener? = null

    /**
     * The value is copied into statsManager before the field is stored.
     */
    internal var isReconnected = false
        set(value) {
            statsManager.isReconnected = value
            field = value
        }

    /**
     * startAliveTimer replaces this with a fresh Timer, because a java.util.Timer cannot take new
     * tasks after cancel().
     */
    private var aliveTimer = Timer()
    private var turnCredential: TurnCredential? = null
    private var endedAt: Long = 0L

    /**
     * Keeps every recorder this call has started. Only the ones in state RECORDING count as
     * active, and startRecording allows only one of them at a time.
     */
    private val recorders = mutableListOf<Recorder>()
    private var callOptions: CallOptions? = null
    /**
     * User ids of the parties that currently hold the call. The call is on hold exactly when this
     * set is non-empty.
     */
    private val holdedBy = mutableSetOf<String>()
    /**
     * The isRelayed flag from the last HoldResponse or HoldPushCommand, sent back in the next
     * HoldRequest. While it is true, holdedBy is kept up to date locally instead of being copied
     * from the server's list.
     */
    private var wasHoldCommandRelayed = false

    private var listener: DirectCallListener? = null
    /**
     * Created on first use. dispatchEvent(ENDED) shuts it down, which creates it first if nothing
     * has touched it before.
     */
    private val scheduledExecutorService: ScheduledExecutorService by lazy { Executors.newSingleThreadScheduledExecutor() }

    private var sendBirdChatOptions: SendBirdChatOptions? = null
    private var statsTimer: Timer? = null
    /**
     * unhold asks this for the number of other active calls. With the default of 1, an unhold
     * without force is always refused until the owner installs a real counter.
     */
    internal var activeCallCount: () -> Int = ({ 1 })

    /**
     * A hold that was asked for before callId was known. sendChangedStatus runs it with (false,
     * callId) to send the request. unhold runs it with (true, "") so that the pending hold's
     * handler gets an error instead.
     */
    private var lazyHoldRequest: ((Boolean, String) -> Unit)? = null
    /**
     * Not used inside this class. Only other code that holds this reference can read it.
     */
    internal var turnChangeCompletedListener: ((Boolean) -> Unit)? = null
    /**
     * Lazy, but the init block calls createNewSummary on it, so it is in fact built during
     * construction with the constructor's context, sender and intervals.
     */
    internal val statsManager: StatsManager by lazy {
        StatsManager(context, commandSender, statsMeasureInterval, statsSendingInterval)
    }

    /**
     * Setting it also tells statsManager. dial and onDialReceived set it before the local video
     * flag, because the isLocalVideoEnabled setter reads it.
     */
    override var isVideoCall: Boolean = false
        internal set(value) {
            statsManager.isVideoCall = value
            field = value
        }

    /**
     * A null role is stored but not passed on to statsManager.
     */
    override var myRole: DirectCallUserRole? = null
        private set(role) {
            if (role != null) {
                statsManager.setUserRole(role)
            }
            field = role
        }

    /**
     * Non-null ids are copied into statsManager. Setting null clears only this field and leaves
     * the id statsManager already has.
     */
    override var callId: String? = null
        internal set(value) {
            if (value != null) {
                statsManager.callId = value
            }
            field = value
        }

    override var caller: DirectCallUser? = null
        private set(caller) {
            if (caller != null) {
                statsManager.callerId = caller.userId
            }
            field = caller
        }

    override var callee: DirectCallUser? = null
        private set(callee) {
            if (callee != null) {
                statsManager.calleeId = callee.userId
            }
            field = callee
        }

    /**
     * Every assignment resets remoteRecordingStatus to NONE. If the remote side was recording,
     * that reset raises REMOTE_RECORDING_STATUS_CHANGED, and this event is not suppressed after
     * the call ends.
     */
    override var endResult: DirectCallEndResult = DirectCallEndResult.NONE
        private set(endResult) {
            remoteRecordingStatus = RecordingStatus.NONE
            field = endResult
        }

    override var endedBy: DirectCallUser? = null
        private set

    override val localUser: DirectCallUser?
        get() = if (amICallee) callee else caller

    override val remoteUser: DirectCallUser?
        get() = if (amICallee) caller else callee

    /**
     * While the stored value is 0 and the call has started, this reports the live elapsed time.
     * For example, with startedAt 1_000 and now 4_500 it returns 3_500. A non-zero value stored by
     * updateEndedAt or setEndedCall is returned as is.
     */
    override var duration: Long = 0L
        get() = if (field == 0L && startedAt > 0L) max(System.currentTimeMillis() - startedAt, 0L) else field
        private set

    override var startedAt: Long = 0L
        private set

    /**
     * Any endResult other than NONE counts as ended. All later end paths go through the endResult
     * setter.
     */
    override val isEnded: Boolean
        get() = endResult != DirectCallEndResult.NONE

    override val isOngoing: Boolean
        get() = !isEnded

    /**
     * On an audio-only call this always stores false, whatever is passed. For example, accepting a
     * voice call with videoEnabled true still leaves false here.
     */
    override var isLocalVideoEnabled: Boolean = true
        private set(isEnabled) {
            Logger.v("${tag()}setLocalVideoEnabled(isEnabled: $isEnabled)")
            field = if (!isVideoCall) false else isEnabled
        }

    /**
     * REMOTE_VIDEO_SETTINGS_CHANGED fires only on a real change, so repeated pushes or snapshots
     * with the same value stay quiet.
     */
    override var isRemoteVideoEnabled: Boolean = true
        private set(isEnabled) {
            Logger.v("${tag()}setRemoteVideoEnabled(isEnabled: $isEnabled)")
            val changed = field != isEnabled
            field = isEnabled
            if (changed) {
                dispatchEvent(DirectCallEventType.REMOTE_VIDEO_SETTINGS_CHANGED)
            }
        }

    override var isLocalAudioEnabled: Boolean = true
        private set(isEnabled) {
            Logger.v("${tag()}setLocalAudioEnabled(isEnabled: $isEnabled)")
            field = isEnabled
        }

    /**
     * Works like the remote video flag: REMOTE_AUDIO_SETTINGS_CHANGED is raised only when the
     * value flips.
     */
    override var isRemoteAudioEnabled: Boolean = true
        private set(isEnabled) {
            Logger.v("${tag()}setRemoteAudioEnabled(isEnabled: $isEnabled)")
            val changed = field != isEnabled
            field = isEnabled
            if (changed) {
                dispatchEvent(DirectCallEventType.REMOTE_AUDIO_SETTINGS_CHANGED)
            }
        }

    /**
     * Reads as null while the call is ongoing, even when a log has already been stored.
     */
    override var callLog: DirectCallLog? = null
        get() = if (isEnded) field else null
        private set

    /**
     * Worked out again from recorders on every read; the stored field only caches the last answer.
     */
    override var localRecordingStatus: RecordingStatus = RecordingStatus.NONE
        get() {
            field = if (activeRecorder != null) RecordingStatus.RECORDING else RecordingStatus.NONE
            Logger.v("${tag()}getLocalRecordingStatus() => $field")
            return field
        }

    /**
     * The setter raises REMOTE_RECORDING_STATUS_CHANGED only when the value really changes. Push
     * commands, snapshots and the endResult reset all go through it.
     */
    override var remoteRecordingStatus: RecordingStatus = RecordingStatus.NONE
        get() {
            Logger.v("${tag()}getRemoteRecordingStatus() => $field")
            return field
        }
        internal set(remoteRecordingStatus) {
            if (field != remoteRecordingStatus) {
                field = remoteRecordingStatus
                Logger.v("${tag()}setRemoteRecordingStatus(remoteRecordingStatus: $remoteRecordingStatus) => REMOTE_RECORDING_STATUS_CHANGED")
                dispatchEvent(DirectCallEventType.REMOTE_RECORDING_STATUS_CHANGED)
            } else {
                Logger.v("${tag()}setRemoteRecordingStatus(remoteRecordingStatus: $remoteRecordingStatus)")
            }
        }

    /**
     * Set only when a startScreenShare callback succeeds, and cleared by stopScreenShare.
     */
    override var isLocalScreenShareEnabled: Boolean = false
        private set(value) {
            Logger.v("${tag()}setIsLocalScreenShareEnabled($value)")
            field = value
        }

    override val isOnHold: Boolean
        get() = holdedBy.isNotEmpty()

    /**
     * Read from the deliveryInfo that came with the dial push. It can be null when there is no
     * delivery info.
     */
    override val ringingSource: RingingSource?
        get() = RingingSource.from(deliveryInfo?.type)

    /**
     * Holds the cached custom items together with the time of the last change applied to them.
     * setCustomItems and applyCustomItemSnapshot use that time to drop updates that arrive out of
     * order.
     */
    private var customItemsBacking: Map<String, String>? = null

    private var customItemsLastAffectedAt: Long = 0

    /**
     * Makes sure CALLEE_DIAL_RECEIVED reaches the listener at most once, however many
     * DialReceivedPushCommand messages arrive.
     */
    private var isDialReceiveEventCommandProcessed = false

    /**
     * Replaced as a whole by dial, onDialReceived and onCancelReceivedWithoutCall, and each
     * replacement is followed by onCreate().
     */
    internal var stateManager: DirectCallStateManager
    /**
     * When true, sendOffer and sendAnswer drop any SDP whose peerConnectionId is null or empty.
     * SDP for clients with a named id is still sent.
     */
    internal var ignoreInitialSdp = false

    /**
     * The stats summary is created before callId is assigned, so the callId setter writes into a
     * statsManager that already exists. The call then starts in the None state until one of the
     * setup methods replaces the state manager.
     */
    init {
        Logger.v("[DirectCall] DirectCall(callId: $callId)")
        initSoundManager()
        statsManager.createNewSummary()
        this.callId = callId
        this.stateManager = DirectCallStateManager(this, DirectCallNoneState())
        stateManager.onCreate()
    }

    /**
     * Returns null when there is no ACTIVE peer connection client.
     */
    override val currentAudioDevice: AudioDevice?
        get() = activePeerConnectionClient?.getCurrentAudioDevice().also {
            Logger.v("${tag()}getCurrentAudioDevice() => $it")
        }

    /**
     * Returns an empty set when there is no ACTIVE client.
     */
    override val availableAudioDevices: Set<AudioDevice>
        get() = activePeerConnectionClient?.getAvailableAudioDevices().orEmpty().also {
            Logger.v("${tag()}getAvailableAudioDevices() => $it")
        }

    /**
     * toMap() hands out a copy, so callers cannot change the cached map. A null cache reads as an
     * empty map.
     */
    override val customItems: Map<String, String>
        get() = customItemsBacking?.toMap().orEmpty()

    override val currentVideoDevice: VideoDevice?
        get() = activePeerConnectionClient?.getCurrentVideoDevice().also {
            Logger.v("${tag()}getCurrentVideoDevice() => $it")
        }

    /**
     * Returns an empty list when there is no ACTIVE client.
     */
    override val availableVideoDevices: List<VideoDevice>
        get() = activePeerConnectionClient?.getAvailableVideoDevices().orEmpty().also {
            Logger.v("${tag()}getAvailableVideoDevices() => $it")
        }

    override fun setListener(listener: DirectCallListener?) {
        Logger.i("${tag()}setListener(listener: $listener)")
        this.listener = listener
    }

    /**
     * The callback is wrapped so that every quality update reaches the listener on the thread
     * chosen by runOnThreadOption.
     */
    override fun setConnectionQualityListener(
        mode: ConnectionQualityMonitoringMode,
        listener: ConnectionQualityListener
    ) {
        Logger.i("${tag()}setConnectionQualityListener(mode: ${mode.name} listener: $listener)")
        statsManager.setConnectionQualityListener(mode) { connectionMetrics ->
            SendBirdCall.runOnThreadOption { listener.onConnectionQualityUpdate(connectionMetrics) }
        }
    }

    /**
     * Removes the listener by passing null together with the CONNECTION_QUALITY_CHANGE mode.
     */
    override fun removeConnectionQualityListener() {
        Logger.i("${tag()}removeConnectionQualityListener()")
        statsManager.setConnectionQualityListener(
            ConnectionQualityMonitoringMode.CONNECTION_QUALITY_CHANGE, null
        )
    }

    /**
     * Missing params or options fall back to their defaults. The local flags are set from the
     * options before the state machine accepts, so later status comparisons in sendChangedStatus
     * start from the values the user asked for. onCallActivated runs first, with holdActiveCall
     * passed along.
     */
    override fun accept(params: AcceptParams?) {
        Logger.i("${tag()}accept(params: $params)")
        val acceptParams = params ?: AcceptParams()
        val callOptions = acceptParams.callOptions ?: CallOptions()
        isLocalVideoEnabled = callOptions.videoEnabled
        isLocalAudioEnabled = callOptions.audioEnabled
        this.callOptions = callOptions
        internalListener?.onCallActivated(this, acceptParams.holdActiveCall)
        stateManager.accept()
        statsManager.setCallSetupStartedTime()
    }

    /**
     * Ending works differently in each call state, so the state manager decides what happens.
     */
    override fun end() {
        Logger.i("${tag()}end()")
        stateManager.end()
    }

    /**
     * Does nothing on an audio-only call or when there is no ACTIVE client.
     */
    override fun stopVideo() {
        Logger.i("${tag()}stopVideo()")
        if (isVideoCall) activePeerConnectionClient?.setVideoEnabled(false, false)
    }

    override fun startVideo() {
        Logger.i("${tag()}startVideo()")
        if (isVideoCall) activePeerConnectionClient?.setVideoEnabled(true, false)
    }

    override fun resumeVideoCapturer() {
        Logger.i("${tag()}resumeVideoCapturer()")
        if (isVideoCall) activePeerConnectionClient?.resumeVideoCapturer()
    }

    /**
     * While the call is on hold, this returns true without touching the peer connection, but still
     * records the flag and sends the status. Hold release later restores audio from
     * isLocalAudioEnabled through onHoldEvent. The status is not sent while callId is null.
     */
    override fun muteMicrophone(): Boolean {
        Logger.i("${tag()}muteMicrophone()")
        return (
            isOnHold
                || activePeerConnectionClient?.setAudioEnabled(false) == true
            ).also { succeed ->
            if (succeed) {
                isLocalAudioEnabled = false
                callId?.let { commandSender.send(AudioStatusRequest(it, false), null) }
            }
        }
    }

    /**
     * Mirrors muteMicrophone. A held call reports success, and the stored flag is applied when the
     * call is unheld.
     */
    override fun unmuteMicrophone(): Boolean {
        Logger.i("${tag()}unmuteMicrophone()")
        return (
            isOnHold
                || activePeerConnectionClient?.setAudioEnabled(true) == true
            ).also { succeed ->
            if (succeed) {
                isLocalAudioEnabled = true
                callId?.let { commandSender.send(AudioStatusRequest(it, true), null) }
            }
        }
    }

    /**
     * The device switch runs on the UI thread. With no ACTIVE client the result is false, and the
     * handler gets an error.
     */
    override fun selectAudioDevice(audioDevice: AudioDevice, handler: CompletionHandler?) {
        Logger.i("${tag()}selectAudioDevice(audioDevice: $audioDevice, handler: $handler)")
        SendBirdCall.runOnUIThread {
            val succeed = activePeerConnectionClient?.selectAudioDevice(audioDevice) ?: false
            Logger.v("${tag()}selectAudioDevice result $succeed")
            val e = if (succeed) null else SendBirdException.getSendBirdException(1800402)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
        }
    }

    /**
     * Starts the active client's Bluetooth manager on the UI thread. It does nothing when there is
     * no ACTIVE client.
     */
    override fun fetchBluetoothDevices() {
        SendBirdCall.runOnUIThread {
            activePeerConnectionClient?.startBluetoothManager()
        }
    }

    /**
     * With no ACTIVE client, the handler gets NON_INITIALIZED at once.
     */
    override fun selectVideoDevice(videoDevice: VideoDevice, handler: CompletionHandler?) {
        Logger.i("${tag()}selectVideoDevice(videoDevice: $videoDevice, handler: $handler)")
        activePeerConnectionClient?.switchCamera(videoDevice) { e ->
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
        } ?: SendBirdCall.runOnThreadOption { handler?.onResult(SendBirdException(ErrorCode.NON_INITIALIZED)) }
    }

    /**
     * Unlike selectVideoDevice, this also refuses once the call has ended, through takeIf, and
     * reports NON_INITIALIZED in that case.
     */
    override fun switchCamera(handler: CompletionHandler?) {
        Logger.v("${tag()}switchCamera(handler: $handler)")
        activePeerConnectionClient?.takeIf { !isEnded }?.switchCamera {
            SendBirdCall.runOnThreadOption { handler?.onResult(it) }
        } ?: SendBirdCall.runOnThreadOption { handler?.onResult(SendBirdException(ErrorCode.NON_INITIALIZED)) }
    }

    /**
     * Checks run in this order: audio-only call, already sharing, on hold, then no ACTIVE client
     * or ICE never connected. The first check that fails decides which error the handler gets.
     */
    override fun startScreenShare(
        mediaProjectionPermissionResultData: Intent,
        handler: CompletionHandler?
    ) {
        Logger.v("${tag()}startScreenShare(intent: $mediaProjectionPermissionResultData)")
        if (!isVideoCall) {
            val e = SendBirdException.getSendBirdException(1800620)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            return
        }
        if (isLocalScreenShareEnabled) {
            val e = SendBirdException.getSendBirdException(1800622)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            return
        }
        if (isOnHold) {
            val e = SendBirdException.getSendBirdException(1800631)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            return
        }
        val activePeerConnectionClient = activePeerConnectionClient
        if (activePeerConnectionClient == null || !isIceConnectedOnce) {
            val e = SendBirdException.getSendBirdException(1800610)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            return
        }
        // isLocalScreenShareEnabled is set only when the client reports no error, so a failed
        // start leaves sharing off.
        activePeerConnectionClient.startScreenShare(mediaProjectionPermissionResultData) { e ->
            if (e == null) isLocalScreenShareEnabled = true
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
        }
    }

    /**
     * onHoldEvent also calls this with a null handler when a hold begins. If nothing is being
     * shared, the error is just dropped.
     */
    override fun stopScreenShare(handler: CompletionHandler?) {
        Logger.v("${tag()}stopScreenShare()")
        if (!isVideoCall) {
            val e = SendBirdException.getSendBirdException(1800620)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            return
        }
        if (!isLocalScreenShareEnabled) {
            val e = SendBirdException.getSendBirdException(1800623)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            return
        }
        val activePeerConnectionClient = activePeerConnectionClient
        if (activePeerConnectionClient == null || !isIceConnectedOnce) {
            val e = SendBirdException.getSendBirdException(1800610)
            SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            return
        }
        activePeerConnectionClient.stopScreenShare()
        isLocalScreenShareEnabled = false
        SendBirdCall.runOnThreadOption { handler?.onResult(null) }
    }

    /**
     * Only one recorder may be RECORDING at a time. Recording types that need video are refused on
     * audio-only calls. When the peer connection client returns a recorder, it is kept in
     * recorders and the server is told RECORDING. Each finished segment is reported through
     * internalListener.onCallRecorded.
     */
    override fun startRecording(options: RecordingOptions, handler: RecordingStartedHandler?) {
        Logger.i("${tag()}startRecording(options: $options, handler: $handler)")
        if (!isIceConnectedOnce) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException(ErrorCode.SCREEN_SHARE_ICE_CONNECTION_NOT_ESTABLISHED)) }
            return
        }
        if (recorders.any { it.state == Recorder.State.RECORDING }) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException(ErrorCode.INVALID_DIRECT_CALL_STATE_ON_RECORDING)) }
            return
        }
        if (options.recordingType.isVideoCallRequired() && !isVideoCall) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException(ErrorCode.SCREEN_SHARE_ONLY_SUPPORTS_FOR_VIDEO_CALL)) }
            return
        }
        callId?.let { callId ->
            try {
                activePeerConnectionClient?.startRecording(
                    callId,
                    options
                ) { recordingId, recordingOptions, segmentNumber, e ->
                    internalListener?.onCallRecorded(
                        this@DirectCallImpl,
                        recordingId,
                        recordingOptions,
                        segmentNumber,
                        e
                    )
                }
                    ?.also {
                        recorders.add(it)
                        commandSender.send(
                            RecordingStatusRequest(
                                callId, it.recordingId, it.recordingOptions.recordingType, RecordingStatus.RECORDING,
                            ),
                            null
                        )
                        SendBirdCall.runOnThreadOption { handler?.onResult(it.recordingId, null) }
                    }
            } catch (e: SendBirdException) {
                SendBirdCall.runOnThreadOption { handler?.onResult(null, e) }
            }
        } ?: run {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException(ErrorCode.SCREEN_SHARE_ICE_CONNECTION_NOT_ESTABLISHED)) }
        }
    }

    /**
     * The client's recording is stopped first. Then the recorder that is currently RECORDING is
     * stopped and the server is told NONE. It returns false when no recorder is recording.
     */
    override fun stopRecording(recordingId: String): Boolean {
        Logger.i("${tag()}stopRecording(recordingId: $recordingId)")
        activePeerConnectionClient?.stopRecording()
        val recorder = activeRecorder ?: return false
        recorder.stop()
        commandSender.send(
            RecordingStatusRequest(
                recorder.callId, recorder.recordingId, recorder.recordingOptions.recordingType, RecordingStatus.NONE,
            ),
            null
        )
        return true
    }

    /**
     * Runs on the UI thread. The view is dropped when there is no ACTIVE client at that moment.
     */
    override fun setLocalVideoView(videoView: SendBirdVideoView?) {
        Logger.i("${tag()}setLocalVideoView(videoView: $videoView)")
        SendBirdCall.runOnUIThread {
            activePeerConnectionClient?.setLocalVideoView(videoView)
        }
    }

    override fun setRemoteVideoView(videoView: SendBirdVideoView?) {
        Logger.i("${tag()}setRemoteVideoView(videoView: $videoView)")
        SendBirdCall.runOnUIThread {
            activePeerConnectionClient?.setRemoteVideoView(videoView)
        }
    }

    /**
     * Any reply that is not an UpdateCustomItemsResponse, including a null one, is reported as
     * NETWORK_ERROR. The cache is updated only on a reply with no error and non-null items, and
     * setCustomItems may still drop it as stale.
     */
    override fun updateCustomItems(customItems: Map<String, String>, handler: CustomItemsHandler?) {
        Logger.i("${tag()}updateCustomItems(customItems: $customItems, handler: $handler)")
        val callId = callId
        if (callId == null) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, null, SendBirdException(ErrorCode.GATEWAY_NOT_ESTABLISHED)) }
            return
        }
        commandSender.send(UpdateCustomItemsRequest(callId, customItems)) { command, e ->
            if (command !is UpdateCustomItemsResponse) {
                SendBirdCall.runOnThreadOption { handler?.onResult(null, null, SendBirdException(ErrorCode.NETWORK_ERROR)) }
                return@send
            }
            val resultCustomItems = command.customItems
            val resultUpdatedKeys = command.updatedKeys
            val affectedAt = command.affectedAt
            if (e == null && resultCustomItems != null) {
                setCustomItems(resultCustomItems, affectedAt)
            }
            SendBirdCall.runOnThreadOption { handler?.onResult(resultCustomItems, resultUpdatedKeys, e) }
        }
    }

    /**
     * deleteAllCustomItems passes null keys through this same path. Reply handling matches
     * updateCustomItems, with deletedKeys passed to the handler.
     */
    override fun deleteCustomItems(customItemKeys: Set<String>?, handler: CustomItemsHandler?) {
        Logger.i("${tag()}deleteCustomItems(customItemKeys: $customItemKeys, handler: $handler)")
        val callId = callId
        if (callId == null) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, null, SendBirdException(ErrorCode.GATEWAY_NOT_ESTABLISHED)) }
            return
        }
        commandSender.send(DeleteCustomItemsRequest(callId, customItemKeys)) { command, e ->
            if (command !is DeleteCustomItemsResponse) {
                SendBirdCall.runOnThreadOption { handler?.onResult(null, null, SendBirdException(ErrorCode.NETWORK_ERROR)) }
                return@send
            }
            val resultCustomItems = command.customItems
            val resultDeletedKeys = command.deletedKeys
            val affectedAt = command.affectedAt
            if (e == null && resultCustomItems != null) {
                setCustomItems(resultCustomItems, affectedAt)
            }
            SendBirdCall.runOnThreadOption {
                handler?.onResult(
                    resultCustomItems,
                    resultDeletedKeys,
                    e
                )
            }
        }
    }

    override fun deleteAllCustomItems(handler: CustomItemsHandler?) {
        Logger.i("${tag()}deleteAllCustomItems(handler: $handler)")
        deleteCustomItems(null, handler)
    }

    /**
     * captureVideoView decides which checks apply to local and remote capture.
     */
    override fun captureLocalVideoView(handler: CaptureVideoViewHandler?) {
        Logger.i("${tag()}captureLocalVideoView(handler: $handler)")
        captureVideoView(true, handler)
    }

    override fun captureRemoteVideoView(handler: CaptureVideoViewHandler?) {
        Logger.i("${tag()}captureRemoteVideoView(handler: $handler)")
        captureVideoView(false, handler)
    }

    /**
     * Refused when the local user already holds the call. If callId is not known yet, the request
     * is parked in lazyHoldRequest and sent from sendChangedStatus.
     */
    override fun hold(handler: CompletionHandler?) {
        Logger.i("${tag()}hold(handler: $handler) callId: $callId")
        if (holdedBy.contains(localUser?.userId)) {
            SendBirdCall.runOnThreadOption { handler?.onResult(SendBirdException(ErrorCode.INVALID_DIRECT_CALL_STATE_ON_HOLD)) }
            return
        }
        val runnable = { callId: String ->
            val request = HoldRequest(callId, true, wasHoldCommandRelayed)
            commandSender.send(request) { command, e ->
                if (e == null && command is HoldResponse) {
                    wasHoldCommandRelayed = command.isRelayed
                    // In a relayed reply, the local user id is added to holdedBy directly.
                    // Otherwise the server's full holdedBy list replaces it. onHoldEvent then
                    // works out the transition and notifies the listener.
                    val collection: Collection<String> =
                        if (command.isRelayed) holdedBy.apply { addIfNotNull(localUser?.userId) }
                        else command.holdedBy
                    onHoldEvent(isLocalUser = true, isUserOnHold = true, collection.toSet())
                }
                SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            }
        }
        val callId = callId
        if (callId != null) {
            runnable(callId)
        } else {
            // The hold request is sent once the call id is known.
            this.lazyHoldRequest = { isUnholded, lazyCallId ->
                Logger.d("${tag()}lazyHoldRequest(isUnholded: $isUnholded, callId: $lazyCallId)")
                if (isUnholded) {
                    SendBirdCall.runOnThreadOption { handler?.onResult(SendBirdException(ErrorCode.INVALID_DIRECT_CALL_STATE_ON_HOLD)) }
                } else {
                    runnable(lazyCallId)
                }
            }
        }
    }

    /**
     * Any parked hold is cancelled first and fails its own handler. Unhold needs the local user in
     * holdedBy. If activeCallCount() reports other calls, force reactivates this call through
     * internalListener without holding the others; without force the unhold is refused.
     */
    override fun unhold(force: Boolean, handler: CompletionHandler?) {
        Logger.i("${tag()}unhold(handler: $handler) callId: $callId, lazyHoldRequest: $lazyHoldRequest")
        lazyHoldRequest?.invoke(true, "")
        lazyHoldRequest = null
        if (!holdedBy.contains(localUser?.userId)) {
            SendBirdCall.runOnThreadOption { handler?.onResult(SendBirdException(ErrorCode.INVALID_DIRECT_CALL_STATE_ON_HOLD)) }
            return
        }
        if (activeCallCount() > 0) {
            if (force) {
                internalListener?.onCallActivated(this, false)
            } else {
                SendBirdCall.runOnThreadOption { handler?.onResult(SendBirdException(ErrorCode.INVALID_DIRECT_CALL_STATE_ON_HOLD)) }
                return
            }
        }
        callId?.let { callId ->
            val request = HoldRequest(callId, false, wasHoldCommandRelayed)
            // For a relayed reply, only the local user id is removed, so a remote hold stays in
            // place and the call can remain on hold.
            commandSender.send(request) { command, e ->
                if (e == null && command is HoldResponse) {
                    wasHoldCommandRelayed = command.isRelayed
                    val collection: Collection<String> =
                        if (command.isRelayed) holdedBy.apply { removeIfNotNull(localUser?.userId) }
                        else command.holdedBy
                    onHoldEvent(isLocalUser = true, isUserOnHold = false, collection.toSet())
                }
                SendBirdCall.runOnThreadOption { handler?.onResult(e) }
            }
        }
    }

    /**
     * Needs a video call and no hold. Remote capture also needs ICE to have connected once, while
     * local capture does not. Without an ACTIVE client, the handler is never called.
     */
    private fun captureVideoView(isLocal: Boolean, handler: CaptureVideoViewHandler?) {
        if (!isVideoCall) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException(ErrorCode.INVALID_PARAMETERS)) }
            return
        }
        if (!isLocal && !isIceConnectedOnce) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException(ErrorCode.INTERNAL_ERROR)) }
            return
        }
        if (isOnHold) {
            SendBirdCall.runOnThreadOption { handler?.onResult(null, SendBirdException(ErrorCode.INVALID_DIRECT_CALL_STATE_ON_HOLD)) }
            return
        }
        activePeerConnectionClient?.captureVideoView(isLocal, handler)
    }

    internal val activeRecorder: Recorder?
        get() {
            return recorders.find { it.state == Recorder.State.RECORDING }
        }

    /**
     * Reads the camera state from the active peer connection. The request sends that raw value,
     * while the stored flag is still forced to false on audio-only calls.
     * LOCAL_VIDEO_SETTINGS_CHANGED reaches the listener only while the call is ongoing.
     */
    internal fun sendLocalVideoStatus() {
        val peerConnectionClient = activePeerConnectionClient ?: return
        val isCameraEnabled = peerConnectionClient.peerConnection.isVideoEnabled
        isLocalVideoEnabled = isCameraEnabled
        callId?.let {
            commandSender.send(VideoStatusRequest(it, isCameraEnabled), null)
        }
        dispatchEvent(DirectCallEventType.LOCAL_VIDEO_SETTINGS_CHANGED)
    }

    /**
     * Sets this object up as the caller. The callee is known only by id at this point. The state
     * manager restarts from Idle with the callee id and the dial handler, and the Idle state is
     * expected to drive the actual DialRequest through sendDialRequest.
     */
    override fun dial(currentUser: User, params: DialParams, dialHandler: DialHandler?) {
        Logger.v("[DirectCall] dial()")
        isVideoCall = params.isVideoCall
        amICallee = false
        myRole = DirectCallUserRole.CALLER
        callOptions = params.callOptions
        sendBirdChatOptions = params.sendBirdChatOptions
        customItemsBacking = params.customItems?.toMutableMap()
        caller = DirectCallUser(currentUser, DirectCallUserRole.CALLER)
        callee = DirectCallUser(
            User(params.calleeId, null, null, null, false),
            DirectCallUserRole.CALLEE
        )
        isLocalVideoEnabled = params.callOptions.videoEnabled
        isLocalAudioEnabled = params.callOptions.audioEnabled
        internalListener?.onCallActivated(this, params.holdActiveCall)
        stateManager = DirectCallStateManager(this, DirectCallIdleState(params.calleeId, dialHandler))
        stateManager.onCreate()
        statsManager.setDialTime()
    }

    /**
     * Sets this object up as the callee from the pushed dial. Remote constraints are applied,
     * which can raise change events, and the state manager restarts in Ringing with the pushed
     * TURN credential. A ringing ack is sent only when the push carries both delivery info and a
     * token, and callId is already set.
     */
    override fun onDialReceived(command: DialPushCommand) {
        Logger.v("[DirectCall] onDialReceived()")
        isVideoCall = command.isVideoCall
        amICallee = true
        myRole = DirectCallUserRole.CALLEE
        caller = command.caller
        callee = command.callee
        customItemsBacking = command.customItems?.toMutableMap()
        setRemoteConstraints(command.constraints)
        remoteCapabilities = command.capabilities
        stateManager = DirectCallStateManager(this, DirectCallRingingState(command.turnCredential))
        stateManager.onCreate()
        val info = command.deliveryInfo
        val shortLivedToken = command.shortLivedToken
        if (info != null && shortLivedToken != null) {
            sendRingingAck(info, shortLivedToken)
        }
    }

    /**
     * Builds an already-ended, canceled call from the server's log. setEndedCall then sets caller
     * and callee again from the same log, so both become null when the log is missing.
     */
    override fun onCancelReceivedWithoutCall(command: CancelPushCommand) {
        Logger.v("[DirectCall] onCancelReceivedWithoutCall()")
        command.endedCallLog?.let { endedCallLog ->
            isVideoCall = endedCallLog.isVideoCall
            caller = endedCallLog.caller
            callee = endedCallLog.callee
            customItemsBacking = endedCallLog.customItems?.toMutableMap()
        }
        setEndedCall(DirectCallEndResult.CANCELED, command.endedCallLog)
        amICallee = true
        myRole = DirectCallUserRole.CALLEE
        stateManager = DirectCallStateManager(this, DirectCallCanceledState())
        stateManager.onCreate()
    }

    /**
     * Sends only the flags that changed since the call options were given. For example, options
     * with audio on, then a mute before callId was known, sends AudioStatusRequest(false) here and
     * no video request. The parked hold request runs last.
     */
    internal fun sendChangedStatus() {
        val callOptions = callOptions ?: return
        val callId = this.callId ?: return
        if (callOptions.audioEnabled != isLocalAudioEnabled) {
            commandSender.send(AudioStatusRequest(callId, isLocalAudioEnabled), null)
        }
        if (callOptions.videoEnabled != isLocalVideoEnabled) {
            commandSender.send(VideoStatusRequest(callId, isLocalVideoEnabled), null)
        }
        lazyHoldRequest?.invoke(false, callId)
        lazyHoldRequest = null
    }

    private fun initSoundManager() {
        soundManager.init()
    }

    internal fun playSound(soundType: SendBirdCall.SoundType) {
        soundManager.playSound(soundType)
    }

    internal fun stopSound(soundType: SendBirdCall.SoundType) {
        soundManager.stopSound(soundType)
    }

    internal fun releaseSoundManager() {
        soundManager.release()
    }

    internal fun updateStartedAt() {
        Logger.v("${tag()}updateStartedAt()")
        this.startedAt = System.currentTimeMillis()
    }

    /**
     * Fixes the duration once the call has started. For example, startedAt 10_000 and endedAt
     * 70_500 give 60_500. max() keeps the value from going negative if the clock moves backwards.
     */
    internal fun updateEndedAt() {
        this.endedAt = System.currentTimeMillis()
        if (startedAt > 0) {
            this.duration = max(endedAt - startedAt, 0L)
        }
        Logger.v("${tag()}updateEndedAt() => duration: $duration")
    }

    /**
     * The first alive request goes out at once (delay 0) and then repeats every ALIVE_INTERVAL.
     * Ticks are skipped while callId is null.
     */
    internal fun startAliveTimer() {
        Logger.v("${tag()}startAliveTimer($ALIVE_INTERVAL)")
        aliveTimer = Timer()
        aliveTimer.schedule(object : TimerTask() {
            override fun run() {
                callId?.let { commandSender.send(AliveRequest(it), null) }
            }
        }, 0, ALIVE_INTERVAL)
    }

    internal fun stopAliveTimer() {
        Logger.v("${tag()}stopAliveTimer()")
        aliveTimer.cancel()
    }

    /**
     * Does nothing without callOptions, which only dial sets. When the request fails or the reply
     * is null, an empty DialResponse is passed together with the error, so the state machine
     * always receives a dial outcome.
     */
    internal fun sendDialRequest(calleeId: String) {
        Logger.v("${tag()}sendDialRequest(calleeId: $calleeId)")
        callOptions?.let { callOptions ->
            val request = DialRequest(
                calleeId,
                isVideoCall,
                callOptions.audioEnabled,
                callOptions.videoEnabled,
                customItemsBacking,
                localCapabilities,
                sendBirdChatOptions
            )
            commandSender.send(request) { command, e ->
                if (command != null && e == null) {
                    stateManager.handleReceivedCommand(command)
                } else {
                    stateManager.handleReceivedCommand(DialResponse(), e)
                }
            }
        }
    }

    /**
     * Skipped while callId is null, because the ack has to name the call.
     */
    internal fun sendRingingAck(deliveryInfo: DeliveryInfo, shortLivedToken: String) {
        callId?.let {
            commandSender.send(DialReceivedRequest(it, deliveryInfo, shortLivedToken), null)
        }
    }

    /**
     * Needs both callOptions from accept() and a known callId; otherwise nothing is sent. Failures
     * reach the state machine as an empty AcceptResponse with the error.
     */
    internal fun sendAcceptRequest() {
        Logger.v("${tag()}sendAcceptRequest()")
        callOptions?.let { callOptions ->
            callId?.let { callId ->
                val request = AcceptRequest(
                    callId,
                    callOptions.audioEnabled,
                    callOptions.videoEnabled,
                    localCapabilities,
                )
                commandSender.send(request) { command, e ->
                    if (command != null && e == null) {
                        stateManager.handleReceivedCommand(command)
                    } else {
                        stateManager.handleReceivedCommand(AcceptResponse(), e)
                    }
                }
            }
        }
    }

    /**
     * The call is marked ended locally before the request goes out. The peer connection is closed
     * once any reply or error comes back.
     */
    internal fun sendBaseEndRequest(request: BaseEndRequest) {
        Logger.v("${tag()}sendBaseEndRequest() ${request::class.java.simpleName}")
        setLocalEndedCall(request.getEndResult())
        commandSender.send(request) { _, _ ->
            closePeerConnectionClient()
        }
    }

    /**
     * Only the caller side creates offers; the callee answers them.
     */
    internal fun createOffer(isIceRestart: Boolean) {
        Logger.v("${tag()}createOffer(isIceRestart: $isIceRestart)")
        if (!amICallee) {
            activePeerConnectionClient?.createOffer()
        }
    }

    /**
     * An empty or null SDP is ignored. The target client is found by id or created, and a new
     * client becomes PREPARING if an ACTIVE one already exists.
     */
    internal fun setRemoteDescription(
        type: SessionDescription.Type,
        sdp: String?,
        peerConnectionId: String?
    ) {
        Logger.d("${tag()}setRemoteDescription(type: ${type.canonicalForm()})")
        if (sdp.isNullOrEmpty()) return
        val sessionDescription = SessionDescription(type, sdp)
        val peerConnectionClient =
            findPeerConnectionClientById(peerConnectionId) ?: createOrGetPeerConnectionClient(
                peerConnectionId
            )
        peerConnectionClient.setRemoteDescription(sessionDescription)
    }

    /**
     * Creates the client if needed, so a candidate that arrives before the SDP still lands on the
     * right connection.
     */
    internal fun addRemoteIceCandidate(candidate: IceCandidate, peerConnectionId: String?) {
        val peerConnectionClient =
            findPeerConnectionClientById(peerConnectionId) ?: createOrGetPeerConnectionClient(
                peerConnectionId
            )
        peerConnectionClient.addRemoteIceCandidate(candidate)
    }

    internal fun removeRemoteIceCandidates(iceCandidates: Array<IceCandidate>, peerConnectionId: String?) {
        val peerConnectionClient =
            findPeerConnectionClientById(peerConnectionId) ?: createOrGetPeerConnectionClient(
                peerConnectionId
            )
        peerConnectionClient.removeRemoteIceCandidates(iceCandidates)
    }

    /**
     * The end result is recorded before the close, so the call log built in setLocalEndedCall says
     * DIAL_FAILED.
     */
    internal fun onDialFailed() {
        Logger.v("${tag()}onDialFailed()")
        setLocalEndedCall(DirectCallEndResult.DIAL_FAILED)
        close()
    }

    internal fun abort() {
        Logger.v("${tag()}abort()")
        setLocalEndedCall(DirectCallEndResult.CANCELED)
        close()
    }

    /**
     * Besides the peer connection, every recorder still RECORDING is stopped and reported to the
     * server as NONE.
     */
    internal fun close() {
        Logger.v("${tag()}close()")
        closePeerConnectionClient()
        recorders.filter { it.state == Recorder.State.RECORDING }.forEach { recorder ->
            recorder.stop()
            commandSender.send(
                RecordingStatusRequest(
                    recorder.callId, recorder.recordingId, recorder.recordingOptions.recordingType,
                    RecordingStatus.NONE
                ),
                null
            )
        }
    }

    /**
     * Goes through the setters, so non-null users are also copied into statsManager.
     */
    internal fun setCallUser(caller: DirectCallUser?, callee: DirectCallUser?) {
        this.caller = caller
        this.callee = callee
    }

    /**
     * Any earlier stats timer is cancelled first. Stats are sampled at once and then every
     * statsMeasureInterval seconds, so 3 gives a 3_000 ms period. statsManager itself is passed to
     * getStats.
     */
    internal fun startStatsTimer() {
        stopStatsTimer()
        statsTimer = Timer()
        statsTimer?.schedule(object : TimerTask() {
            override fun run() {
                activePeerConnectionClient?.let {
                    it.peerConnection?.getStats(statsManager)
                }
            }
        }, 0, statsMeasureInterval.toLong() * 1000)
    }

    internal fun stopStatsTimer() {
        if (statsTimer != null) {
            statsTimer?.cancel()
            statsTimer = null
        }
    }

    internal fun dispatchEvent(type: DirectCallEventType) {
        dispatchEvent(type, null)
    }

    /**
     * RINGING returns early after reaching internalListener. ENDED runs endListener synchronously
     * before the user callback is posted. The custom-item and settings events reach the listener
     * only while the call is ongoing, while recording-status and dial-received events are not
     * gated that way.
     */
    private fun dispatchEvent(
        type: DirectCallEventType,
        customItemKeys: List<String>?
    ) {
        Logger.v("${tag()}dispatchEvent(type: $type), mListener = $listener")
        if (type == DirectCallEventType.RINGING) {
            internalListener?.onCallRinging(this)
            return
        }
        if (type == DirectCallEventType.ENDED) {
            endListener?.invoke(this)
        }
        when (type) {
            DirectCallEventType.ESTABLISHED -> {
                Logger.i("${tag()}onEstablished()")
                SendBirdCall.runOnThreadOption { listener?.onEstablished(this) }
            }
            DirectCallEventType.CONNECTED -> {
                Logger.i("${tag()}onConnected()")
                SendBirdCall.runOnThreadOption { listener?.onConnected(this) }
            }
            DirectCallEventType.RECONNECTING -> {
                Logger.i("${tag()}onReconnecting()")
                SendBirdCall.runOnThreadOption { listener?.onReconnecting(this) }
            }
            DirectCallEventType.RECONNECTED -> {
                Logger.i("${tag()}onReconnected()")
                SendBirdCall.runOnThreadOption { listener?.onReconnected(this) }
            }
            DirectCallEventType.ENDED -> {
                // The log level depends on the end result: failure results are logged as errors,
                // TIMED_OUT as a warning, and the rest as info.
                when (endResult) {
                    DirectCallEndResult.CONNECTION_LOST,
                    DirectCallEndResult.UNKNOWN,
                    DirectCallEndResult.DIAL_FAILED,
                    DirectCallEndResult.ACCEPT_FAILED,
                    -> Logger.e("${tag()}onEnded() => ${endResult.toString().uppercase(Locale.getDefault())}")
                    DirectCallEndResult.TIMED_OUT ->
                        Logger.w("${tag()}onEnded() => ${endResult.toString().uppercase(Locale.getDefault())}")
                    else ->
                        Logger.i("${tag()}onEnded() => ${endResult.toString().uppercase(Locale.getDefault())}")
                }
                // Stops this call's scheduled executor, cancelling its queued tasks and
                // interrupting running ones, before the listener hears about the end.
                scheduledExecutorService.shutdownNow()
                SendBirdCall.runOnThreadOption { listener?.onEnded(this) }
            }
            DirectCallEventType.UPDATE_CUSTOM_ITEMS -> {
                Logger.i("${tag()}onCustomItemsUpdated()")
                if (isOngoing) {
                    SendBirdCall.runOnThreadOption {
                        listener?.onCustomItemsUpdated(
                            this,
                            customItemKeys ?: emptyList()
                        )
                    }
                }
            }
            DirectCallEventType.DELETE_CUSTOM_ITEMS -> {
                Logger.i("${tag()}onCustomItemsDeleted()")
                if (isOngoing) {
                    SendBirdCall.runOnThreadOption {
                        listener?.onCustomItemsDeleted(
                            this,
                            customItemKeys ?: emptyList()
                        )
                    }
                }
            }
            DirectCallEventType.REMOTE_VIDEO_SETTINGS_CHANGED -> {
                Logger.i("${tag()}onRemoteVideoSettingsChanged(isEnabled: $isRemoteVideoEnabled)")
                if (isOngoing) {
                    SendBirdCall.runOnThreadOption { listener?.onRemoteVideoSettingsChanged(this) }
                }
            }
            DirectCallEventType.LOCAL_VIDEO_SETTINGS_CHANGED -> {
                Logger.i("${tag()}onLocalVideoSettingsChanged(isEnabled: $isLocalVideoEnabled)")
                if (isOngoing) {
                    SendBirdCall.runOnThreadOption { listener?.onLocalVideoSettingsChanged(this) }
                }
            }
            DirectCallEventType.REMOTE_AUDIO_SETTINGS_CHANGED -> {
                Logger.i("${tag()}onRemoteAudioSettingsChanged(isEnabled: $isRemoteAudioEnabled)")
                if (isOngoing) {
                    SendBirdCall.runOnThreadOption { listener?.onRemoteAudioSettingsChanged(this) }
                }
            }
            DirectCallEventType.REMOTE_RECORDING_STATUS_CHANGED -> {
                Logger.i("${tag()}onRemoteRecordingStatusChanged(remoteRecordingStatus: $remoteRecordingStatus)")
                SendBirdCall.runOnThreadOption { listener?.onRemoteRecordingStatusChanged(this) }
            }
            DirectCallEventType.CALLEE_DIAL_RECEIVED -> {
                // Later duplicates are dropped, so only the first dial-received push reaches the
                // listener.
                if (isDialReceiveEventCommandProcessed) return
                isDialReceiveEventCommandProcessed = true
                SendBirdCall.runOnThreadOption {
                    listener?.onCalleeDialReceived(this)
                }
            }
            else -> {}
        }
    }

    /**
     * Dropped when ignoreInitialSdp is set and the id is null or empty, or when callId is still
     * null. The retry counter starts at 0.
     */
    internal fun sendOffer(sdp: String, peerConnectionId: String?) {
        Logger.v("${tag()}sendOfferRequest()")
        if (ignoreInitialSdp && peerConnectionId.isNullOrEmpty()) {
            Logger.e("${tag()} offer ignored")
            return
        }
        callId?.let {
            sendOfferRequest(OfferRequest(it, sdp, peerConnectionId), 0)
        }
    }

    /**
     * Both success and failure replies go to the state machine. A failure passes the possibly null
     * command along with the error.
     */
    private fun sendOfferRequest(request: OfferRequest, retryCounter: Int) {
        commandSender.send(request) { command, e ->
            if (command != null && e == null) {
                stateManager.handleReceivedCommand(command)
            } else {
                stateManager.handleReceivedCommand(command, e)
            }
        }
    }

    /**
     * Filters the same way as sendOffer before sending the answer.
     */
    internal fun sendAnswer(sdp: String, peerConnectionId: String?) {
        Logger.v("${tag()}sendAnswerRequest()")
        if (ignoreInitialSdp && peerConnectionId.isNullOrEmpty()) {
            Logger.e("${tag()} answer ignored")
            return
        }
        callId?.let {
            sendAnswerRequest(AnswerRequest(it, sdp, peerConnectionId), 0)
        }
    }

    private fun sendAnswerRequest(request: AnswerRequest, retryCounter: Int) {
        commandSender.send(request) { command, e ->
            if (command != null && e == null) {
                stateManager.handleReceivedCommand(command)
            } else {
                stateManager.handleReceivedCommand(command, e)
            }
        }
    }

    /**
     * Copies the WebRTC candidate into the model Candidate (sdp, mline index, mid) and tags it
     * with the peerConnectionId it belongs to.
     */
    internal fun sendCandidateRequest(candidate: IceCandidate, peerConnectionId: String?) {
        Logger.v("${tag()}sendCandidateRequest()")
        callId?.let {
            val request = CandidateRequest(
                it,
                Candidate(candidate.sdp, candidate.sdpMLineIndex, candidate.sdpMid),
                peerConnectionId
            )
            commandSender.send(request, null)
        }
    }

    /**
     * Every removed candidate is converted, even if callId later turns out to be null and nothing
     * is sent.
     */
    internal fun sendRemoveCandidatesRequest(removeCandidates: Array<IceCandidate>, peerConnectionId: String?) {
        Logger.v("${tag()}sendRemoveCandidatesRequest()")
        val candidates: MutableList<Candidate> = ArrayList()
        for (candidate in removeCandidates) {
            candidates.add(Candidate(candidate.sdp, candidate.sdpMLineIndex, candidate.sdpMid))
        }
        callId?.let {
            val request = RemoveCandidatesRequest(it, candidates, peerConnectionId)
            commandSender.send(request, null)
        }
    }

    /**
     * Null constraints leave both remote flags as they are. Otherwise each setter raises its own
     * change event if the value flips.
     */
    internal fun setRemoteConstraints(constraints: Constraints?) {
        if (constraints != null) {
            isRemoteAudioEnabled = constraints.audioConstraints
            isRemoteVideoEnabled = constraints.videoConstraints
        }
    }

    /**
     * Null and empty ids count as the same id. For example, an id of "" matches a client whose
     * peerConnectionId is null. Other ids must match exactly, and the first match wins.
     */
    internal fun findPeerConnectionClientById(id: String?): PeerConnectionClient? {
        return peerConnectionClients.find { peerConnectionClient ->
            if (id.isNullOrEmpty() && peerConnectionClient.peerConnectionId.isNullOrEmpty()) {
                return@find true
            }
            id == peerConnectionClient.peerConnectionId
        }
    }

    internal val activePeerConnectionClient: PeerConnectionClient?
        get() = findPeerConnectionClientByStatus(PeerConnectionClientStatus.ACTIVE)

    internal fun findPeerConnectionClientByStatus(
        status: PeerConnectionClientStatus
    ): PeerConnectionClient? {
        return peerConnectionClients.find {
            it.status == status
        }
    }

    /**
     * Returns the existing client for the id if there is one. Otherwise it builds a new client
     * that is ACTIVE when none is active, or else PREPARING and sharing the active client's EGL
     * context. A new PREPARING client closes every other PREPARING client and marks it INACTIVE,
     * with its events cleared. Call options are applied only to a new ACTIVE client.
     */
    internal fun createOrGetPeerConnectionClient(id: String?): PeerConnectionClient {
        Logger.d("${tag()}createPeerConnectionClient(id: $id)")
        val existingClient = findPeerConnectionClientById(id)
        if (existingClient != null) return existingClient
        val activeClient = activePeerConnectionClient
        val peerConnectionClient = PeerConnectionClient(
            context,
            isVideoCall,
            !amICallee,
            if (activeClient != null) PeerConnectionClientStatus.PREPARING else PeerConnectionClientStatus.ACTIVE,
            id,
            activeClient?.eglBase,
        )
        if (activeClient != null) {
            peerConnectionClients.forEach {
                if (it.status == PeerConnectionClientStatus.PREPARING && it.peerConnectionId != id) {
                    it.peerConnectionClientEvent = null
                    it.close()
                    it.status = PeerConnectionClientStatus.INACTIVE
                }
            }
            peerConnectionClient.peerConnectionClientEvent =
                this.getPreparingPeerConnectionClientEvent()
        } else {
            peerConnectionClient.peerConnectionClientEvent =
                this.getActivePeerConnectionClientEvent()
        }
        peerConnectionClients.add(peerConnectionClient)
        if (peerConnectionClient.status == PeerConnectionClientStatus.ACTIVE) {
            setCallOptions(peerConnectionClient)
        }
        return peerConnectionClient
    }

    /**
     * Runs on the UI thread. It does nothing if callOptions has not been set yet.
     */
    internal fun setCallOptions(peerConnectionClient: PeerConnectionClient) {
        SendBirdCall.runOnUIThread {
            callOptions?.let {
                peerConnectionClient.setAudioEnabled(it.audioEnabled)
                peerConnectionClient.setVideoEnabled(it.videoEnabled, false)
            }
        }
    }

    /**
     * Audio device changes are sent on to the listener through onAudioDeviceChanged. The dialing
     * sound plays only if the state machine is in the Dialing state when this UI task runs.
     */
    internal fun startAudioManager() {
        SendBirdCall.runOnUIThread {
            activePeerConnectionClient?.let { client ->
                client.startAudioManager(isVideoCall) { currentAudioDevice, availableAudioDevices ->
                    onAudioDeviceChanged(currentAudioDevice, availableAudioDevices)
                }
                if (stateManager.currentState is DirectCallDialingState) {
                    playSound(SendBirdCall.SoundType.DIALING)
                }
            }
        }
    }

    /**
     * Returns an empty list when there is no credential or no URLs. When both sides support
     * TURN_CHANGED, only the first URL is used; for example, URLs [a, b, c] give one server for a
     * instead of three.
     */
    private fun createIceServers(): MutableList<org.webrtc.PeerConnection.IceServer> {
        val iceServers = mutableListOf<org.webrtc.PeerConnection.IceServer>()
        turnCredential?.let { credential ->
            val userName = credential.userName
            val credentialString = credential.password
            val turnUrls = credential.turnUrls
            val supportTurnChanged =
                localCapabilities.contains(Capability.TURN_CHANGED) && remoteCapabilities.contains(
                    Capability.TURN_CHANGED
                )
            if (turnUrls.isNotEmpty()) {
                if (supportTurnChanged) {
                    // Only the first TURN server is used when the peer supports TURN changes.
                    val iceServer = org.webrtc.PeerConnection.IceServer.builder(turnUrls[0])
                        .setUsername(userName)
                        .setPassword(credentialString)
                        .createIceServer()
                    iceServers.add(iceServer)
                } else {
                    for (url in turnUrls) {
                        val iceServer = org.webrtc.PeerConnection.IceServer.builder(url)
                            .setUsername(userName)
                            .setPassword(credentialString)
                            .createIceServer()
                        iceServers.add(iceServer)
                    }
                }
            }
        }
        return iceServers
    }

    /**
     * The credential is stored for later createIceServers calls, including TURN changes. The
     * policy defaults to ALL, and the test flag forces RELAY. Only the ACTIVE client is
     * reconfigured.
     */
    internal fun setPeerConnectionClientConfiguration(turnCredential: TurnCredential?) {
        this.turnCredential = turnCredential
        var transportPolicy = turnCredential?.transportPolicy ?: TransportPolicy.ALL
        if (TURN_ONLY_MODE_FOR_TEST) {
            transportPolicy = TransportPolicy.RELAY
        }
        activePeerConnectionClient?.setConfiguration(createIceServers(), transportPolicy)
    }

    /**
     * endedBy becomes the local user. A call that never started gets startedAt = endedAt = now and
     * a duration of 0. If it did start, endedAt and duration are whatever updateEndedAt stored
     * last. The log is built only once, and a missing endedBy becomes an empty user id.
     */
    internal fun setLocalEndedCall(endResult: DirectCallEndResult) {
        Logger.v("${tag()}setLocalEndedCall(endResult: $endResult)")
        this.endResult = endResult
        endedBy = localUser
        if (startedAt == 0L) {
            updateStartedAt()
            endedAt = startedAt
            duration = 0L
        }
        if (callLog == null) {
            val users: MutableList<DirectCallUser> = ArrayList()
            callee?.let { users.add(it) }
            caller?.let { users.add(it) }
            callLog = DirectCallLog(
                callId,
                startedAt,
                endedAt,
                duration,
                myRole,
                endedBy?.userId ?: "",
                users,
                this.endResult,
                isVideoCall,
                customItemsBacking,
                false
            )
        }
    }

    /**
     * Takes the whole end state from the server's log. A null log clears callLog, endedBy, caller
     * and callee, and sets the duration to 0.
     */
    internal fun setEndedCall(endResult: DirectCallEndResult, endedCallLog: DirectCallLog?) {
        Logger.v("${tag()}setEndedCall(endResult: $endResult, duration: ${endedCallLog?.duration})")
        callLog = endedCallLog
        this.endResult = endResult
        endedBy = endedCallLog?.endedBy
        duration = endedCallLog?.duration ?: 0
        caller = endedCallLog?.caller
        callee = endedCallLog?.callee
    }

    /**
     * If there is no ACTIVE client or it is already closed, the state machine is told at once that
     * the connection is closed. Otherwise the client is closed and its audio manager is stopped on
     * the UI thread.
     */
    private fun closePeerConnectionClient() {
        val peerConnectionClient = activePeerConnectionClient
        if (peerConnectionClient != null && !peerConnectionClient.isClosed()) {
            Logger.v("${tag()}closePeerConnectionClient()")
            peerConnectionClient.close()
            SendBirdCall.runOnUIThread {
                peerConnectionClient.stopAudioManager()
            }
        } else {
            stateManager.onPeerConnectionClosed()
        }
    }

    /**
     * Skipped unless the snapshot is strictly newer than the last applied change. A remote key
     * counts as updated if it is new or its value differs, and a local key missing remotely counts
     * as deleted. For example, local {a:1, b:2} against remote {a:1, b:3, c:4} gives updated [b,
     * c] and deleted [].
     */
    private fun applyCustomItemSnapshot(snapshot: CustomItemSnapshot?) {
        if (snapshot == null) return
        Logger.v("[DirectCall] applyCustomItemSnapshot() current custom item: $customItemsBacking, snapshot: ${snapshot.customItems}")
        if (customItemsLastAffectedAt >= snapshot.affectedAt) {
            Logger.v("[DirectCall] applyCustomItemSnapshot() current custom item is up to date.")
            return
        }

        val remoteCustomItems = snapshot.customItems ?: emptyMap()
        val localCustomItems = customItems

        val updatedKeys = mutableListOf<String>()
        val remainingKeys = localCustomItems.keys.toMutableSet()

        for (key in remoteCustomItems.keys) {
            if (remainingKeys.contains(key)) {
                val newValue = remoteCustomItems[key]
                val oldValue = localCustomItems[key]
                if (!TextUtils.equals(newValue, oldValue)) {
                    updatedKeys.add(key)
                }
                remainingKeys.remove(key)
            } else {
                updatedKeys.add(key)
            }
        }

        val deletedKeys: List<String> = ArrayList(remainingKeys)

        // The new items are stored before the events fire, so listeners that read customItems see
        // the snapshot values.
        setCustomItems(remoteCustomItems, snapshot.affectedAt)

        if (updatedKeys.isNotEmpty()) {
            dispatchEvent(DirectCallEventType.UPDATE_CUSTOM_ITEMS, updatedKeys)
        }
        if (deletedKeys.isNotEmpty()) {
            dispatchEvent(DirectCallEventType.DELETE_CUSTOM_ITEMS, deletedKeys)
        }
    }

    /**
     * Only a strictly older timestamp is dropped. With a last change at 200, an update at 150 is
     * ignored, while one at 200 is applied. A null map clears the cache.
     */
    private fun setCustomItems(customItems: Map<String, String>?, affectedAt: Long) {
        if (customItemsLastAffectedAt > affectedAt) return
        customItemsBacking = customItems?.toMutableMap()
        customItemsLastAffectedAt = affectedAt
    }

    /**
     * Ignored unless both sides support TURN_CHANGED. The credential is stored even if it is null.
     * The event id names the peer connection, which becomes PREPARING when an ACTIVE one exists,
     * and the caller side then makes a fresh offer on it.
     */
    internal fun onTurnChangedReceived(turnCredential: TurnCredential?, eventId: String) {
        Logger.d("${tag()}onTurnChangedReceived(turnUrl: ${turnCredential?.turnUrls}, eventId: $eventId)")
        val supportTurnChanged =
            localCapabilities.contains(Capability.TURN_CHANGED) && remoteCapabilities.contains(
                Capability.TURN_CHANGED
            )
        if (!supportTurnChanged) {
            Logger.d("${tag()}turn_changed is not supported. local capabilities: $localCapabilities, remote capabilities: $remoteCapabilities")
            return
        }
        this.turnCredential = turnCredential
        turnCredential?.let {
            val peerConnectionClient = createOrGetPeerConnectionClient(eventId)
            peerConnectionClient.setConfiguration(createIceServers(), it.transportPolicy)
            if (!amICallee) {
                peerConnectionClient.createOffer()
            }
        }
    }

    /**
     * Replaces holdedBy with the given set. Going from empty to non-empty stops any screen share
     * and holds the media. Going from non-empty to empty unholds, restoring the stored local audio
     * and video flags. The listener is notified every time, even when nothing changed.
     */
    internal fun onHoldEvent(
        isLocalUser: Boolean,
        isUserOnHold: Boolean,
        holdedBy: Set<String>,
    ) {
        Logger.d("${tag()}onHoldEvent(isLocalUser: $isLocalUser, isUserOnHold: $isUserOnHold, holdedBy: $holdedBy)")
        val preHoldedByEmpty = this.holdedBy.isEmpty()
        val newHoldedByIsNotEmpty = preHoldedByEmpty && holdedBy.isNotEmpty()
        val preHoldedByIsNotEmpty = this.holdedBy.isNotEmpty()
        val newHoldedByEmpty = holdedBy.isEmpty()
        this.holdedBy.clear()
        this.holdedBy.addAll(holdedBy)
        if (newHoldedByIsNotEmpty) {
            stopScreenShare(null)
            activePeerConnectionClient?.hold()
        }
        if (preHoldedByIsNotEmpty && newHoldedByEmpty) {
            activePeerConnectionClient?.unhold(isLocalAudioEnabled, isLocalVideoEnabled)
        }
        SendBirdCall.runOnThreadOption {
            listener?.onUserHoldStatusChanged(this, isLocalUser, isUserOnHold)
        }
    }

    internal fun tag(): String {
        return if (amICallee) {
            "[DirectCall][Callee][${localUser?.userId} "
        } else {
            "[DirectCall][Caller][$callId] "
        }
    }

    /**
     * A null snapshot is ignored. The remote recording status is RECORDING exactly when the
     * snapshot carries a recording entry.
     */
    override fun onSnapshotReceived(snapshot: DirectCallSnapshot?) {
        if (snapshot == null) return
        isRemoteAudioEnabled = snapshot.isAudioEnabled
        isRemoteVideoEnabled = snapshot.isVideoEnabled
        applyCustomItemSnapshot(snapshot.customItemSnapshot)
        remoteRecordingStatus =
            if (snapshot.recordingSnapshot != null) {
                RecordingStatus.RECORDING
            } else {
                RecordingStatus.NONE
            }
    }

    /**
     * Media and recording pushes update the remote properties. Custom-item pushes without items or
     * keys are ignored. A relayed hold push adds or removes the remote user id locally, while
     * other hold pushes take the server's list. Commands not handled here go to the state machine.
     */
    override fun onEvent(command: Command) {
        Logger.v("${tag()}onEvent(command: ${command::class.java.simpleName})")
        when (command) {
            is VideoStatusPushCommand -> isRemoteVideoEnabled = command.isEnabled
            is AudioStatusPushCommand -> isRemoteAudioEnabled = command.isEnabled
            is RecordingStatusPushCommand -> remoteRecordingStatus = command.recordingStatus
            is UpdateCustomItemsPushCommand -> {
                if (command.customItems == null || command.updatedKeys.isNullOrEmpty()) return
                setCustomItems(command.customItems, command.affectedAt)
                dispatchEvent(
                    DirectCallEventType.UPDATE_CUSTOM_ITEMS,
                    command.updatedKeys
                )
            }
            is DeleteCustomItemsPushCommand -> {
                if (command.customItems == null || command.deletedKeys.isNullOrEmpty()) return
                setCustomItems(command.customItems, command.affectedAt)
                dispatchEvent(
                    DirectCallEventType.DELETE_CUSTOM_ITEMS,
                    command.deletedKeys
                )
            }
            is OtherDeviceDeclinedPushCommand -> stateManager.handleReceivedCommand(command.declineResponse)
            is TurnChangedPushCommand -> onTurnChangedReceived(
                command.turnCredential,
                command.eventId
            )
            is DialReceivedPushCommand -> {
                dispatchEvent(
                    DirectCallEventType.CALLEE_DIAL_RECEIVED
                )
                // Runs for every dial-received push, even though the event itself reaches the
                // listener only once.
                statsManager.setPostDialDelay()
            }
            is HoldPushCommand -> {
                wasHoldCommandRelayed = command.isRelayed
                val collection: Collection<String> =
                    if (command.isRelayed) {
                        if (command.isPeerOnHold) holdedBy.addIfNotNull(remoteUser?.userId)
                        else holdedBy.removeIfNotNull(remoteUser?.userId)
                        holdedBy
                    } else command.holdedBy
                onHoldEvent(isLocalUser = false, command.isPeerOnHold, collection.toSet())
            }
            else -> stateManager.handleReceivedCommand(command)
        }
    }

    /**
     * Posts to the listener on the option thread and passes it a mutable copy of the device set.
     */
    override fun onAudioDeviceChanged(
        currentAudioDevice: AudioDevice?,
        availableAudioDevices: Set<AudioDevice>
    ) {
        SendBirdCall.runOnThreadOption {
            Logger.i("${tag()}onAudioDeviceChanged(currentAudioDevice: $currentAudioDevice, availableAudioDevices: $availableAudioDevices)")
            listener?.onAudioDeviceChanged(
                this,
                currentAudioDevice,
                availableAudioDevices.toMutableSet()
            )
        }
    }

    /**
     * Stops the current state timer and starts a new one with the given delay.
     */
    internal fun setStateTimerDelay(delayMillis: Long) {
        stateManager.stopStateTimer()
        stateManager.startStateTimer(delayMillis)
    }

    internal fun setCustomVideoCapturer(videoCapturer: VideoCapturer?) {
        activePeerConnectionClient?.setCustomVideoCapturer(videoCapturer)
    }

    /**
     * Simulates a TURN change using only the last TURN URL of the stored credential. It returns
     * false when there is no credential. An empty URL list makes last() throw
     * NoSuchElementException.
     */
    internal fun simulateTurnChanged(eventId: String): Boolean {
        Logger.d("${tag()}simulateTurnChanged(eventId: $eventId)")
        turnCredential?.let {
            val servers = mutableListOf(it.turnUrls.last())
            val turnCredential =
                TurnCredential(servers, it.userName, it.password, it.transportPolicy)
            onTurnChangedReceived(turnCredential, eventId)
            return true
        }
        return false
    }

    internal fun setCustomCommandSender(commandSender: CommandSender) {
        Logger.d("${tag()}setCustomCommandSender(commandSender: $commandSender)")
        this.commandSender = commandSender
    }

    companion object {
        /**
         * 10_000 ms between alive requests.
         */
        private const val ALIVE_INTERVAL = (1000 * 10).toLong()

        /**
         * Checked only in setPeerConnectionClientConfiguration. onTurnChangedReceived uses the
         * credential's own policy instead.
         */
        internal var TURN_ONLY_MODE_FOR_TEST = false

        /**
         * callSummaryMeasureInterval becomes statsMeasureInterval, which is in seconds, and
         * statsInterval becomes the stats sending interval.
         */
        internal fun createDirectCall(
            context: Context,
            commandSender: CommandSender,
            soundManager: SoundManager,
            callId: String?,
            callSummaryMeasureInterval: Int,
            statsInterval: Int,
        ): DirectCallImpl {
            return DirectCallImpl(
                context,
                commandSender,
                soundManager,
                callId,
                callSummaryMeasureInterval,
                statsInterval
            )
        }
    }
}
