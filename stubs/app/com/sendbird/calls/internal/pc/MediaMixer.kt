// Stand-in for the SendBird Calls SDK's MediaMixer, written from its caller Recorder and MediaEncoder.MediaEncoderListener: muxes the encoded audio and video into an mp4 file.
package com.sendbird.calls.internal.pc

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.sendbird.calls.SendBirdError
import com.sendbird.calls.SendBirdException
import com.sendbird.calls.internal.util.Logger
import java.nio.ByteBuffer

internal class MediaMixer @Throws(SendBirdException::class) constructor(
    val filePath: String,
    private val encoders: List<MediaEncoder>
) : MediaEncoder.MediaEncoderListener {
    private val muxer: MediaMuxer = try {
        MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    } catch (e: Exception) {
        Logger.e("[MediaMixer] failed to open $filePath: ${e.message}")
        throw SendBirdException.getSendBirdExceptionWithMessage(SendBirdError.ERR_FAILED_TO_OPEN_FILE, e.message)
    }
    private val trackIndexes = mutableMapOf<MediaEncoder.Type, Int>()
    private var isStarted = false
    private var isReleased = false

    init {
        encoders.forEach { it.setListener(this) }
    }

    @Synchronized
    override fun onFormatChanged(type: MediaEncoder.Type, mediaFormat: MediaFormat) {
        if (isStarted || isReleased || trackIndexes.containsKey(type)) return
        trackIndexes[type] = muxer.addTrack(mediaFormat)
        // The muxer can start only once every encoder has announced its format.
        if (encoders.all { trackIndexes.containsKey(it.type) }) {
            muxer.start()
            isStarted = true
            Logger.v("[MediaMixer] started: $filePath")
        }
    }

    @Synchronized
    override fun onEncoded(type: MediaEncoder.Type, encodedBuffer: ByteBuffer, bufferInfo: MediaCodec.BufferInfo) {
        if (!isStarted || isReleased) return
        if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0 || bufferInfo.size == 0) return
        val trackIndex = trackIndexes[type] ?: return
        muxer.writeSampleData(trackIndex, encodedBuffer, bufferInfo)
    }

    @Synchronized
    fun release() {
        if (isReleased) return
        isReleased = true
        try {
            if (isStarted) muxer.stop()
        } catch (e: IllegalStateException) {
            Logger.e("[MediaMixer] failed to stop: ${e.message}")
        }
        muxer.release()
        Logger.v("[MediaMixer] released: $filePath")
    }
}
