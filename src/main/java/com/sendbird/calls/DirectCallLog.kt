package com.sendbird.calls

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The information about an ended call.
 *
 */
class DirectCallLog(
    @SerializedName("call_id")
    /**
     * Gets the unique ID of the call.
     *
     * @return The unique ID of the call.
     */
    val callId: String? = null,
    @SerializedName("started_at")
    /**
     * Gets the time in milliseconds at which the call started.
     *
     * A millisecond is an SI unit of time that represents a thousandth of a second.
     *
     * @return The starting time of the call in milliseconds.
     */
    val startedAt: Long = 0L,
    @SerializedName("ended_at")
    /**
     * Gets the time in milliseconds at which the call ended.
     *
     * A millisecond is an SI unit of time that represents a thousandth of a second.
     *
     * @return The ending time of the call in milliseconds.
     */
    val endedAt: Long = 0L,
    @SerializedName("duration")
    /**
     * Gets the duration of the call.
     *
     * @return The duration of the call.
     */
    val duration: Long = 0L,
    @SerializedName("user_role")
    /**
     * Gets the role of the current user.
     *
     * The value can be `caller` or `callee`.
     *
     * @return The role of the current user.
     */
    val myRole: DirectCallUserRole? = null,
    @SerializedName("ended_by")
    /**
     * Gets the user ID of the user who ended the call.
     *
     * @return The user ID of the user who ended the call.
     */
    val endedUserId: String? = null,
    @SerializedName("participants")
    /**
     * Returns a list of objects that contain the information about the participants.
     *
     * @return A list of objects that contain the information about the participants.
     */
    val users: List<DirectCallUser> = emptyList(),
    @SerializedName("end_result_ex")
    /**
     * Gets the reason the call ended.
     *
     * @return The reason the call ended.
     */
    val endResult: DirectCallEndResult = DirectCallEndResult.NONE,
    @SerializedName("is_video_call")
    /**
     * Checks whether the call is a video call.
     *
     * @return Whether the call is a video call.
     */
    val isVideoCall: Boolean = false,
    @SerializedName("custom_items")
    /**
     * Gets a `Map` object that contains the custom items.
     *
     * @return A `Map` object that contains the custom items.
     */
    val customItems: Map<String, String>? = null,
    val isFromServer: Boolean = true
) : Serializable {
    /**
     * Filled from the "call_relay" field when parsed; the private setter means nothing outside
     * this class assigns it directly.
     */
    @SerializedName("call_relay")
    internal var relayProtocol: String? = null
        private set

    /**
     * Gets the information about the user who ended the call.
     *
     * @return A user who ended the call that can be found in the [users].
     */
    val endedBy: DirectCallUser?
        get() {
            // Linear scan that returns the first participant whose userId equals endedUserId; null
            // when users is empty or no one matches.
            for (user in users) {
                if (user.userId == endedUserId) {
                    return user
                }
            }
            return null
        }
    /**
     * Gets the information about the caller.
     *
     * @return A caller that can be found in the [users].
     */
    val caller: DirectCallUser?
        get() {
            // The first participant with the CALLER role wins if several have it; null when none
            // does.
            for (user in users) {
                if (user.role == DirectCallUserRole.CALLER) {
                    return user
                }
            }
            return null
        }
    /**
     * Gets the information about the callee.
     *
     * @return A callee that can be found in the [users].
     */
    val callee: DirectCallUser?
        get() {
            // Same rule as caller: first CALLEE match, otherwise null.
            for (user in users) {
                if (user.role == DirectCallUserRole.CALLEE) {
                    return user
                }
            }
            return null
        }
}
