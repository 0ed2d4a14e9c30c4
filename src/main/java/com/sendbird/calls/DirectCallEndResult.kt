/*
 * Lists the reasons a direct call ended; Gson maps the snake_case SerializedName values to
 * constants, and toString gives the constant name lowercased in the default locale.
 */
package com.sendbird.calls

import com.google.gson.annotations.SerializedName

import java.util.Locale

enum class DirectCallEndResult {
    @SerializedName("none")
    NONE,

    @SerializedName("no_answer")
    NO_ANSWER,

    @SerializedName("canceled")
    CANCELED,

    @SerializedName("declined")
    DECLINED,

    @SerializedName("completed")
    COMPLETED,

    @SerializedName("timed_out")
    TIMED_OUT,

    @SerializedName("connection_lost")
    CONNECTION_LOST,

    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("not_connected")
    NOT_CONNECTED,

    /**
     * These three constants have no SerializedName, so Gson matches them by their constant names.
     */
    DIAL_FAILED,
    ACCEPT_FAILED,
    OTHER_DEVICE_ACCEPTED;

    override fun toString(): String =
        super.toString().lowercase(Locale.getDefault())
}
