/*
 * Posts WebRTC statistics: the common stats form log_data, with audio and video sections added
 * only when those stats exist.
 */
package com.sendbird.calls.internal.command

import com.sendbird.calls.internal.model.AudioStat
import com.sendbird.calls.internal.model.CommonStat
import com.sendbird.calls.internal.model.VideoStat
import com.google.gson.JsonObject

internal class StatsLogRequest(
    private val commonStat: CommonStat,
    private val audioStat: AudioStat?,
    private val videoStat: VideoStat?,
) : ApiRequest, Respondable<StatsLogResponse> {
    override val url = "/v1/sdk/logs"
    override val method = HttpRequestMethod.POST
    override val isSessionTokenRequired = true
    override val payload: String
        get() = CommandFactory.gson.toJson(JsonObject().apply {
            // The log group name is fixed and ignores the constructor arguments.
            addProperty("log_group", "sdk_webrtc_statistics_v1.1")
            val jsonObject = commonStat.toJson()
            // Example: with audioStat null and videoStat set, log_data holds the common fields
            // plus "video" and no "audio" key.
            audioStat?.let { jsonObject.add("audio", it.toJson()) }
            videoStat?.let { jsonObject.add("video", it.toJson()) }
            add("log_data", jsonObject)
        })

    override val responseClass: Class<*> get() = StatsLogResponse::class.java
}
