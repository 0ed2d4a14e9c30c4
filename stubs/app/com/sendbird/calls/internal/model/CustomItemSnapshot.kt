// Stand-in for the SendBird Calls SDK's CustomItemSnapshot, written from its callers in this tree (DirectCallImpl.applyCustomItemSnapshot).
package com.sendbird.calls.internal.model

import com.google.gson.annotations.SerializedName

class CustomItemSnapshot(
    @SerializedName("custom_items") val customItems: Map<String, String>? = null,
    @SerializedName("affected_at") val affectedAt: Long = 0L,
)
