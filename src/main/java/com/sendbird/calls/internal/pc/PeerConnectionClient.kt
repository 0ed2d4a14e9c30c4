/*
 * Wraps one WebRTC peer connection for a call. The constructor builds a camera capturer, the proxy
 * sinks and the PeerConnection, and the public methods then route views, devices, recording and
 * screen sharing onto it. When ICE servers are required, remote descriptions and ICE candidates
 * wait in a queue until setConfiguration supplies the servers, and are then replayed in order.
 * Every call into currentState made here is posted to one single-thread executor, so a
 * PeerConnectionState handles them one at a time. Video and audio reach the views and the recorder
 * through proxy sinks, whose targets can be swapped or cleared without changing the sink lists
 * given to PeerConnection.
 */
package com.sendbird.calls.internal.pc

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.projection.MediaProjection
import com.sendbird.calls.AudioDevice
import com.sendbird.calls.CallOptions
import com.sendbird.calls.RecordingOptions
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.SendBirdVideoView
import com.sendbird.calls.VideoDevice
import com.sendbird.calls.handler.CaptureVideoViewHandler
import com.sendbird.calls.handler.CompletionHandler
import com.sendbird.calls.internal.model.TransportPolicy
import com.sendbird.calls.internal.pc.state.PeerConnectionClosedState
import com.sendbird.calls.internal.pc.state.PeerConnectionIdleState
import com.sendbird.calls.internal.pc.state.PeerConnectionState
import com.sendbird.calls.internal.util.Logger
import com.sendbird.calls.internal.util.isVideoCallRequired
import com.sendbird.calls.internal.util.toLogFormat
import java.io.File
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.roundToInt
import org.webrtc.EglBase
import org.webrtc.EglRenderer
import org.webrtc.IceCandidate
import org.webrtc.RtpParameters
import org.webrtc.ScreenCapturerAndroid
import org.webrtc.SessionDescription
import org.webrtc.Size
import org.webrtc.StatsReport
import org.webrtc.VideoCapturer
import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * isInitiator is handed to PeerConnection, and close sets status to INACTIVE. When sharedEglBase
 * is given, this client's EGL context is created to share with it.
 */
internal class PeerConnectionClient(
    private val context: Context,
    private val isVideoCall: Boolean,
    internal val isInitiator: Boolean,
    internal var status: PeerConnectionClientStatus,
    internal var peerConnectionId: String? = null,
    sharedEglBase: EglBase? = null,
    private val isIceServerRequired: Boolean = true,
    internal val useIceRestart: Boolean = true,
    internal val audioDirection: Direction = Direction.SEND_RECV,
    internal val videoDirection: Direction = Direction.SEND_RECV
) {
    /**
     * Runs before every property below, because Kotlin runs property initializers and init blocks
     * in the order they are written.
     */
    init {
        Logger.d("[PeerConnectionClient] init()")
    }

    /**
     * Its context is used to initialize each video view and the recorder's encoders, and it is
     * passed to PeerConnection.
     */
    internal val eglBase = if (sharedEglBase == null) EglBase.create() else EglBase.create(sharedEglBase.eglBaseContext)

    /**
     * Created once by startAudioManager and cleared by stopAudioManager. While it is null, audio
     * device queries return null, an empty set or false.
     */
    private var audioManager: AppRTCAudioManager? = null

    /**
     * Written only by setSwappedFeeds and close. When true, local frames go to the remote view and
     * remote frames go to the local view.
     */
    private var isSwappedFeeds: Boolean = false

    /**
     * Becomes true on the first setConfiguration call when ICE servers are required. Until then,
     * remote signaling waits in signalingQueue.
     */
    private var isIceServerSet: Boolean = false
    /**
     * Each runnable posts one signaling step to stateExecutor. A remote description goes to index
     * 0 and candidates go to the end, so on replay the description is applied before every queued
     * candidate.
     */
    private val signalingQueue: MutableList<Runnable> = mutableListOf()

    /**
     * The setters move a view that is already bound on the other side instead of initializing it
     * again, so one view object is never held in both fields at once.
     */
    internal var localVideoView: SendBirdVideoView? = null
    internal var remoteVideoView: SendBirdVideoView? = null

    /**
     * Holds the last non-null options passed to setCallOptions. resumeVideoCapturer reads its
     * front-camera preference.
     */
    private var callOptions: CallOptions? = null

    /**
     * Changed only through changeState, so no outside code can skip the onDestroy/onCreate pair.
     */
    internal var currentState: PeerConnectionState = PeerConnectionIdleState()
        private set
    /**
     * A single worker thread. State requests and remote ICE changes run here in the order they
     * were posted.
     */
    private val stateExecutor = Executors.newSingleThreadExecutor()

    /**
     * Assigned in the second init block, just before PeerConnection is built with it.
     */
    internal val peerConnectionEventsImpl: PeerConnectionEventsImpl

    /**
     * Sinks handed to PeerConnection. Their targets are the views and may be null, in which case
     * frames stop at the proxy.
     */
    internal val remoteProxyVideoSink = ProxyVideoSink(true)

    private val localProxyVideoSink = ProxyVideoSink(false)

    /**
     * Separate proxies for the recorder, so recording can be attached and detached without
     * affecting what the views show.
     */
    private val remoteVideoRecordingProxy = ProxyVideoSink(true)
    private val localVideoRecordingProxy = ProxyVideoSink(false)

    /**
     * Receive audio sample callbacks from PeerConnection. Their targets are the recorder's
     * callbacks, or the wrapper set by setRemoteSamplesReadyCallback.
     */
    private val remoteAudioRecordingProxy = ProxyAudioSamplesReadyCallback(true)
    private val localAudioRecordingProxy = ProxyAudioSamplesReadyCallback(false)

    /**
     * Creates capturers and reports whether the current camera faces front, which decides
     * mirroring.
     */
    internal val cameraManager: CameraManager = CameraManager(context)
    /**
     * Assigned once in the second init block, after all property initializers have run.
     */
    val peerConnection: PeerConnection

    /**
     * The state that handles the offer is whichever one is current when the task runs on the
     * executor, not when this method is called.
     */
    internal fun createOffer() {
        Logger.v("[PeerConnectionClient] createOffer()")
        stateExecutor.execute {
            currentState.createOffer(this)
        }
    }

    internal fun setRemoteDescription(sdp: SessionDescription) {
        Logger.v("[PeerConnectionClient] setRemoteDescription(${sdp.toLogFormat()}) isIceServerSet: $isIceServerSet")
        // Wrapping the executor post in a Runnable lets the same step either run now or wait in
        // signalingQueue.
        val setRemoteDescription = Runnable {
            stateExecutor.execute {
                // OFFER goes to setOffer, and every other type, answers included, goes to
                // setAnswer.
                if (sdp.type == SessionDescription.Type.OFFER) {
                    currentState.setOffer(this, sdp)
                } else {
                    currentState.setAnswer(this, sdp)
                }
            }
        }
        // Proceeds at once when ICE servers are not required or have already been set.
        if (!isIceServerRequired or isIceServerSet) {
            setRemoteDescription.run()
        } else {
            // Inserted at the head so that, when replayed, the remote description is set before
            // any queued ICE candidate is added.
            signalingQueue.add(0, setRemoteDescription)
        }
    }

    /**
     * Skips the state machine and hands the candidate straight to PeerConnection on the executor.
     * While servers are pending it is queued at the tail, which keeps arrival order.
     */
    internal fun addRemoteIceCandidate(candidate: IceCandidate) {
        Logger.d("[PeerConnectionClient] addRemoteIceCandidate() isIceServerSet: $isIceServerSet")
        val addRemoteIceCandidate = Runnable {
            stateExecutor.execute {
                peerConnection.addRemoteIceCandidate(candidate)
            }
        }
        if (!isIceServerRequired or isIceServerSet) {
            addRemoteIceCandidate.run()
        } else {
            signalingQueue.add(addRemoteIceCandidate)
        }
    }

    /**
     * Uses the same queuing rule as addRemoteIceCandidate, so a removal cannot run ahead of an add
     * that was queued before it.
     */
    internal fun removeRemoteIceCandidates(iceCandidates: Array<IceCandidate>) {
        Logger.d("[PeerConnectionClient] removeRemoteIceCandidates() isIceServerSet: $isIceServerSet")
        val removeRemoteIceCandidates = Runnable {
            stateExecutor.execute {
                peerConnection.removeRemoteIceCandidates(iceCandidates)
            }
        }
        if (!isIceServerRequired or isIceServerSet) {
            removeRemoteIceCandidates.run()
        } else {
            signalingQueue.add(removeRemoteIceCandidates)
        }
    }

    /**
     * Always passes the servers and policy to PeerConnection. Only on the first call where servers
     * are required does it replay the queue in order, clear it and mark servers as set. For
     * example, a queue of [offer, candA, candB] becomes three executor tasks in that order, which
     * run on the executor thread rather than here.
     */
    internal fun setConfiguration(iceServers: List<org.webrtc.PeerConnection.IceServer>, transportPolicy: TransportPolicy) {
        Logger.d("[PeerConnectionClient] setConfiguration() ${signalingQueue.size}")
        peerConnection.setConfiguration(iceServers, transportPolicy)
        if (isIceServerRequired and !isIceServerSet) {
            for (runnable in signalingQueue) {
                runnable.run()
            }
            signalingQueue.clear()
            // Set after draining, so later calls leave the queue alone and new signaling runs
            // immediately.
            isIceServerSet = true
        }
    }

    /**
     * Null leaves the earlier options and media settings as they were. Otherwise it adapts output
     * size and fps, rebinds both views, applies video as an initial value, sets audio, and flips
     * the camera once if its facing differs from frontCamera. An unknown facing (null) skips the
     * flip.
     */
    fun setCallOptions(callOptions: CallOptions?) {
        if (callOptions == null) {
            return
        }
        this.callOptions = callOptions
        peerConnection.adaptVideoOutput(callOptions.videoWidth, callOptions.videoHeight, callOptions.videoFps)
        setLocalVideoView(callOptions.localVideoView)
        setRemoteVideoView(callOptions.remoteVideoView)
        // The true argument marks this as the initial value. This is the only place in this class
        // that passes true.
        setVideoEnabled(callOptions.videoEnabled, true)
        setAudioEnabled(callOptions.audioEnabled)
        if (cameraManager.isFrontCamera() != null && cameraManager.isFrontCamera() != callOptions.frontCamera) {
            switchCamera(null)
        }
    }

    /**
     * Changes only the adapted width and height; no fps is passed, unlike in setCallOptions.
     */
    fun setVideoResolution(resolution: Resolution) {
        Logger.d("[PeerConnectionClient] setVideoResolution(resolution: $resolution)")
        peerConnection.adaptVideoOutput(resolution.width, resolution.height)
    }

    fun setVideoEnabled(isEnabled: Boolean, isInitialValue: Boolean): Boolean {
        return peerConnection.setVideoEnabled(isEnabled, cameraManager.cameraState, isInitialValue)
    }

    fun setAudioEnabled(isEnabled: Boolean): Boolean {
        return peerConnection.setAudioEnabled(isEnabled)
    }

    /**
     * Null detaches and releases the current local view. A view that is already the remote view is
     * moved over without release or init, and the remote side loses it. Any other view is
     * released, the old local view is released, and the new one is initialized with eglBase's
     * context. Then mirroring is set from the camera, and the capturer is started if video is
     * enabled.
     */
    fun setLocalVideoView(videoView: SendBirdVideoView?) {
        Logger.d("[PeerConnectionClient] setLocalVideoView($videoView)")
        if (videoView == null) {
            localProxyVideoSink.setTarget(null)
            localVideoView?.release()
            localVideoView = null
            return
        }
        if (videoView === remoteVideoView) {
            localVideoView = videoView
            remoteVideoView = null
            remoteProxyVideoSink.setTarget(null)
        } else {
            // The sink is detached before the views are released, so it is not pointing at a view
            // while that view is torn down.
            localProxyVideoSink.setTarget(null)
            videoView.release()
            localVideoView?.release()
            localVideoView = videoView
            videoView.init(eglBase.eglBaseContext, null)
        }
        setMirror(localVideoView, true)
        localProxyVideoSink.setTarget(localVideoView)

        // Covers a view that is set after video was already enabled.
        if (peerConnection.isVideoEnabled) {
            peerConnection.startVideoCapturer()
        }
    }

    /**
     * Works like setLocalVideoView for the remote side, except that mirroring is always off and
     * the capturer is not started.
     */
    fun setRemoteVideoView(videoView: SendBirdVideoView?) {
        Logger.d("[PeerConnectionClient] setRemoteVideoView($videoView)")
        if (videoView == null) {
            remoteProxyVideoSink.setTarget(null)
            remoteVideoView?.release()
            remoteVideoView = null
            return
        }
        if (videoView === localVideoView) {
            remoteVideoView = videoView
            localVideoView = null
            localProxyVideoSink.setTarget(null)
        } else {
            remoteProxyVideoSink.setTarget(null)
            videoView.release()
            remoteVideoView?.release()
            remoteVideoView = videoView
            videoView.init(eglBase.eglBaseContext, null)
        }
        setMirror(remoteVideoView, false)
        remoteProxyVideoSink.setTarget(remoteVideoView)
    }

    /**
     * Declared above the second init block because Kotlin initializes in textual order. Below it,
     * this value would not yet be set when PeerConnection is built. Only the codec names and the
     * two directions are named here.
     */
    private val peerConnectionParameter =
        PeerConnectionParameters(
            this.isVideoCall,
            0,
            "VP8",
            true,
            false,
            0,
            "OPUS",
            false, false, false, false, false, false,
            audioDirection,
            videoDirection
        )

    /**
     * Receives local descriptions, local ICE candidates, errors and video settings changes from
     * PeerConnectionEventsImpl. When null, those events are only logged.
     */
    internal var peerConnectionClientEvent: PeerConnectionClientEvent? = null

    /**
     * Prefers a capturer for the camera currently in use. If none is returned, it falls back to
     * the front-camera preference in callOptions, or front when no options were set. Even a null
     * capturer is passed on to setVideoCapturer.
     */
    fun resumeVideoCapturer() {
        var videoCapturer = cameraManager.createVideoCapturerWithCurrentDevice(context)
        if (videoCapturer == null) {
            videoCapturer = cameraManager.createVideoCapturer(context, this.callOptions?.frontCamera ?: true)
        }
        peerConnection.setVideoCapturer(videoCapturer)
        peerConnection.startVideoCapturer()
    }

    fun startVideoSource() {
        peerConnection.startVideoCapturer()
    }

    /**
     * Reports through handler on the thread SendBirdCall chooses: an error at once if the view is
     * not set, the first rendered frame as a bitmap, or a timeout error after 1000 ms.
     */
    fun captureVideoView(isLocal: Boolean, handler: CaptureVideoViewHandler?) {
        val videoView = if (isLocal) {
            localVideoView
        } else {
            remoteVideoView
        }
        if (videoView == null) {
            SendBirdCall.runOnThreadOption {
                handler?.onResult(null, SendBirdException("Video view is not set."))
            }
        } else {
            // Nullable so the frame callback can cancel the timer and drop its reference.
            var timer: Timer? = Timer()
            val frameListener = EglRenderer.FrameListener { bitmap ->
                timer?.cancel()
                timer = null
                SendBirdCall.runOnThreadOption {
                    handler?.onResult(bitmap, null)
                }
            }
            // A scale of 1.0f asks EglRenderer for a bitmap the same size as the rendered frame.
            videoView.addFrameListener(frameListener, 1.0f)
            // Gives up if no frame arrives within a second
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    videoView.removeFrameListener(frameListener)
                    SendBirdCall.runOnThreadOption {
                        handler?.onResult(null, SendBirdException("Capturing the video view timed out."))
                    }
                }
            }, 1000)
        }
    }

    /**
     * Only video calls may switch cameras; audio calls get an error built from a fixed code. After
     * the switch, the local view's mirroring is recomputed because the camera's facing may have
     * changed.
     */
    fun switchCamera(videoDevice: VideoDevice?, handler: CompletionHandler?) {
        if (peerConnection.isVideoCall) {
            cameraManager.switchCamera(videoDevice) { e ->
                setMirror(localVideoView, true)
                handler?.onResult(e)
            }
        } else {
            handler?.onResult(SendBirdException.getSendBirdException(1800401))
        }
    }

    /**
     * Same as the overload above, but CameraManager picks the next camera. setCallOptions calls
     * this with a null handler.
     */
    fun switchCamera(handler: CompletionHandler?) {
        if (peerConnection.isVideoCall) {
            cameraManager.switchCamera { e ->
                setMirror(localVideoView, true)
                handler?.onResult(e)
            }
        } else {
            handler?.onResult(SendBirdException.getSendBirdException(1800401))
        }
    }

    /**
     * Start screen sharing.
     *
     * @param mediaProjectionPermissionResultData result data of the screen capture permission request
     */
    fun startScreenShare(mediaProjectionPermissionResultData: Intent, handler: CompletionHandler?) {
        // Replaces the camera with a screen capturer sized to the display, keeps resolution fixed
        // when bandwidth drops, and reports success synchronously. Audio calls get an error built
        // from a fixed code instead.
        if (peerConnection.isVideoCall) {
            val capturer = ScreenCapturerAndroid(mediaProjectionPermissionResultData, object : MediaProjection.Callback() {})
            // Resources.getSystem() gives the metrics of the whole display, not of an activity
            // window.
            val windowSize = getWindowSize()

            // Set resolution to the screen size
            peerConnection.resolution = Resolution.customResolution(windowSize.width, windowSize.height)
            peerConnection.adaptVideoOutput(windowSize.width, windowSize.height)

            peerConnection.setDegradationPreference(RtpParameters.DegradationPreference.MAINTAIN_RESOLUTION)

            peerConnection.setVideoCapturer(capturer)
            this@PeerConnectionClient.cameraManager.invalidateCapturer()

            handler?.onResult(null)
        } else {
            handler?.onResult(SendBirdException.getSendBirdException(1800620))
        }
    }

    /**
     * Undoes startScreenShare by restoring the default resolution and balanced degradation. It
     * then installs a new capturer with the front-camera argument set to true, whichever camera
     * was in use before sharing.
     */
    fun stopScreenShare() {
        peerConnection.resolution = DEFAULT_RESOLUTION
        peerConnection.adaptVideoOutput()

        peerConnection.setDegradationPreference(RtpParameters.DegradationPreference.BALANCED)

        // Set camera VideoCapturer
        peerConnection.setVideoCapturer(cameraManager.createVideoCapturer(context, true))
    }

    /**
     * Attaches the recorder to the four recording proxies before its encoders are initialized.
     * Video size follows the aspect ratio of the recorded stream: the local sink for
     * LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO, and the remote sink otherwise.
     */
    @Throws(SendBirdException::class)
    fun startRecording(callId: String, recordingOptions: RecordingOptions, listener: ((String, RecordingOptions, String?, SendBirdException?) -> Unit)?): Recorder {
        val recorder = Recorder(callId, recordingOptions)
        recorder.recordingListener = listener
        setRecorderEventListeners(recorder)

        // The default is kept for audio-only types, and when no frame has yet given a usable
        // ratio.
        var recorderVideoWidth = DEFAULT_RESOLUTION.width
        var recorderVideoHeight = DEFAULT_RESOLUTION.height
        if (recordingOptions.recordingType.isVideoCallRequired()) {
            val whRatio = (if (recordingOptions.recordingType == RecordingOptions.RecordingType.LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO) {
                localProxyVideoSink
            } else {
                remoteProxyVideoSink
            }).whRatio

            // The short side is fixed to the default height. The long side is the short side times
            // the ratio or its inverse, whichever is larger, rounded to a multiple of 10. Ratios
            // of 1 or more are landscape, so the two sides are swapped. With a default height of
            // 480 and a ratio of 16/9: 480 × 1.778 = 853.3 → 850, giving 850×480. With 9/16 it
            // stays 480×850.
            if (whRatio != null && whRatio != 0.0) {
                recorderVideoWidth = DEFAULT_RESOLUTION.height
                recorderVideoHeight = ((max(recorderVideoWidth * whRatio, recorderVideoWidth / whRatio)) / 10).roundToInt() * 10
                if (whRatio >= 1) {
                    recorderVideoWidth = recorderVideoHeight.also { recorderVideoHeight = recorderVideoWidth }
                }
            }
        }
        recorder.initEncoders(eglBase.eglBaseContext, recorderVideoWidth, recorderVideoHeight)

        return recorder
    }

    /**
     * Only detaches the proxies; the recorder object is not touched. This also clears any callback
     * set through setRemoteSamplesReadyCallback.
     */
    fun stopRecording() {
        localAudioRecordingProxy.setTarget(null)
        localVideoRecordingProxy.setTarget(null)
        remoteAudioRecordingProxy.setTarget(null)
        remoteVideoRecordingProxy.setTarget(null)
    }

    /**
     * Each proxy's target is replaced, so a later recorder takes over from an earlier one.
     */
    fun setRecorderEventListeners(recorder: Recorder) {
        localAudioRecordingProxy.setTarget(recorder.localAudioSamplesReadyCallback)
        localVideoRecordingProxy.setTarget(recorder.localVideoSink)
        remoteAudioRecordingProxy.setTarget(recorder.remoteAudioSamplesReadyCallback)
        remoteVideoRecordingProxy.setTarget(recorder.remoteVideoSink)
    }

    /**
     * Does nothing while a manager exists, so isVideoCall and the events from a later call are
     * ignored until stopAudioManager runs.
     */
    fun startAudioManager(isVideoCall: Boolean, audioManagerEvents: AudioManagerEvents) {
        Logger.v("[PeerConnectionClient] startAudioManager()")
        if (audioManager == null) {
            audioManager = AppRTCAudioManager.create(context, isVideoCall)
            // Start the AppRTCAudioManager.
            audioManager?.start(audioManagerEvents)
        }
    }

    fun getCurrentAudioDevice(): AudioDevice? {
        return audioManager?.selectedAudioDevice
    }

    fun getAvailableAudioDevices(): Set<AudioDevice> {
        return audioManager?.audioDevices ?: emptySet()
    }

    fun getCurrentVideoDevice(): VideoDevice? {
        return cameraManager.currentVideoDevice
    }

    fun getAvailableVideoDevices(): List<VideoDevice> {
        return cameraManager.videoDevices
    }

    /**
     * Sets the default device to speakerphone when speakerphone is chosen and to earpiece for
     * every other choice, then returns the manager's result. Returns false when no manager was
     * started.
     */
    fun selectAudioDevice(audioDevice: AudioDevice): Boolean {
        audioManager?.let { audioManager ->
            val availableAudioDevices = audioManager.audioDevices
            Logger.v("[PeerConnectionClient] selectAudioDevice $availableAudioDevices")
            if (audioDevice == AudioDevice.SPEAKERPHONE) {
                audioManager.setDefaultAudioDeviceWithoutUpdate(AudioDevice.SPEAKERPHONE)
            } else {
                audioManager.setDefaultAudioDeviceWithoutUpdate(AudioDevice.EARPIECE)
            }
            return audioManager.selectAudioDevice(audioDevice)
        }
        return false
    }

    /**
     * When this method is called, disable the callback so that it doesn't touch listeners
     *
     * @see ProxyVideoSink.target
     */
    fun close() {
        Logger.d("[PeerConnectionClient] close()")
        // Views are detached and released here on the caller's thread. The state's close runs
        // later on stateExecutor, after any tasks already queued there.
        status = PeerConnectionClientStatus.INACTIVE
        isSwappedFeeds = false

        localProxyVideoSink.setTarget(null)
        remoteProxyVideoSink.setTarget(null)
        localVideoView?.release()
        localVideoView = null
        remoteVideoView?.release()
        remoteVideoView = null

        stateExecutor.execute {
            currentState.close(this)
        }
    }

    /**
     * Clearing the field lets the next startAudioManager create a new manager.
     */
    fun stopAudioManager() {
        audioManager?.stop()
        audioManager = null
    }

    fun startBluetoothManager() {
        audioManager?.let {
            it.startBluetoothManager()
        }
    }

    /**
     * While held, the remote proxy drops frames but still records their aspect ratio.
     */
    internal fun hold() {
        peerConnection.hold()
        if (isVideoCall) {
            remoteProxyVideoSink.hold()
        }
    }

    /**
     * For video calls, resuming also builds and starts a capturer through resumeVideoCapturer.
     */
    internal fun unhold(isAudioEnabled: Boolean, isVideoEnabled: Boolean) {
        peerConnection.unhold(isAudioEnabled, isVideoEnabled)
        if (isVideoCall) {
            remoteProxyVideoSink.unhold()
            resumeVideoCapturer()
        }
    }

    /**
     * Synchronized so two transitions cannot interleave. States are compared by name, so a new
     * instance of the current state is ignored. The old state's onDestroy runs before the swap,
     * and the new state's onCreate runs after it.
     */
    @Synchronized
    internal fun changeState(nextState: PeerConnectionState) {
        Logger.d("[PeerConnectionClient] changeState() ${currentState.stateName} => ${nextState.stateName}")
        if (currentState.stateName == nextState.stateName) {
            return
        }
        currentState.onDestroy(this)
        currentState = nextState
        nextState.onCreate(this)
    }

    internal fun isClosed(): Boolean {
        return currentState is PeerConnectionClosedState
    }

    /**
     * Mirroring follows whichever view shows the camera. When feeds are swapped, the remote view
     * is mirrored instead. init calls this with false while both views are null, so the proxies
     * start with no target.
     */
    private fun setSwappedFeeds(isSwappedFeeds: Boolean) {
        this.isSwappedFeeds = isSwappedFeeds
        localVideoView?.let { setMirror(it, !isSwappedFeeds) }
        remoteVideoView?.let { setMirror(it, isSwappedFeeds) }
        localProxyVideoSink.setTarget(if (isSwappedFeeds) remoteVideoView else localVideoView)
        remoteProxyVideoSink.setTarget(if (isSwappedFeeds) localVideoView else remoteVideoView)
    }

    /**
     * Mirrors only when asked to and when the camera is known to face front. A null facing counts
     * as not front.
     */
    private fun setMirror(videoView: SendBirdVideoView?, tryToMirror: Boolean) {
        val isFrontCamera = cameraManager.isFrontCamera()
        val mirror = tryToMirror && isFrontCamera == true
        Logger.v("[PeerConnectionClient] setMirror(mirror: $mirror) => isFrontCamera: $isFrontCamera")
        videoView?.setMirror(mirror)
    }

    private fun getWindowSize(): Size {
        val displayMetrics = Resources.getSystem().displayMetrics
        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * Null is forwarded as is, and CameraManager is not told, unlike in startScreenShare.
     */
    fun setCustomVideoCapturer(videoCapturer: VideoCapturer?) {
        Logger.d("[PeerConnectionClient] setCustomVideoCapturer $videoCapturer")
        peerConnection.setVideoCapturer(videoCapturer)
    }

    /**
     * Wraps the callback, so passing null still leaves a non-null target that forwards nothing.
     * This replaces any recorder target on the remote audio proxy until setRecorderEventListeners
     * or stopRecording runs.
     */
    internal fun setRemoteSamplesReadyCallback(callback: JavaAudioDeviceModule.SamplesReadyCallback?) {
        remoteAudioRecordingProxy.setTarget(object : JavaAudioDeviceModule.SamplesReadyCallback {
            override fun onWebRtcAudioRecordSamplesReady(samples: JavaAudioDeviceModule.AudioSamples?) {
                callback?.onWebRtcAudioRecordSamplesReady(samples)
            }
        })
    }

    internal fun isAudioTrackEnabled(): Boolean {
        return peerConnection.isAudioTrackEnabled
    }

    internal fun isVideoTrackEnabled(): Boolean {
        return peerConnection.isVideoTrackEnabled
    }

    /**
     * Runs after every property initializer above it. No camera capturer is made for audio calls
     * or receive-only video. Local and remote frames each go to both a view proxy and a recording
     * proxy.
     */
    init {
        val videoCapturer = if (isVideoCall && videoDirection != Direction.RECV_ONLY) {
            cameraManager.createVideoCapturer(context, true)
        } else {
            null
        }

        val localRenderers: List<VideoSink> = listOf(localProxyVideoSink, localVideoRecordingProxy)
        val remoteRenderers: List<VideoSink> = listOf(remoteProxyVideoSink, remoteVideoRecordingProxy)

        peerConnectionEventsImpl = PeerConnectionEventsImpl()
        peerConnection = PeerConnection(
            isInitiator, context, eglBase,
            peerConnectionParameter, localRenderers, remoteRenderers,
            localAudioRecordingProxy,
            remoteAudioRecordingProxy,
            videoCapturer, peerConnectionEventsImpl
        )
        // When the camera disconnects, video is switched off as a non-initial change and capture
        // stops. The view targets are left as they are.
        cameraManager.setCameraDisconnectedListener {
            Logger.d("[PeerConnectionClient] onCameraDisconnectedListener()")
            peerConnection.setVideoEnabled(false, cameraManager.cameraState, false)
            peerConnection.stopVideoCapturer()
        }

        setSwappedFeeds(false)
    }

    /**
     * Every member that touches the mutable fields is synchronized, so target changes from app
     * code and frames from WebRTC never overlap.
     */
    internal class ProxyVideoSink(
        private val isRemote: Boolean
    ) : VideoSink {
        @Synchronized
        override fun onFrame(frame: VideoFrame) {
            // Updated before the hold check, so startRecording sees the latest shape even while
            // frames are dropped. For example, a rotated 1280×720 frame gives 1.778.
            whRatio = frame.rotatedWidth.toDouble() / frame.rotatedHeight.toDouble()
            // Logged once per sink, and only for remote sinks.
            if (isRemote && !isFirstFrameReceived) {
                Logger.d("[PeerConnectionClient] first remote video frame received. $target")
                isFirstFrameReceived = true
            }
            if (hold) {
                return
            }
            target?.onFrame(frame)
        }

        @Synchronized
        fun setTarget(target: VideoSink?) {
            this.target = target
        }

        @Synchronized
        fun hold() {
            hold = true
        }

        @Synchronized
        fun unhold() {
            hold = false
        }

        /**
         * Null until the first frame arrives.
         */
        internal var whRatio: Double? = null

        private var target: VideoSink? = null
        private var hold: Boolean = false
        private var isFirstFrameReceived = false
    }

    /**
     * Follows the same pattern as ProxyVideoSink for audio samples, without hold or ratio
     * tracking.
     */
    private class ProxyAudioSamplesReadyCallback(
        val isRemote: Boolean,
    ) : JavaAudioDeviceModule.SamplesReadyCallback {
        @Synchronized
        override fun onWebRtcAudioRecordSamplesReady(samples: JavaAudioDeviceModule.AudioSamples?) {
            if (isRemote && !isFirstPacketReceived) {
                Logger.d("[PeerConnectionClient] first remote audio packet received.")
                isFirstPacketReceived = true
            }
            target?.onWebRtcAudioRecordSamplesReady(samples)
        }

        @Synchronized
        fun setTarget(target: JavaAudioDeviceModule.SamplesReadyCallback?) {
            this.target = target
        }

        private var target: JavaAudioDeviceModule.SamplesReadyCallback? = null
        private var isFirstPacketReceived = false
    }

    /**
     * ICE connection changes and close are posted to stateExecutor, so the state machine sees them
     * in order with signaling. Descriptions, candidates, errors and video settings changes go
     * straight to peerConnectionClientEvent on the calling thread. The remaining events are only
     * logged.
     */
    inner class PeerConnectionEventsImpl : PeerConnectionEvents {
        override fun onLocalDescription(isInitiator: Boolean, sdp: SessionDescription?) {
            Logger.v("[PeerConnectionClient] onLocalDescription(isInitiator: $isInitiator, ${sdp?.toLogFormat()})")
            // A null description is dropped without notifying the listener.
            if (sdp != null) {
                peerConnectionClientEvent?.onLocalDescription(isInitiator, sdp)
            }
        }

        override fun onIceCandidate(candidate: IceCandidate) {
            Logger.d("[PeerConnectionClient] onIceCandidate(${candidate.toLogFormat()})")
            peerConnectionClientEvent?.onIceCandidate(candidate)
        }

        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
            Logger.d("[PeerConnectionClient] onIceCandidatesRemoved(candidate: ${candidates.joinToString { it.toLogFormat() }})")
            peerConnectionClientEvent?.onIceCandidatesRemoved(candidates)
        }

        override fun onIceConnected() {
            Logger.d("[PeerConnectionClient] onIceConnected()")
            stateExecutor.execute {
                currentState.onIceConnected(this@PeerConnectionClient)
            }
        }

        override fun onIceDisconnected() {
            Logger.d("[PeerConnectionClient] onIceDisconnected()")
            stateExecutor.execute {
                currentState.onIceDisconnected(this@PeerConnectionClient)
            }
        }

        override fun onIceFailed() {
            Logger.d("[PeerConnectionClient] onIceFailed()")
            stateExecutor.execute {
                currentState.onIceFailed(this@PeerConnectionClient)
            }
        }

        override fun onConnected() {
            Logger.d("[PeerConnectionClient] onConnected()")
        }

        override fun onDisconnected() {
            Logger.d("[PeerConnectionClient] onDisconnected()")
        }

        override fun onFailed() {
            Logger.d("[PeerConnectionClient] onFailed()")
        }

        override fun onPeerConnectionClosed() {
            Logger.d("[PeerConnectionClient] onPeerConnectionClosed()")
            stateExecutor.execute {
                currentState.onPeerConnectionClosed(this@PeerConnectionClient)
            }
        }

        override fun onPeerConnectionStatsReady(reports: Array<out StatsReport>) {
            Logger.d("[PeerConnectionClient] onPeerConnectionStatsReady(reports: $reports)")
        }

        override fun onPeerConnectionError(description: String) {
            Logger.d("[PeerConnectionClient] onPeerConnectionError(description: $description)")
            peerConnectionClientEvent?.onPeerConnectionError(description)
        }

        override fun onPeerConnectionAudioError(description: String) {
            Logger.d("[PeerConnectionClient] onPeerConnectionAudioError(description: $description)")
        }

        override fun onLocalVideoSettingsChanged() {
            Logger.d("[PeerConnectionClient] onLocalVideoSettingsChanged()")
            peerConnectionClientEvent?.onLocalVideoSettingsChanged()
        }
    }
}
