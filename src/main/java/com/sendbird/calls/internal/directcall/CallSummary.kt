/*
 * Accumulates quality statistics for a direct call and serializes them into a flat JSON summary.
 * update replaces the common stat and merges fresh audio and video samples into the owned stat
 * objects, while append folds another summary into this one, keeping this one's values wherever
 * the other's are null and summing reconnection counts. toJson then reads the accumulated state
 * out under snake_case keys.
 */
package com.sendbird.calls.internal.directcall

import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.internal.model.AudioStat
import com.sendbird.calls.internal.model.CommonStat
import com.sendbird.calls.internal.model.VideoStat
import com.sendbird.calls.internal.util.addNullable
import com.google.gson.JsonObject

internal class CallSummary {
    var callId: String? = null
    var userRole: DirectCallUserRole? = null
    var commonStat: CommonStat? = null
    /**
     * These stat objects are never reassigned; update and append change them in place through
     * merge and append.
     */
    val audioStat: AudioStat = AudioStat(emptyMap(), null)
    val videoStat: VideoStat = VideoStat(emptyMap(), null)
    /**
     * append copies the other summary's entries onto the end, so repeated appends concatenate the
     * lists in call order.
     */
    val mosList: MutableList<Double> = mutableListOf()
    var statsInterval = 0
    var reconnectionCount = 0
    var pdd: Long? = null
    var setupTime: Long? = null

    /**
     * Every key goes through addNullable, including the non-null counters; nested fields use safe
     * calls, so a missing commonStat or transport info yields null for those keys.
     */
    internal fun toJson(): JsonObject {
        val summary = JsonObject()
        summary.addNullable("pdd", pdd)
        summary.addNullable("setup_time", setupTime)
        summary.addNullable("reconnection_count", reconnectionCount)
        summary.addNullable("transport_info_candidate_type", commonStat?.transportInfo?.candidateType)
        summary.addNullable("network_type", commonStat?.networkType)
        summary.addNullable("audio_codec", audioStat.codec)
        summary.addNullable("audio_mos", audioStat.mos)
        summary.addNullable("audio_packets_lost_rate", audioStat.packetsLostRate)
        summary.addNullable("audio_rtt", audioStat.remoteRtt)
        summary.addNullable("audio_mos_list", mosList)
        summary.addNullable("stats_interval", statsInterval)
        summary.addNullable("video_codec", videoStat.codec)
        summary.addNullable("video_freeze_count", videoStat.freezeCount)
        summary.addNullable("video_jitter_buffer_delay", videoStat.jitterBufferDelay)
        summary.addNullable("video_jitter_buffer_emitted_count", videoStat.jitterBufferEmittedCount)
        summary.addNullable("video_packets_lost_rate", videoStat.packetsLostRate)
        summary.addNullable("video_received_frame_height", videoStat.receivedFrameHeight)
        summary.addNullable("video_received_frame_width", videoStat.receivedFrameWidth)
        summary.addNullable("video_rtt", videoStat.remoteRtt)
        summary.addNullable("video_sent_frame_height", videoStat.sentFrameHeight)
        summary.addNullable("video_sent_frame_width", videoStat.sentFrameWidth)
        summary.addNullable("video_total_decode_time", videoStat.totalDecodeTime)
        summary.addNullable("video_total_freezes_duration", videoStat.totalFreezesDuration)
        summary.addNullable("video_total_inter_frame_delay", videoStat.totalInterFrameDelay)
        summary.addNullable("video_source_frames_per_second", videoStat.videoSourceFramesPerSecond)
        summary.addNullable("video_source_height", videoStat.videoSourceHeight)
        summary.addNullable("video_source_width", videoStat.videoSourceWidth)
        return summary
    }

    /**
     * The common stat is replaced outright and audio is always merged, but a null video stat, as
     * for an audio-only sample, leaves the stored video stat untouched.
     */
    fun update(commonStat: CommonStat, audioStat: AudioStat, videoStat: VideoStat?) {
        this.commonStat = commonStat
        this.audioStat.merge(audioStat)
        videoStat?.let { this.videoStat.merge(it) }
    }

    /**
     * Nullable fields take the incoming value and keep the current one only when the incoming is
     * null, so pdd 120 here with null incoming stays 120; statsInterval is not carried over.
     */
    fun append(callSummary: CallSummary) {
        this.commonStat = callSummary.commonStat ?: this.commonStat
        this.audioStat.append(callSummary.audioStat)
        this.videoStat.append(callSummary.videoStat)
        this.mosList.addAll(callSummary.mosList)
        this.callId = callSummary.callId ?: this.callId
        this.userRole = callSummary.userRole ?: this.userRole
        this.pdd = callSummary.pdd ?: this.pdd
        this.setupTime = callSummary.setupTime ?: this.setupTime
        // Counts add rather than replace: 2 here plus 1 incoming gives 3.
        this.reconnectionCount += callSummary.reconnectionCount
    }
}
