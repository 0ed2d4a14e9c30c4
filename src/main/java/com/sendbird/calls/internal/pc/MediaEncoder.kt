/*
 * Feeds WebRTC audio samples or video frames into an Android MediaCodec encoder (AAC for audio,
 * AVC for video) and hands each encoded buffer and each output format change to a listener. Every
 * instance owns a HandlerThread, and audio input queuing, video drawing, draining and teardown are
 * posted to it, so those codec calls run one at a time in post order. The video codec is
 * configured during construction, and its input surface is bound to an EGL context on the handler
 * thread; frames are drawn onto that surface. The audio codec is created lazily from the first
 * sample batch's channel count and sample rate. isRunning gates intake and draining, and release
 * clears it before posting teardown behind any work already queued.
 */
package com.sendbird.calls.internal.pc

import android.media.MediaCodec
import android.media.MediaCodec.BUFFER_FLAG_END_OF_STREAM
import android.media.MediaCodec.BufferInfo
import android.media.MediaCodec.CONFIGURE_FLAG_ENCODE
import android.media.MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
import android.media.MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
import android.media.MediaCodec.INFO_TRY_AGAIN_LATER
import android.media.MediaCodecInfo
import android.media.MediaCodecInfo.CodecProfileLevel.AACObjectLC
import android.media.MediaFormat
import android.media.MediaFormat.KEY_AAC_PROFILE
import android.media.MediaFormat.KEY_BIT_RATE
import android.media.MediaFormat.KEY_CHANNEL_COUNT
import android.media.MediaFormat.KEY_MIME
import android.media.MediaFormat.KEY_SAMPLE_RATE
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.sendbird.calls.internal.util.Logger
import java.io.IOException
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.EglBase
import org.webrtc.EglBase.Context
import org.webrtc.GlRectDrawer
import org.webrtc.VideoFrame
import org.webrtc.VideoFrameDrawer
import org.webrtc.VideoSink
import org.webrtc.audio.JavaAudioDeviceModule.AudioSamples
import org.webrtc.audio.JavaAudioDeviceModule.SamplesReadyCallback

/**
 * Implements both WebRTC sinks, but the factory decides which one is usable: createAudioEncoder
 * leaves the codec unset until samples arrive, while createVideoEncoder builds the video codec
 * immediately.
 */
internal class MediaEncoder private constructor(
    internal val type: Type
): SamplesReadyCallback, VideoSink {
    /**
     * Callbacks run on the handler thread while listenerLock is held, so setListener blocks until
     * any callback in progress returns.
     */
    interface MediaEncoderListener {
        fun onFormatChanged(
            type: Type,
            mediaFormat: MediaFormat
        )

        /**
         * encodedBuffer belongs to the codec and is released back to it right after this returns,
         * and bufferInfo is the single shared instance reused on the next dequeue, so a listener
         * that keeps the data must copy it.
         */
        fun onEncoded(
            type: Type,
            encodedBuffer: ByteBuffer,
            bufferInfo: BufferInfo
        )
    }

    enum class Type {
        AUDIO,
        VIDEO
    }

    /**
     * Starts true and is cleared by release or by an end-of-stream flag seen while draining;
     * nothing sets it back, so a stopped instance cannot be restarted.
     */
    private val isRunning: AtomicBoolean = AtomicBoolean(true)
    private val listenerLock: Any = Any()

    private lateinit var handlerThread: HandlerThread
    private lateinit var handler: Handler
    /**
     * One BufferInfo is reused by every dequeueOutputBuffer call, which is only correct because
     * draining happens on the handler thread.
     */
    private lateinit var bufferInfo: BufferInfo

    /**
     * For audio this stays null until the first samples arrive; if creation throws IOException it
     * stays null, and the next batch tries again.
     */
    private var encoder: MediaCodec? = null
    private var surface: Surface? = null
    private var eglBase: EglBase? = null
    private var sharedContext: Context? = null
    private var drawer: GlRectDrawer? = null
    private var width: Int = 0
    private var height: Int = 0
    private var frameDrawer: VideoFrameDrawer? = null

    /**
     * Only filled for audio; indices returned by dequeueInputBuffer and dequeueOutputBuffer index
     * into these arrays.
     */
    private var inputBuffers: Array<ByteBuffer>? = null
    private var outputBuffers: Array<ByteBuffer>? = null
    /**
     * Presentation timestamp in microseconds for the next audio input buffer, starting at 0.
     */
    private var presTime: Long = 0
    private var listener: MediaEncoderListener? = null

    internal companion object {
        private const val TAG = "MediaEncoder"
        private const val VIDEO_MIME_TYPE = "video/avc"
        private const val AUDIO_MIME_TYPE = "audio/mp4a-latm"
        /**
         * KEY_I_FRAME_INTERVAL is in seconds, so at 24 fps a key frame is requested about every
         * 120 frames.
         */
        private const val FRAME_RATE = 24
        private const val IFRAME_INTERVAL = 5

        /**
         * The type argument is not checked here; callers are expected to pass AUDIO.
         */
        internal fun createAudioEncoder(type: Type): MediaEncoder {
            return MediaEncoder(type)
        }

        internal fun createVideoEncoder(
            type: Type,
            sharedContext: Context,
            width: Int,
            height: Int
        ): MediaEncoder {
            return MediaEncoder(type, sharedContext, width, height)
        }
    }

    /**
     * Delegating to the primary constructor first runs the init block, so the handler thread
     * exists before initVideoEncoder posts to it.
     */
    private constructor(
        type: Type,
        sharedContext: Context,
        width: Int,
        height: Int
    ) : this(type) {
        this.sharedContext = sharedContext
        this.width = width
        this.height = height
        this.frameDrawer = VideoFrameDrawer()
        initVideoEncoder()
    }

    init {
        // The random UUID gives each instance's thread a distinct name.
        this.handlerThread = HandlerThread("$TAG ${UUID.randomUUID()}").apply {
            start()
        }
        this.handler = Handler(handlerThread.looper)
        this.bufferInfo = BufferInfo()
    }

    internal fun setListener(listener: MediaEncoderListener) {
        synchronized(listenerLock) {
            this.listener = listener
        }
    }

    private fun initVideoEncoder() {
        // COLOR_FormatSurface means input arrives through createInputSurface rather than byte
        // buffers; the bit rate is 3,000,000 bits per second.
        val format = MediaFormat.createVideoFormat(VIDEO_MIME_TYPE, width, height).apply {
            this.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
            )
            this.setInteger(MediaFormat.KEY_BIT_RATE, 3_000_000)
            this.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
            this.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, IFRAME_INTERVAL)
        }

        try {
            this.encoder = MediaCodec.createEncoderByType(VIDEO_MIME_TYPE).apply {
                this?.configure(format, null, null, CONFIGURE_FLAG_ENCODE)
            }
            // EGL contexts are current per thread, so setup is posted to the thread that later
            // draws; the input surface is created after configure and before start, as MediaCodec
            // requires.
            handler.post {
                this.eglBase = EglBase.create(sharedContext, EglBase.CONFIG_RECORDABLE)
                this.surface = encoder?.createInputSurface()
                eglBase?.createSurface(surface)
                eglBase?.makeCurrent()
                this.drawer = GlRectDrawer()
                encoder?.start()
                this.outputBuffers = encoder?.outputBuffers
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on the thread delivering samples, not the handler thread; the bit rate is 64 * 1024 =
     * 65,536 bits per second with the AAC-LC profile.
     */
    private fun initAudioEncoder(channelCount: Int, sampleRate: Int) {
        Logger.v("[$TAG] initAudioEncoder(channelCount: $channelCount, sampleRate: $sampleRate)")
        try {
            this.encoder = MediaCodec.createEncoderByType(AUDIO_MIME_TYPE)
            MediaFormat().apply {
                setString(KEY_MIME, AUDIO_MIME_TYPE)
                setInteger(KEY_CHANNEL_COUNT, channelCount)
                setInteger(KEY_SAMPLE_RATE, sampleRate)
                setInteger(KEY_BIT_RATE, 64 * 1024)
                setInteger(KEY_AAC_PROFILE, AACObjectLC)
            }.also {
                encoder?.configure(it, null, null, CONFIGURE_FLAG_ENCODE)
            }
            encoder?.start()
            this.inputBuffers = encoder?.inputBuffers
            this.outputBuffers = this.encoder?.outputBuffers
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Clearing isRunning first drops new audio samples and stops drain loops at their next check;
     * teardown is posted, so tasks already queued run before it, and completionHandler runs on the
     * handler thread.
     */
    internal fun release(completionHandler: () -> Unit) {
        Logger.v("[$TAG] type: $type, release()")
        isRunning.set(false)
        handler.post {
            encoder?.stop()
            encoder?.release()
            eglBase?.release()
            handlerThread.quit()
            Logger.v("[$TAG] type: $type, release() finished.")
            completionHandler()
        }
    }

    /**
     * The frame is drawn into the EGL surface and its retain from onFrame is released. Pending
     * output is drained before swapBuffers submits this frame, so this frame's encoded data can
     * only appear in a later drain.
     */
    private fun renderFrameOnRenderThread(frame: VideoFrame) {
        frameDrawer?.drawFrame(frame, drawer, null, 0, 0, width, height)
        frame.release()
        drainVideo()
        eglBase?.swapBuffers()
    }

    /**
     * Dequeues with a 10,000 µs timeout. INFO_TRY_AGAIN_LATER ends the pass, a buffers change
     * refreshes the array, a format change is reported to the listener, other negative codes are
     * skipped, and a real index is delivered and released.
     */
    private fun drainVideo() {
        var encoder = this.encoder ?: return
        while (isRunning.get()) {
            val encoderOutputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10_000)
            if (encoderOutputBufferIndex == INFO_TRY_AGAIN_LATER) {
                break
            }
            if (encoderOutputBufferIndex == INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = encoder.outputBuffers
                continue
            }
            if (encoderOutputBufferIndex == INFO_OUTPUT_FORMAT_CHANGED) {
                val format = encoder.outputFormat
                Logger.v(
                    String.format(
                        "[%s] encoder output format changed: %s",
                        TAG,
                        format
                    )
                )
                synchronized(listenerLock) {
                    listener?.onFormatChanged(type, format)
                }
                continue
            }
            if (encoderOutputBufferIndex < 0) {
                Logger.v(
                    String.format(
                        "[%s] unexpected result from encoder.dequeueOutputBuffer: %s",
                        TAG,
                        encoderOutputBufferIndex
                    )
                )
                continue
            }
            try {
                val encoderOutputBuffer = outputBuffers?.get(encoderOutputBufferIndex)
                if (encoderOutputBuffer == null) {
                    Logger.v(
                        String.format(
                            "[%s] encoderOutputBuffer %s was null",
                            TAG,
                            encoderOutputBufferIndex
                        )
                    )
                    break
                }
                // Position and limit restrict the view to valid bytes; for example, offset 0 and
                // size 1200 expose bytes 0 to 1199.
                encoderOutputBuffer.position(bufferInfo.offset)
                encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size)
                synchronized(listenerLock) {
                    listener?.onEncoded(type, encoderOutputBuffer, bufferInfo)
                }
                // Once end of stream is flagged, isRunning is cleared for good, which also stops
                // further audio intake.
                isRunning.set(isRunning.get() && ((bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM) == 0))
                encoder.releaseOutputBuffer(encoderOutputBufferIndex, false)
                if ((bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                break
            }
        }
    }

    /**
     * Same loop as drainVideo, run after each audio input buffer is queued, so output is collected
     * as it becomes ready.
     */
    private fun drainAudio() {
        var encoder = this.encoder ?: return
        while (isRunning.get()) {
            val encoderOutputBufferIndex = encoder.dequeueOutputBuffer(bufferInfo, 10_000)
            if (encoderOutputBufferIndex == INFO_TRY_AGAIN_LATER) {
                break
            }
            if (encoderOutputBufferIndex == INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = encoder.outputBuffers
                Logger.v(
                    String.format(
                        "[%s] encoder output buffers changed",
                        TAG,
                    )
                )
                continue
            }
            if (encoderOutputBufferIndex == INFO_OUTPUT_FORMAT_CHANGED) {
                val format = encoder.outputFormat
                Logger.v(
                    String.format(
                        "[%s] encoder output format changed: %s",
                        TAG,
                        format
                    )
                )
                synchronized(listenerLock) {
                    listener?.onFormatChanged(type, format)
                }
                continue
            }
            if (encoderOutputBufferIndex < 0) {
                Logger.v(
                    String.format(
                        "[%s] unexpected result from encoder.dequeueOutputBuffer: %s",
                        TAG,
                        encoderOutputBufferIndex
                    )
                )
                continue
            }
            try {
                val encoderOutputBuffer = outputBuffers?.get(encoderOutputBufferIndex)
                if (encoderOutputBuffer == null) {
                    Logger.v(
                        String.format(
                            "[%s] encoderOutputBuffer %s was null",
                            TAG,
                            encoderOutputBufferIndex
                        )
                    )
                    break
                }
                encoderOutputBuffer.position(bufferInfo.offset)
                encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size)
                synchronized(listenerLock) {
                    listener?.onEncoded(type, encoderOutputBuffer, bufferInfo)
                }
                isRunning.set(isRunning.get() && ((bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM) == 0))
                encoder.releaseOutputBuffer(encoderOutputBufferIndex, false)
                if ((bufferInfo.flags and BUFFER_FLAG_END_OF_STREAM) != 0) {
                    break
                }
            } catch (e: Exception) {
                e.printStackTrace()
                break
            }
        }
    }

    override fun onWebRtcAudioRecordSamplesReady(samples: AudioSamples?) {
        if (samples == null) {
            return
        }
        if (!isRunning.get()) {
            return
        }
        // The codec takes its format from the first batch; later batches go to the same codec even
        // if their channel count or sample rate differ.
        if (encoder == null) {
            initAudioEncoder(samples.channelCount, samples.sampleRate)
        }
        // The posted task captures the codec present at this moment.
        var encoder = this.encoder ?: return
        handler.post {
            try {
                // A zero timeout means that if no input buffer is free, this batch is dropped, but
                // draining still runs.
                val encoderInputBufferIndex = encoder.dequeueInputBuffer(0)
                if (encoderInputBufferIndex >= 0) {
                    val encoderInputBuffer = inputBuffers?.get(encoderInputBufferIndex)
                    encoderInputBuffer?.clear()
                    val data = samples.data
                    encoderInputBuffer?.put(data)
                    // presTime is read before it is advanced, so the first batch is stamped 0. For
                    // example, 1920 bytes of mono audio at 48000 Hz advance it by 1,000,000 × 1920
                    // / 2 / 1 / 48000 = 20,000 µs. The Long multiplication comes first, so
                    // truncation happens only in the divisions.
                    encoder.queueInputBuffer(encoderInputBufferIndex, 0, data.size, presTime, 0)
                    // Advance the presentation time in microseconds, assuming 2 bytes per sample per channel.
                    presTime += 1L * 1000 * 1000 * data.size / 2 / samples.channelCount / samples.sampleRate
                }
                drainAudio()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The frame is retained because it is used on the handler thread after onFrame returns;
     * renderFrameOnRenderThread releases it.
     */
    override fun onFrame(frame: VideoFrame?) {
        frame ?: return
        frame.retain()
        handler.post {
            renderFrameOnRenderThread(frame)
        }
    }
}
