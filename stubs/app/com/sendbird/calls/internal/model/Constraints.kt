// Stand-in for the SendBird Calls SDK's Constraints, written from its callers in this tree: whether the peer sends audio and video.
package com.sendbird.calls.internal.model

import com.google.gson.annotations.SerializedName

class Constraints(
    @SerializedName("audio") val audioConstraints: Boolean = true,
    @SerializedName("video") val videoConstraints: Boolean = false,
)
