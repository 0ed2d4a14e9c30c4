// Stand-in for the SendBird Calls SDK's plain-argument forms of the stats lookups in Stats.kt, written from their callers AudioStat and VideoStat.
package com.sendbird.calls.internal.model

import org.webrtc.RTCStats

internal fun getCodec(stats: Map<String, RTCStats>, remote: Boolean): String? = stats.getCodec(remote)

internal fun getMember(stats: Map<String, RTCStats>, type: String, memberId: String, kind: String? = null): Any? =
    stats.getMember<Any>(type, memberId, kind)
