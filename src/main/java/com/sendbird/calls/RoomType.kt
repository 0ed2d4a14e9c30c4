/*
 * Room types and their strings; from() matches exactly and maps any unknown value, e.g. "LARGE",
 * to SMALL_ROOM_FOR_VIDEO.
 */
package com.sendbird.calls

import kotlin.jvm.JvmStatic

enum class RoomType(val asString: String) {
    LARGE_ROOM_FOR_AUDIO_ONLY("large_room_for_audio_only"),
    SMALL_ROOM_FOR_VIDEO("small_room_for_video");

    companion object {
        @JvmStatic
        fun from(value: String): RoomType = when(value) {
            "large_room_for_audio_only" -> LARGE_ROOM_FOR_AUDIO_ONLY
            "small_room_for_video" -> SMALL_ROOM_FOR_VIDEO
            else -> SMALL_ROOM_FOR_VIDEO
        }
    }
}
