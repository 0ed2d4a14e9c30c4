/*
 * Wraps one WebRTC peer connection for a call, building the factory, the audio device module, the
 * local audio and optional video tracks, and the transceivers that carry them. Most public methods
 * post work to one single-thread executor, so state changes, SDP steps, candidate handling and the
 * forwarded WebRTC observer callbacks run one at a time in submission order. The initiator adds
 * transceivers at construction and calls createOffer. The other side passes the offer to
 * setRemoteDescription, which adopts the transceivers it brings, and then calls createAnswer.
 * Remote ICE candidates are buffered until drainCandidates runs, and close tears everything down
 * on the executor and reports through events.
 */
package com.sendbird.calls.internal.pc

import android.content.Context
import com.getkeepsafe.relinker.ReLinker
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.model.TransportPolicy
import com.sendbird.calls.internal.util.Logger
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.webrtc.AudioSource
import org.webrtc.AudioTrack
import org.webrtc.DataChannel
import org.webrtc.DefaultVideoDecoderFactory
import org.webrtc.DefaultVideoEncoderFactory
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.NativeLibraryLoader
import org.webrtc.PeerConnectionFactory
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RtpParameters
import org.webrtc.RtpReceiver
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SoftwareVideoDecoderFactory
import org.webrtc.SoftwareVideoEncoderFactory
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoCapturer
import org.webrtc.VideoDecoderFactory
import org.webrtc.VideoEncoderFactory
import org.webrtc.VideoSink
import org.webrtc.VideoSource
import org.webrtc.VideoTrack
import org.webrtc.audio.AudioDeviceModule
import org.webrtc.audio.JavaAudioDeviceModule

/**
 * One instance owns one native factory and one peer connection for its whole life. It also owns
 * the passed EglBase, which closeInternal releases, so an instance cannot be reused after close.
 */
internal class PeerConnection(
    val isInitiator: Boolean,
    private val appContext: Context,
    private val eglBase: EglBase,
    private val peerConnectionParameters: PeerConnectionParameters,
    private val localVideoSinks: List<VideoSink>,
    private val remoteVideoSinks: List<VideoSink>,
    private val localSamplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback,
    private val remoteSamplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback,
    private var videoCapturer: VideoCapturer?,
    val events: PeerConnectionEvents
) {

    /**
     * Peer connection factory creation.
     */
    private val factory: PeerConnectionFactory

    /**
     * Every queued task runs on this one thread, one after another. A task that queues another
     * task, as setVideoEnabled does with startVideoCapturer, therefore sees that task run only
     * after it finishes.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Both observers are inner classes, so their callbacks can reach this instance's tracks, SDP
     * state and executor.
     */
    private val pcObserver = PCObserver()
    private val sdpObserver = SDPObserver()

    private var audioSource: AudioSource? = null
    private var videoSource: VideoSource? = null

    /**
     * Starts true, so nothing captures until startVideoCapturer runs. setVideoCapturer reads it to
     * decide whether a newly set capturer starts at once.
     */
    var isVideoSourceStopped = true
        private set

    private var localAudioTrack: AudioTrack? = null
    /**
     * A val that the init block assigns in both branches: a real track for video calls, null
     * otherwise.
     */
    private val localVideoTrack: VideoTrack?

    private var queuedRemoteCandidates: MutableList<IceCandidate>? = ArrayList()

    /**
     * Holds the audio state that was asked for. hold changes only the track, not this flag, which
     * is why unhold takes the wanted states as arguments.
     */
    internal var isAudioEnabled = true
    /**
     * Changes only inside setVideoEnabled, and only when the track accepts the new state.
     */
    internal var isVideoEnabled = true
        private set

    /**
     * Both transceivers' senders use this one id, so the remote side groups the local audio and
     * video into a single stream.
     */
    private val streamId = UUID.randomUUID().toString()
    /**
     * Exact string match: "ISAC" turns the preference on, while "isac" or "iSAC" would not.
     */
    private val isPreferIsac: Boolean

    /**
     * Capture size used when a capturer starts. The frame rate is fixed at 24 in both places
     * capture starts.
     */
    internal var resolution = DEFAULT_RESOLUTION
    private var surfaceTextureHelper: SurfaceTextureHelper?

    private var isClosed = false

    private fun runOnSingleThreadPool(runnable: () -> Unit) {
        executor.execute(runnable)
    }


    /**
     * Fixed at construction. Every video branch below checks it, so an audio-only instance never
     * builds a video source, track or texture helper.
     */
    val isVideoCall = peerConnectionParameters.videoCallEnabled

    /**
     * These read the live enabled flag of the track, not the wanted state, so they return false
     * while on hold or when no track exists.
     */
    internal val isAudioTrackEnabled: Boolean
        get() = localAudioTrack?.enabled() ?: false

    internal val isVideoTrackEnabled: Boolean
        get() = localVideoTrack?.enabled() ?: false

    internal var localSdp: SessionDescription? = null // either offer or answer SDP
    internal var peerConnection: org.webrtc.PeerConnection? = null
    internal var audioTransceiver: RtpTransceiver? = null
    internal var videoTransceiver: RtpTransceiver? = null
    /**
     * Set on each createOffer from its argument. Reading it is left to code outside this class.
     */
    internal var isIceRestarting = false
    /**
     * While true, offer, answer, remote description and candidate calls do nothing, and getStats
     * delivers null.
     */
    internal var isErrorOccurred = false

    init {
        // Paired with the decrement in closeInternal, so the shared counter tracks instances that
        // are not yet closed.
        Constants.peerConnectionCounter.incrementAndGet()

        Logger.d(
            tag() + " init("
                    + "audioDirection: ${peerConnectionParameters.audioDirection}, "
                    + "videoDirection: ${peerConnectionParameters.videoDirection})")
        isPreferIsac = peerConnectionParameters.audioCodec == "ISAC"

        // Initialize fields
        val fieldTrials = getFieldTrials(peerConnectionParameters)
        // PeerConnectionFactory.initialize must run before the factory builder below. The native
        // library is loaded through ReLinker instead of the default loader.
        val initializationOptions = PeerConnectionFactory.InitializationOptions.builder(appContext)
            .setNativeLibraryLoader(ReLinkerLibraryLoader(appContext))
            .setFieldTrials(fieldTrials)
            .setEnableInternalTracer(true)
            .createInitializationOptions()
        PeerConnectionFactory.initialize(initializationOptions)
        val audioDeviceModule: AudioDeviceModule = createJavaAudioDevice()

        // Create peer connection factory.
        factory = PeerConnectionFactory.builder()
            .setOptions(PeerConnectionFactory.Options())
            .setAudioDeviceModule(audioDeviceModule)
            .setVideoEncoderFactory(createVideoEncoderFactory())
            .setVideoDecoderFactory(createVideoDecoderFactory())
            .createPeerConnectionFactory()
        // The builder has already taken the module, so this local reference is released right
        // after the factory is built.
        audioDeviceModule.release()

        // Create peer connection.
        peerConnection = factory.createPeerConnection(
            createRTCConfiguration(emptyList(), TransportPolicy.ALL),
            pcObserver
        )

        // Add transceivers
        if (isInitiator) {
            // Only the offerer creates transceivers here. The answerer gets them from the remote
            // offer in setRemoteDescription.
            addTransceivers()
        }

        // Create video
        if (isVideoCall) {
            // The order matters: the capturer is initialized with this source's observer and the
            // texture helper, so both must exist before initialize runs.
            videoSource = factory.createVideoSource(videoCapturer?.isScreencast ?: false)
            localVideoTrack = factory.createVideoTrack(UUID.randomUUID().toString(), videoSource)
            // isVideoEnabled is still true at this point, so the new track starts enabled.
            localVideoTrack.setEnabled(isVideoEnabled)
            localVideoSinks.forEach { videoSink -> localVideoTrack.addSink(videoSink) }

            surfaceTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
            // Without a capturer, the source and track are still built, but no frames flow until
            // setVideoCapturer supplies one.
            videoCapturer?.let { initialize(it) }
        } else {
            videoSource = null
            localVideoTrack = null
            surfaceTextureHelper = null
        }

        // Create audio
        localAudioTrack = createAudioTrack()
    }

    fun getVideoCapturer(): VideoCapturer? = videoCapturer

    /**
     * Runs on the calling thread, not the executor. It stops and disposes the old capturer before
     * storing the new value, and passing null simply leaves no capturer. Audio-only calls ignore
     * the call entirely.
     */
    fun setVideoCapturer(value: VideoCapturer?) {
        Logger.d(tag() + " setVideoCapturer(value: $value)")

        if (isVideoCall) {
            try {
                videoCapturer?.stopCapture()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            videoCapturer?.dispose()
            videoCapturer = value

            if (value == null) return

            // A fresh texture helper is created for each new capturer and the old one is disposed
            // first.
            surfaceTextureHelper?.dispose()
            surfaceTextureHelper =
                SurfaceTextureHelper.create("CaptureThread", eglBase.eglBaseContext)
            initialize(value)

            Logger.d(tag() + " isVideoCapturerStopped: $isVideoSourceStopped")
            // The new capturer keeps the running state of the old one. If video was capturing, it
            // starts at once at the current resolution and 24 fps; if stopped, it waits for
            // startVideoCapturer.
            if (!isVideoSourceStopped) {
                value.startCapture(resolution.width, resolution.height, 24)
            }

            videoSource?.setIsScreencast(value.isScreencast)
        }
    }

    /**
     * Applied right away on the caller's thread; the executor is not used.
     */
    fun setConfiguration(iceServers: List<org.webrtc.PeerConnection.IceServer>, transportPolicy: TransportPolicy) {
        peerConnection?.setConfiguration(createRTCConfiguration(iceServers, transportPolicy))
    }

    /**
     * The returned value means the request was queued, not that it was applied. It returns false
     * when closed or when the flag already equals enable. The check repeats inside the task
     * because close or another call may run in between.
     */
    fun setAudioEnabled(enable: Boolean): Boolean {
        Logger.d(tag() + " setAudioEnabled(enable: ${enable}) isClosed: $isClosed, isAudioEnabled: $isAudioEnabled.")
        if (isClosed() || isAudioEnabled == enable) return false

        runOnSingleThreadPool {
            Logger.d(tag() + " setAudioEnabled(enable: ${enable}) isClosed: $isClosed, isAudioEnabled: $isAudioEnabled.")
            if (isClosed()) return@runOnSingleThreadPool
            if (isAudioEnabled != enable) {
                isAudioEnabled = enable
                val result = localAudioTrack?.setEnabled(isAudioEnabled)
                Logger.d(tag() + " setAudioEnabled result: $result")
            }
        }
        return true
    }

    /**
     * Returns true when the change is queued. When localVideoTrack is null, setEnabled returns
     * null, so the flag keeps its value and no event fires.
     */
    fun setVideoEnabled(
        enable: Boolean,
        state: CameraManager.CameraState,
        isInitialValue: Boolean
    ): Boolean {
        if (isClosed() || isVideoEnabled == enable) return false

        runOnSingleThreadPool {
            Logger.v(tag() + " setVideoEnabled(enable: $enable, state: $state, isInitialValue: $isInitialValue) isClosed: $isClosed, isVideoEnabled: $isVideoEnabled.")
            if (isClosed()) return@runOnSingleThreadPool

            if (isVideoEnabled != enable) {
                if (enable) {
                    // Turning video on while the camera state is DISCONNECTED also queues a
                    // capture start. That start runs after this task, because both share one
                    // executor.
                    if (state == CameraManager.CameraState.DISCONNECTED && videoCapturer != null) {
                        startVideoCapturer()
                    }
                }

                val result = localVideoTrack?.setEnabled(enable)
                if (result != null) {
                    // The flag follows the track only on success. For example, enable true with
                    // setEnabled returning false leaves isVideoEnabled false and sends no event.
                    isVideoEnabled = if (result) enable else isVideoEnabled
                    // Changes that set the starting value skip the settings-changed event; only
                    // later user changes report it.
                    if (result && !isInitialValue) events.onLocalVideoSettingsChanged()
                }
            }
        }
        return true
    }

    fun startVideoCapturer() {
        // Guarded by isVideoSourceStopped, so calling it twice does not start capture twice. The
        // flag turns false even when no capturer is set.
        runOnSingleThreadPool {
            Logger.v(tag() + " startVideoCapturer() videoCapturer: $videoCapturer, videoCapturerStopped: $isVideoSourceStopped")
            if (isVideoSourceStopped) {
                videoCapturer?.startCapture(resolution.width, resolution.height, 24)
                isVideoSourceStopped = false
            }
        }
    }

    fun stopVideoCapturer() {
        runOnSingleThreadPool {
            Logger.v(tag() + " stopVideoCapturer() videoCapturer: $videoCapturer, videoCapturerStopped: $isVideoSourceStopped")
            // An interrupted stop is ignored, and the flag still turns true.
            if (!isVideoSourceStopped) {
                try {
                    videoCapturer?.stopCapture()
                } catch (e: InterruptedException) {
                }
                isVideoSourceStopped = true
            }
        }
    }

    fun adaptVideoOutput(
        videoWidth: Int = DEFAULT_RESOLUTION.width,
        videoHeight: Int = DEFAULT_RESOLUTION.height,
        videoFps: Int = 24
    ) {
        runOnSingleThreadPool {
            Logger.v(tag() + " adaptVideoOutput(width: $videoWidth, height: $videoHeight, fps: $videoFps)")
            // If either side is zero or less, both fall back together. For example, 0x720 becomes
            // the default width and height, not defaultWidth x 720. An fps of -1 becomes 24.
            val width = if (videoWidth <= 0 || videoHeight <= 0) DEFAULT_RESOLUTION.width else videoWidth
            val height = if (videoWidth <= 0 || videoHeight <= 0) DEFAULT_RESOLUTION.height else videoHeight
            val fps = if (videoFps <= 0) 24 else videoFps
            videoSource?.adaptOutputFormat(width, height, fps)
        }
    }

    /**
     * Runs on the caller's thread and does nothing until a video transceiver exists. It reads the
     * sender's parameters, changes one field and writes them all back.
     */
    fun setDegradationPreference(preference: RtpParameters.DegradationPreference) {
        val videoSender = videoTransceiver?.sender
        if (videoSender != null) {
            val parameters = videoSender.parameters

            parameters.degradationPreference = preference
            val isApplied = videoSender.setParameters(parameters)
            Logger.v(tag() + "setDegradationPreference(preference: $preference) isApplied: $isApplied")
        }
    }

    fun createOffer(isIceRestart: Boolean) {
        Logger.d(tag() + " createOffer()")
        // Only the initiator may offer. A non-initiator caller just gets a log entry.
        if (!isInitiator) {
            Logger.e(tag() + " non-initiator requested createOffer()")
            return
        }

        runOnSingleThreadPool {
            if (isClosed()) return@runOnSingleThreadPool
            if (isErrorOccurred) return@runOnSingleThreadPool
            // The sender tracks are attached before the offer is created, so the SDP covers the
            // local media.
            setSenderVideoTrack()
            setSenderAudioTrack()

            isIceRestarting = isIceRestart
            // Clearing localSdp on an ICE restart lets SDPObserver accept the new offer instead of
            // reporting "Multiple SDP create."
            if (isIceRestart) localSdp = null
            peerConnection?.createOffer(sdpObserver, getMediaConstraints(isIceRestart))
        }
    }

    fun createAnswer() {
        Logger.d("[PeerConnection] createAnswer()")
        // The initiator never answers, so on that side this returns quietly.
        if (isInitiator) return

        runOnSingleThreadPool {
            if (isClosed()) return@runOnSingleThreadPool
            if (isErrorOccurred) return@runOnSingleThreadPool
            setSenderVideoTrack()
            setSenderAudioTrack()

            peerConnection?.createAnswer(sdpObserver, getMediaConstraints(false))
        }
    }

    fun setRemoteDescription(sdp: SessionDescription, isIceRestart: Boolean = false) {
        runOnSingleThreadPool {
            Logger.d(tag() + " setRemoteDescription(${sdp.type})")
            if (isClosed() || isErrorOccurred) return@runOnSingleThreadPool

            // The remote SDP gets the same codec preference as local SDP in SDPObserver, so both
            // descriptions put the chosen codecs first.
            var sdpDescription = sdp.description
            if (isPreferIsac) {
                sdpDescription = preferCodec(sdpDescription, "ISAC", true)
            }
            if (isVideoCall) {
                sdpDescription = preferCodec(
                    sdpDescription,
                    getSdpVideoCodecName(peerConnectionParameters),
                    false
                )
            }
            val sessionDescription = createSessionDescription(sdp.type, sdpDescription)
            peerConnection?.setRemoteDescription(sdpObserver, sessionDescription)

            // Runs only on the answerer's first remote description. Here the offer's transceivers
            // get this side's stream id, directions and remote sinks. ICE-restart offers skip it
            // so the existing transceivers are left as they are.
            if (!isInitiator && !isIceRestart) {
                peerConnection?.transceivers?.forEach { rtpTransceiver ->
                    rtpTransceiver.sender.setStreams(listOf(streamId))

                    when (rtpTransceiver.mediaType) {
                        MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO -> {
                            rtpTransceiver.setDirection(peerConnectionParameters.videoDirection.toRtpTransceiverDirection())
                            val videoTrack = rtpTransceiver.receiver.track() as? VideoTrack
                            videoTrack?.let {
                                remoteVideoSinks.forEach { videoSink -> videoTrack.addSink(videoSink) }
                            }
                            // If the offer brought more than one video transceiver, the last one
                            // visited is the one kept.
                            videoTransceiver = rtpTransceiver
                        }
                        MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO -> {
                            rtpTransceiver.setDirection(peerConnectionParameters.audioDirection.toRtpTransceiverDirection())
                            audioTransceiver = rtpTransceiver
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    // Queues the candidate until the queue is drained, then adds it directly.
    fun addRemoteIceCandidate(candidate: IceCandidate) {
        runOnSingleThreadPool {
            if (isClosed()) return@runOnSingleThreadPool
            if (isErrorOccurred) return@runOnSingleThreadPool
            // add returns true while the list exists and null once drainCandidates has set it to
            // null. Only in that null case does the candidate go straight to the connection.
            if (queuedRemoteCandidates?.add(candidate) == null) {
                peerConnection?.addIceCandidate(candidate)
            }
        }
    }

    fun removeRemoteIceCandidates(candidates: Array<IceCandidate>) {
        runOnSingleThreadPool {
            if (isClosed()) return@runOnSingleThreadPool
            if (isErrorOccurred) return@runOnSingleThreadPool
            // Drains first, so any queued candidates are added before some are removed.
            drainCandidates()
            peerConnection?.removeIceCandidates(candidates)
        }
    }

    fun getStats(callback: RTCStatsCollectorCallback?) {
        runOnSingleThreadPool {
            // A closed or failed connection still answers the callback, with null stats, so the
            // caller is never left waiting.
            if (isClosed() || isErrorOccurred) {
                callback?.onStatsDelivered(null)
                return@runOnSingleThreadPool
            }

            peerConnection?.getStats(callback)
        }
    }

    private fun addTransceivers() {
        Logger.d(tag() + " addTransceiver()")

        if (isVideoCall) {
            videoTransceiver = peerConnection?.addTransceiver(
                MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO,
                RtpTransceiver.RtpTransceiverInit(
                    peerConnectionParameters.videoDirection.toRtpTransceiverDirection(),
                    listOf(streamId)
                )
            )
            // Remote sinks are attached to the receiver's track at once, before any media arrives.
            remoteVideoSinks.forEach { videoSink ->
                (videoTransceiver?.receiver?.track() as? VideoTrack)?.addSink(videoSink)
            }
        }

        // An audio transceiver is always added, even for video calls; video is added only when
        // isVideoCall is true.
        audioTransceiver = peerConnection?.addTransceiver(
            MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO,
            RtpTransceiver.RtpTransceiverInit(
                peerConnectionParameters.audioDirection.toRtpTransceiverDirection(),
                listOf(streamId)
            )
        )
    }

    private fun setSenderAudioTrack() {
        Logger.d(tag() + " setSenderAudioTrack() audioTransceiver: " + audioTransceiver)
        if (isClosed()) {
            Logger.d(tag() + " setSenderAudioTrack() PeerConnection is disposed.")
            return
        }
        // A receive-only direction sends nothing, so no local track is attached.
        if (peerConnectionParameters.audioDirection == Direction.RECV_ONLY) return

        val sender = audioTransceiver?.sender
        sender?.run {
            // The check against the current track makes repeated offer or answer calls skip
            // re-attaching. The true flag passes track ownership to the sender.
            if (track() == localAudioTrack) {
                Logger.d(tag() + " setSenderAudioTrack() already set.")
            } else {
                val result = setTrack(localAudioTrack, true)
                Logger.d(tag() + " setSenderAudioTrack() result: " + result)
            }
        }
    }

    private fun setSenderVideoTrack() {
        Logger.d(tag() + " setSenderVideoTrack() isVideoCall: $isVideoCall, videoTransceiver: $videoTransceiver, localVideoTrack: $localVideoTrack")
        if (isClosed()) {
            Logger.d(tag() + " setSenderVideoTrack() PeerConnection is disposed.")
            return
        }
        // Audio-only calls and receive-only video attach no sender track.
        if (!isVideoCall || peerConnectionParameters.videoDirection == Direction.RECV_ONLY) return

        val sender = videoTransceiver?.sender
        sender?.run {
            if (track() == localVideoTrack) {
                Logger.d(tag() + " setSenderVideoTrack() already set.")
            } else {
                val result = setTrack(localVideoTrack, true)
                Logger.d(tag() + " setSenderVideoTrack() result: " + result)
            }
        }
    }

    private fun createAudioTrack(): AudioTrack? {
        Logger.d(tag() + " createAudioTrack()")
        // The source is kept in a field so closeInternal can dispose it. Its constraints come from
        // getAudioConstraints.
        audioSource = factory.createAudioSource(getAudioConstraints())
        val audioTrack = factory.createAudioTrack(UUID.randomUUID().toString(), audioSource)
        audioTrack?.setEnabled(isAudioEnabled)
        return audioTrack
    }

    private fun initialize(videoCapturer: VideoCapturer) {
        Logger.d(tag() + " VideoCapturer.initialize(videoCapturer: $videoCapturer) isVideoCall: $isVideoCall")
        // Audio-only calls have no texture helper or video source, so initialization is skipped.
        if (!isVideoCall) return
        videoCapturer.initialize(
            surfaceTextureHelper, appContext, videoSource?.capturerObserver
        )
    }

    private fun createVideoEncoderFactory(): VideoEncoderFactory {
        // Exact match on "H264 High" enables the H.264 high profile. It only matters when hardware
        // acceleration is on, because the software factory ignores it.
        val enableH264HighProfile = "H264 High" == peerConnectionParameters.videoCodec
        return if (peerConnectionParameters.videoCodecHwAcceleration) {
            DefaultVideoEncoderFactory(
                eglBase.eglBaseContext,  /* enableIntelVp8Encoder= */
                true,
                enableH264HighProfile
            )
        } else {
            SoftwareVideoEncoderFactory()
        }
    }

    private fun createVideoDecoderFactory(): VideoDecoderFactory {
        // Hardware acceleration picks the EGL-backed default factory; otherwise software-only
        // decoding is used.
        return if (peerConnectionParameters.videoCodecHwAcceleration) {
            DefaultVideoDecoderFactory(eglBase.eglBaseContext)
        } else {
            SoftwareVideoDecoderFactory()
        }
    }

    private fun createJavaAudioDevice(): AudioDeviceModule {
        // Set audio record error callbacks.
        val audioRecordErrorCallback: JavaAudioDeviceModule.AudioRecordErrorCallback = object : JavaAudioDeviceModule.AudioRecordErrorCallback {
            // Every record and playback error below goes to reportError marked as an audio error.
            // The start error codes are dropped and only the message is passed on.
            override fun onWebRtcAudioRecordInitError(errorMessage: String) {
                reportError(errorMessage, isAudioError = true)
            }

            override fun onWebRtcAudioRecordStartError(
                errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode, errorMessage: String
            ) {
                reportError(errorMessage, isAudioError = true)
            }

            override fun onWebRtcAudioRecordError(errorMessage: String) {
                reportError(errorMessage, isAudioError = true)
            }
        }
        val audioTrackErrorCallback: JavaAudioDeviceModule.AudioTrackErrorCallback = object : JavaAudioDeviceModule.AudioTrackErrorCallback {
            override fun onWebRtcAudioTrackInitError(errorMessage: String) {
                reportError(errorMessage, isAudioError = true)
            }

            override fun onWebRtcAudioTrackStartError(
                errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode, errorMessage: String
            ) {
                reportError(errorMessage, isAudioError = true)
            }

            override fun onWebRtcAudioTrackError(errorMessage: String) {
                reportError(errorMessage, isAudioError = true)
            }
        }

        // Hardware echo cancellation and noise suppression are on unless the parameters disable
        // them. The remote callback's method is adapted as the playback-samples listener.
        return JavaAudioDeviceModule.builder(appContext)
            .setUseHardwareAcousticEchoCanceler(!peerConnectionParameters.disableBuiltInAEC)
            .setUseHardwareNoiseSuppressor(!peerConnectionParameters.disableBuiltInNS)
            .setAudioRecordErrorCallback(audioRecordErrorCallback)
            .setAudioTrackErrorCallback(audioTrackErrorCallback)
            .setAudioSource(SendBirdCall.Options.preferredAudioSource)
            // Client can receive the samplesReadyCallbacks.
            .setSamplesReadyCallback(localSamplesReadyCallback)
            .setPlaybackSamplesReadyCallback(remoteSamplesReadyCallback::onWebRtcAudioRecordSamplesReady)
            .createAudioDeviceModule()
    }

    private fun createRTCConfiguration(iceServers: List<org.webrtc.PeerConnection.IceServer>, transportPolicy: TransportPolicy): org.webrtc.PeerConnection.RTCConfiguration {
        val rtcConfig = org.webrtc.PeerConnection.RTCConfiguration(iceServers)
        // TCP candidates are disabled, RTCP must share the RTP port, and gathering continues after
        // the first pass, so new network paths keep producing candidates.
        rtcConfig.tcpCandidatePolicy = org.webrtc.PeerConnection.TcpCandidatePolicy.DISABLED
        rtcConfig.bundlePolicy = org.webrtc.PeerConnection.BundlePolicy.BALANCED
        rtcConfig.rtcpMuxPolicy = org.webrtc.PeerConnection.RtcpMuxPolicy.REQUIRE
        rtcConfig.continualGatheringPolicy =
            org.webrtc.PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY
        // Use ECDSA encryption.
        rtcConfig.keyType = org.webrtc.PeerConnection.KeyType.ECDSA
        rtcConfig.sdpSemantics = org.webrtc.PeerConnection.SdpSemantics.UNIFIED_PLAN

        // Any transport policy other than ALL or RELAY leaves iceTransportsType at the library
        // default.
        if (transportPolicy == TransportPolicy.ALL) {
            rtcConfig.iceTransportsType = org.webrtc.PeerConnection.IceTransportsType.ALL
        } else if (transportPolicy == TransportPolicy.RELAY) {
            rtcConfig.iceTransportsType = org.webrtc.PeerConnection.IceTransportsType.RELAY
        }

        return rtcConfig
    }

    private fun getAudioConstraints(): MediaConstraints {
        // Create audio constraints.
        val audioConstraints = MediaConstraints()

        // Add audio processing to constraints.
        if (peerConnectionParameters.noAudioProcessing) {
            audioConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("googEchoCancellation", "false")
            )
            audioConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("googAutoGainControl", "false")
            )
            audioConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("googHighpassFilter", "false")
            )
            audioConstraints.mandatory.add(
                MediaConstraints.KeyValuePair("googNoiseSuppression", "false")
            )
        }
        return audioConstraints
    }

    fun close() {
        Logger.v(tag() + " close()")
        // Teardown is queued behind all pending work, so earlier tasks finish before anything is
        // disposed.
        runOnSingleThreadPool {
            closeInternal()
        }
    }

    /**
     * Mutes both directions by disabling local and remote tracks. The isAudioEnabled and
     * isVideoEnabled flags stay unchanged.
     */
    fun hold() {
        if (isClosed()) return

        runOnSingleThreadPool {
            if (isClosed()) return@runOnSingleThreadPool
            localAudioTrack?.setEnabled(false)
            localVideoTrack?.setEnabled(false)
            audioTransceiver?.receiver?.track()?.setEnabled(false)
            videoTransceiver?.receiver?.track()?.setEnabled(false)
        }
    }

    /**
     * Local tracks return to the states passed in, while remote tracks are re-enabled
     * unconditionally.
     */
    fun unhold(isAudioEnabled: Boolean, isVideoEnabled: Boolean) {
        if (isClosed()) return

        runOnSingleThreadPool {
            if (isClosed()) return@runOnSingleThreadPool
            localAudioTrack?.setEnabled(isAudioEnabled)
            localVideoTrack?.setEnabled(isVideoEnabled)
            audioTransceiver?.receiver?.track()?.setEnabled(true)
            videoTransceiver?.receiver?.track()?.setEnabled(true)
        }
    }


    internal fun isClosed(): Boolean {
        // Any of the three conditions counts as closed. Inside closeInternal, peerConnection
        // becomes null early, so callers see the connection as closed before the flag itself is
        // set.
        val closed = isClosed ||
            peerConnection == null ||
            peerConnection?.connectionState() == org.webrtc.PeerConnection.PeerConnectionState.CLOSED
        if (closed) Logger.v("PeerConnection is closed.")
        return closed
    }

    private fun closeInternal() {
        Logger.v(tag() + " closeInternal() isClosed: $isClosed")
        // Only the flag guards against a second teardown, so a repeated close does nothing and
        // does not decrement the counter again.
        if (isClosed) return

        Constants.peerConnectionCounter.decrementAndGet()

        // The peer connection is disposed first, then the sources, capturer and texture helper,
        // and the factory that created them all only after those.
        peerConnection?.dispose()
        peerConnection = null

        audioSource?.dispose()
        audioSource = null

        try {
            videoCapturer?.stopCapture()
        } catch (e: InterruptedException) {
        }

        // Setting the flag before setVideoCapturer(null) keeps the capturer stopped.
        // setVideoCapturer then disposes the capturer and clears the field.
        isVideoSourceStopped = true
        setVideoCapturer(null)
        videoSource?.dispose()
        videoSource = null

        surfaceTextureHelper?.dispose()
        surfaceTextureHelper = null

        factory.dispose()

        eglBase.release()

        // The listener hears about the close on the executor thread, after native resources are
        // freed but before isClosed is set.
        events.onPeerConnectionClosed()

        PeerConnectionFactory.stopInternalTracingCapture()
        PeerConnectionFactory.shutdownInternalTracer()

        isClosed = true
        Logger.v(tag() + " closeInternal() finished.")
    }

    /**
     * Runs on whatever thread calls it; inside this class it is called only from an executor task.
     * After it runs, the queue is gone for good, so each later remote candidate is added directly.
     */
    fun drainCandidates() {
        if (queuedRemoteCandidates != null) {
            queuedRemoteCandidates?.forEach { candidate ->
                peerConnection?.addIceCandidate(candidate)
            }
            queuedRemoteCandidates = null
        }
    }

    private fun reportError(errorMessage: String, isAudioError: Boolean) {
        // Errors are posted as tasks, so they are handled in order with the rest of the queued
        // work and not on the WebRTC callback thread.
        runOnSingleThreadPool(ReportErrorTask(isAudioError, this, errorMessage))
    }

    internal inner class PCObserver : org.webrtc.PeerConnection.Observer {
        /**
         * Candidate, removal and state callbacks are posted to the executor as tasks that receive
         * this instance. The remaining callbacks only log.
         */
        override fun onIceCandidate(candidate: IceCandidate) {
            Logger.v(tag() + " PCObserver => onIceCandidate()")
            runOnSingleThreadPool(OnIceCandidateTask(this@PeerConnection, candidate))
        }

        override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {
            Logger.v(tag() + " PCObserver => onIceCandidatesRemoved() => candidates: ${candidates.size}")
            runOnSingleThreadPool(OnIceCandidatesRemovedTask(this@PeerConnection, candidates))
        }

        override fun onSignalingChange(newState: org.webrtc.PeerConnection.SignalingState) {
            Logger.v(tag() + " PCObserver => onSignalingChange() => SignalingState: $newState")
        }

        override fun onIceConnectionChange(newState: org.webrtc.PeerConnection.IceConnectionState) {
            runOnSingleThreadPool(OnIceConnectionChangeTask(this@PeerConnection, newState))
        }

        override fun onConnectionChange(newState: org.webrtc.PeerConnection.PeerConnectionState) {
            runOnSingleThreadPool(OnConnectionChangeTask(this@PeerConnection, newState))
        }

        override fun onIceGatheringChange(newState: org.webrtc.PeerConnection.IceGatheringState) {
            Logger.v(tag() + " PCObserver => onIceGatheringChange() => IceGatheringState: $newState")
        }

        override fun onIceConnectionReceivingChange(receiving: Boolean) {
            Logger.v(tag() + " PCObserver => onIceConnectionReceivingChange() => IceConnectionReceiving changed to $receiving")
        }

        override fun onDataChannel(dc: DataChannel) {
        }

        override fun onAddStream(stream: MediaStream) {
            Logger.v(tag() + " PCObserver => onAddStream(streamId: " + stream.id + ")")
        }

        override fun onRemoveStream(stream: MediaStream) {
            Logger.v(tag() + " PCObserver => onRemoveStream()")
        }

        override fun onRenegotiationNeeded() {
            Logger.v(tag() + " PCObserver => onRenegotiationNeeded()")
        }

        override fun onAddTrack(receiver: RtpReceiver, mediaStreams: Array<MediaStream>) {
            Logger.v(tag() + " PCObserver => onAddTrack(receiver: $receiver)")
        }

        override fun onTrack(transceiver: RtpTransceiver) {
            Logger.v(tag() + " PCObserver => onTrack(${transceiver.mediaType}/${transceiver.direction})")
        }
    }

    internal inner class SDPObserver : SdpObserver {
        override fun onCreateSuccess(origSdp: SessionDescription) {
            // A second created description is refused while one is stored. Only an ICE-restart
            // offer clears localSdp beforehand.
            if (localSdp != null) {
                reportError("Multiple SDP create.", false)
                return
            }
            var sdpDescription = origSdp.description
            if (isPreferIsac) {
                sdpDescription = preferCodec(sdpDescription, "ISAC", true)
            }
            if (isVideoCall) {
                sdpDescription =
                    preferCodec(sdpDescription, getSdpVideoCodecName(peerConnectionParameters), false)
            }
            val sdp = createSessionDescription(origSdp.type, sdpDescription)
            // localSdp is written here, on the callback's thread, before the success task is
            // queued.
            localSdp = sdp
            runOnSingleThreadPool(OnCreateSuccessTask(this@PeerConnection, sdp))
        }

        override fun onSetSuccess() {
            runOnSingleThreadPool(OnSetSuccessTask(this@PeerConnection))
        }

        override fun onCreateFailure(error: String) {
            reportError("createSDP error: $error", false)
        }

        override fun onSetFailure(error: String) {
            reportError("setSDP error: $error", false)
        }
    }

    internal fun tag(): String {
        // Includes the instance's default string form, so log lines from several connections can
        // be told apart.
        return "[PeerConnection][isInitiator: $isInitiator][audio: ${peerConnectionParameters.audioDirection}][video: ${peerConnectionParameters.videoDirection}][$this]"
    }


    /**
     * Any exception from ReLinker becomes a false result, which reports the load as failed instead
     * of throwing.
     */
    private class ReLinkerLibraryLoader(val context: Context) : NativeLibraryLoader {
        override fun load(name: String): Boolean {
            return try {
                ReLinker.loadLibrary(context, name)
                true
            } catch (ex: Exception) {
                false
            }
        }
    }

}
