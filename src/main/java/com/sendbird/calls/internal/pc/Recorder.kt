/*
 * Records a call to an MP4 file by sending WebRTC audio samples and video frames into encoders,
 * whose output a MediaMixer writes to disk. initEncoders must run first: it builds the encoders,
 * creates the mixer on a computed path and sets state to RECORDING. The sinks and sample callbacks
 * filter input by recording type, and AudioSampleQueue pairs and mixes local and remote audio
 * before encoding. stop releases both encoders on a new thread, waits for both, releases the mixer
 * and reports the file path through recordingListener.
 */
package com.sendbird.calls.internal.pc

import com.sendbird.calls.RecordingOptions
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.util.Logger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Queue
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import org.webrtc.EglBase
import org.webrtc.VideoSink
import org.webrtc.audio.JavaAudioDeviceModule

internal class Recorder(
    val callId: String,
    val recordingOptions: RecordingOptions,
) {
    /**
     * A random id for each instance, used in log lines and passed back to recordingListener.
     */
    val recordingId = UUID.randomUUID().toString()
    var state = State.UNINITIALIZED
        private set

    private var mediaMixer: MediaMixer? = null
    /**
     * This is an inner class, so it reads this recorder's recordingOptions through
     * isLocalAudioNeeded and isRemoteAudioNeeded.
     */
    private val audioSampleQueue = AudioSampleQueue(recordingOptions.recordingType)

    private var audioEncoder: MediaEncoder? = null
    private var videoEncoder: MediaEncoder? = null

    /**
     * Invoked on the thread that stop starts, not on the caller's thread, and always with a null
     * exception.
     */
    var recordingListener: ((
        recordingId: String,
        recordingOptions: RecordingOptions,
        filePath: String?,
        exception: SendBirdException?
    ) -> Unit)? = null

    @Throws(SendBirdException::class)
    internal fun initEncoders(
        sharedContext: EglBase.Context,
        width: Int,
        height: Int
    ) {
        Logger.v("[Recorder] initEncoders() width: $width, height: $height")

        // Every type gets an audio encoder, but only the three types with video also get a video
        // encoder.
        when (recordingOptions.recordingType) {
            RecordingOptions.RecordingType.REMOTE_AUDIO_ONLY,
            RecordingOptions.RecordingType.LOCAL_REMOTE_AUDIOS -> {
                audioEncoder = MediaEncoder.createAudioEncoder(MediaEncoder.Type.AUDIO)
            }
            RecordingOptions.RecordingType.REMOTE_AUDIO_AND_VIDEO,
            RecordingOptions.RecordingType.LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO,
            RecordingOptions.RecordingType.LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO -> {
                audioEncoder = MediaEncoder.createAudioEncoder(MediaEncoder.Type.AUDIO)
                videoEncoder = MediaEncoder.createVideoEncoder(
                    MediaEncoder.Type.VIDEO,
                    sharedContext,
                    width,
                    height
                )
            }
        }

        // If the mixer throws, state becomes STOPPED so a later stop returns early, and the
        // exception goes on to the caller.
        try {
            mediaMixer = MediaMixer(
                getFilePath(),
                listOfNotNull(audioEncoder, videoEncoder)
            )
        } catch (e: SendBirdException) {
            state = State.STOPPED
            throw e
        }
        state = State.RECORDING
    }

    private fun getFilePath(): String {
        var directoryPath = recordingOptions.directoryPath
        // Ensures a trailing slash, so "/rec" becomes "/rec/" and an empty path becomes "/".
        if (directoryPath.isEmpty() || directoryPath.last() != '/') {
            directoryPath += "/"
        }

        Logger.v("[Recorder] getFilePath() directoryPath: $directoryPath")
        return if (recordingOptions.fileName.isEmpty()) {
            // The generated name joins the recording type's name, the call id and a local
            // timestamp in yyyyMMdd'T'HHmmss form.
            val timeStamp = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault()).format(Date())
            "${directoryPath}${recordingOptions.recordingType}_${callId}_$timeStamp.mp4"
        } else {
            val finalFileName = recordingOptions.fileName
            // ".mp4" is appended unless it appears anywhere in the name, so "clip" becomes
            // "clip.mp4" and "clip.mp4" is kept.
            val path = if (!finalFileName.contains(".mp4")) "$finalFileName.mp4" else finalFileName
            "$directoryPath$path"
        }
    }

    internal fun stop() {
        Logger.v("[Recorder] stop()")
        // Only a recorder in RECORDING goes on, so stop after a failed or missing initEncoders
        // does nothing.
        if (state != State.RECORDING) {
            Logger.v("[Recorder] Recorder(${recordingId}) is not recording.")
            return
        }

        Thread {
            state = State.STOPPED

            // An absent encoder counts down at once, so audio-only types do not block on a missing
            // video encoder.
            val latch = CountDownLatch(2) // for audio and video encoders
            if (audioEncoder == null) {
                latch.countDown()
            } else {
                audioEncoder?.release {
                    latch.countDown()
                }
            }
            if (videoEncoder == null) {
                latch.countDown()
            } else {
                videoEncoder?.release {
                    latch.countDown()
                }
            }
            // Blocks until both release callbacks have fired, so the mixer is released only after
            // the encoders finish.
            latch.await()

            mediaMixer?.release()

            recordingListener?.invoke(recordingId, recordingOptions, mediaMixer?.filePath, null)
        }.start()
    }

    /* Video */
    val localVideoSink: VideoSink
        get() = VideoSink { videoFrame ->
            if (!isLocalVideoNeeded()) {
                return@VideoSink
            }
            // Frames pass only for LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO, and each read of this
            // property returns a new sink.
            videoEncoder?.onFrame(videoFrame)
        }

    val remoteVideoSink: VideoSink
        get() = VideoSink { videoFrame ->
            if (!isRemoteVideoNeeded()) {
                return@VideoSink
            }
            // Frames pass for REMOTE_AUDIO_AND_VIDEO and LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO, so
            // for any type at most one of the two sinks reaches the shared encoder.
            videoEncoder?.onFrame(videoFrame)
        }
    /* Video */

    /* Audio */
    val localAudioSamplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback
        get() = JavaAudioDeviceModule.SamplesReadyCallback { samples ->
            val merged = audioSampleQueue.enqueueAudioPacket(true, samples)
            // A null result means the queue is still waiting for enough packets, and the encoder
            // then receives nothing.
            merged?.let { audioEncoder?.onWebRtcAudioRecordSamplesReady(it) }
        }

    val remoteAudioSamplesReadyCallback: JavaAudioDeviceModule.SamplesReadyCallback
        get() = JavaAudioDeviceModule.SamplesReadyCallback { samples ->
            val merged = audioSampleQueue.enqueueAudioPacket(false, samples)
            merged?.let { audioEncoder?.onWebRtcAudioRecordSamplesReady(it) }
        }

    /**
     * Buffers local and remote packets until each needed side has two, then emits one mixed chunk.
     */
    inner class AudioSampleQueue(val type: RecordingOptions.RecordingType) {
        private val localAudioQueue: Queue<JavaAudioDeviceModule.AudioSamples> = ConcurrentLinkedQueue()
        private val remoteAudioQueue: Queue<JavaAudioDeviceModule.AudioSamples> = ConcurrentLinkedQueue()

        /**
         * Synchronized so that checks and removals by the local and remote callbacks do not
         * interleave.
         */
        @Synchronized
        fun enqueueAudioPacket(isLocal: Boolean, packet: JavaAudioDeviceModule.AudioSamples): JavaAudioDeviceModule.AudioSamples? {
            if (isLocal) {
                localAudioQueue.add(packet)
            } else {
                remoteAudioQueue.add(packet)
            }

            // A side that is not needed counts as ready. For LOCAL_REMOTE_AUDIOS, two local and
            // two remote packets are required before anything is emitted.
            val isLocalReady = if (isLocalAudioNeeded()) localAudioQueue.size >= 2 else true
            val isRemoteReady = if (isRemoteAudioNeeded()) remoteAudioQueue.size >= 2 else true

            return if (isLocalReady && isRemoteReady) {
                merge(dequeueAudioSamples(true), dequeueAudioSamples(false))
            } else {
                null
            }
        }

        private fun merge(
            localSample: JavaAudioDeviceModule.AudioSamples?,
            remoteSample: JavaAudioDeviceModule.AudioSamples?
        ): JavaAudioDeviceModule.AudioSamples? {
            // Without remote audio nothing is emitted. Without local audio the remote pair passes
            // through unmixed.
            val remote = remoteSample ?: return null
            val local = localSample ?: return remote

            // If the pairs differ in size, rate, format or channels, the chunk is dropped, because
            // both pairs were already removed from their queues.
            if (local.data.size != remote.data.size ||
                local.sampleRate != remote.sampleRate ||
                local.audioFormat != remote.audioFormat ||
                local.channelCount != remote.channelCount) return null

            // The bytes are read as 16-bit little-endian PCM, so a 1920-byte chunk gives 960
            // samples.
            val localData = ShortArray(local.data.size / 2)
            val remoteData = ShortArray(remote.data.size / 2)

            ByteBuffer.wrap(local.data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(localData)
            ByteBuffer.wrap(remote.data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(remoteData)

            val mixFactor = 0.7f
            val mixed = ByteBuffer.allocate(local.data.size).order(ByteOrder.LITTLE_ENDIAN)

            for (i in localData.indices) {
                // Samples are scaled to [-1, 1], summed and damped by 0.7. For example, 16384 and
                // 16384 give (0.5+0.5)*0.7 = 0.7, and 0.7*32768 gives 22937.
                var mixedValue = (localData[i] / 32768.0f + remoteData[i] / 32768.0f) * mixFactor
                mixedValue = mixedValue.coerceIn(-1.0f, 1.0f)
                mixed.putShort((mixedValue * 32768.0f).toInt().toShort())
            }

            // The format, channel count and rate come from the local sample, which the check above
            // made equal to the remote one.
            return JavaAudioDeviceModule.AudioSamples(
                local.audioFormat,
                local.channelCount,
                local.sampleRate,
                mixed.array()
            )
        }

        private fun dequeueAudioSamples(isLocal: Boolean): JavaAudioDeviceModule.AudioSamples? {
            val queue = if (isLocal) localAudioQueue else remoteAudioQueue

            // With fewer than two packets this returns null. Otherwise the two oldest packets are
            // joined, for example two 960-byte packets into 1920 bytes, keeping the first packet's
            // metadata.
            return if (queue.isEmpty() || queue.size == 1) {
                null
            } else {
                val sample1 = queue.remove()
                val sample2 = queue.remove()
                JavaAudioDeviceModule.AudioSamples(
                    sample1.audioFormat,
                    sample1.channelCount,
                    sample1.sampleRate,
                    sample1.data + sample2.data
                )
            }
        }
    }

    /**
     * True for the three types whose names include local audio.
     */
    private fun isLocalAudioNeeded(): Boolean {
        return recordingOptions.recordingType == RecordingOptions.RecordingType.LOCAL_REMOTE_AUDIOS ||
                recordingOptions.recordingType == RecordingOptions.RecordingType.LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO ||
                recordingOptions.recordingType == RecordingOptions.RecordingType.LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO
    }

    /**
     * Remote audio is required for every recording type.
     */
    private fun isRemoteAudioNeeded(): Boolean = true

    private fun isLocalVideoNeeded(): Boolean {
        return recordingOptions.recordingType == RecordingOptions.RecordingType.LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO
    }

    private fun isRemoteVideoNeeded(): Boolean {
        return recordingOptions.recordingType == RecordingOptions.RecordingType.REMOTE_AUDIO_AND_VIDEO ||
                recordingOptions.recordingType == RecordingOptions.RecordingType.LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO
    }

    /* Audio */

    enum class State {
        /**
         * The recorder stays UNINITIALIZED until initEncoders succeeds, and it becomes STOPPED
         * after a failed mixer creation or after stop.
         */
        UNINITIALIZED,
        RECORDING,
        STOPPED
    }
}
