// Stand-in for the SendBird Calls SDK's DirectCallSnapshot, written from its callers in this tree: the server's view of the peer's media state and custom items.
package com.sendbird.calls.internal.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class DirectCallSnapshot(
    @SerializedName("is_audio_enabled") val isAudioEnabled: Boolean = true,
    @SerializedName("is_video_enabled") val isVideoEnabled: Boolean = true,
    @SerializedName("custom_items") val customItemSnapshot: CustomItemSnapshot? = null,
    /** Present while the peer records the call. */
    @SerializedName("recording") val recordingSnapshot: JsonObject? = null,
)
