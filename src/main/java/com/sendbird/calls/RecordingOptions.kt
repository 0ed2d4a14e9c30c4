/*
 * Recording settings: which streams to record, the target directory and a file name, which
 * defaults to an empty string in the two-argument constructor.
 */
package com.sendbird.calls

import com.google.gson.annotations.SerializedName
import java.util.Locale

class RecordingOptions(
    internal val recordingType: RecordingType,
    internal val directoryPath: String,
    internal val fileName: String
) {
    constructor(recordingType: RecordingType, directoryPath: String) : this(
        recordingType,
        directoryPath,
        ""
    )

    enum class RecordingType {
        // The SerializedName values are the names Gson writes and reads for each constant.
        @SerializedName("remote_audio_and_video")
        REMOTE_AUDIO_AND_VIDEO,

        @SerializedName("remote_audio_only")
        REMOTE_AUDIO_ONLY,

        @SerializedName("local_remote_audios")
        LOCAL_REMOTE_AUDIOS,

        @SerializedName("local_audio_remote_audio_and_video")
        LOCAL_AUDIO_REMOTE_AUDIO_AND_VIDEO,

        @SerializedName("local_audio_and_video_remote_audio")
        LOCAL_AUDIO_AND_VIDEO_REMOTE_AUDIO;

        // Lowercases the constant name, so REMOTE_AUDIO_ONLY becomes remote_audio_only, the same
        // text as its serialized name.
        override fun toString(): String {
            return super.toString().lowercase(Locale.getDefault())
        }
    }
}
