// Stand-in for the SendBird Calls SDK's TransportPolicy, written from its callers in this tree: which ICE candidates may be used.
package com.sendbird.calls.internal.model

import com.google.gson.annotations.SerializedName

enum class TransportPolicy {
    @SerializedName("all")
    ALL,

    @SerializedName("relay")
    RELAY
}
