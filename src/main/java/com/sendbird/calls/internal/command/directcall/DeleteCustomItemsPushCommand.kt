/*
 * Holds a pushed notice that custom items of a call were deleted. Gson fills the time, the
 * custom_items map and the deleted keys, and only deserialization can set them.
 */
package com.sendbird.calls.internal.command.directcall

import com.sendbird.calls.internal.command.Constants
import com.sendbird.calls.internal.command.DirectCallPushCommand
import com.google.gson.annotations.SerializedName

internal class DeleteCustomItemsPushCommand : DirectCallPushCommand(
    Constants.COMM,
    Constants.TYPE_CUSTOM_ITEMS_DELETE
) {
    /**
     * Stays 0 until Gson reads affected_at from the payload.
     */
    @SerializedName("affected_at")
    internal var affectedAt: Long = 0L
        private set

    @SerializedName("custom_items")
    internal var customItems: Map<String, String>? = null
        private set

    @SerializedName("deleted")
    internal var deletedKeys: List<String>? = null
        private set
}
