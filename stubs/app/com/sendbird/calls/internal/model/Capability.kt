// Stand-in for the SendBird Calls SDK's Capability, written from its callers in this tree: optional protocol features a client announces when dialing or accepting.
package com.sendbird.calls.internal.model

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class Capability {
    @SerializedName("turn_changed")
    TURN_CHANGED;

    override fun toString(): String = super.toString().lowercase(Locale.getDefault())
}
