// Stand-in for the SendBird Calls SDK's RecordingStatus, written from its callers in this tree: whether a side of the call is recording.
package com.sendbird.calls

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class RecordingStatus {
    @SerializedName("none")
    NONE,

    @SerializedName("recording")
    RECORDING;

    override fun toString(): String = super.toString().lowercase(Locale.getDefault())
}
