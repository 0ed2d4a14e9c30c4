/*
 * Pulls values from a WebRTC stats map keyed by stat id: lookups by stat type and optional media
 * kind, the selected transport path and the codec in use. It also reads the carrier name and Wi-Fi
 * level and turns jitter, latency and loss into a quality score from 1.0 to 4.5, or 0.0 for
 * invalid input.
 */
package com.sendbird.calls.internal.model

import android.content.Context
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import org.webrtc.RTCStats

/**
 * These strings are compared against RTCStats.type.
 */
private const val RTC_STATS_TYPE_TRANSPORT = "transport"
private const val RTC_STATS_TYPE_CODEC = "codec"
private const val RTC_STATS_TYPE_OUTBOUND_RTP = "outbound-rtp"
private const val RTC_STATS_TYPE_INBOUND_RTP = "inbound-rtp"
private const val RTC_STATS_TYPE_REMOTE_INBOUND_RTP = "remote-inbound-rtp"
private const val RTC_STATS_TYPE_CANDIDATE_PAIR = "candidate-pair"
private const val RTC_STATS_TYPE_MEDIA_SOURCE = "media-source"

/**
 * Uses the first key starting with RTCRemoteInbound in the map's iteration order, and returns 0.0
 * when there is no such key.
 */
private fun Map<String, RTCStats>.getTimestamp(): Double {
    val id = keys.firstOrNull { id ->
        id.startsWith("RTCRemoteInbound")
    } ?: return 0.0
    return get(id)?.timestampUs ?: 0.0
}

/**
 * Follows transport, then selectedCandidatePairId, then the candidate pair, then localCandidateId,
 * then the local candidate. Returns the first chain that resolves fully, or null if none does.
 */
internal fun Map<String, RTCStats>.getTransportInfo(): TransportInfo? {
    getMembers<String>(RTC_STATS_TYPE_TRANSPORT, "selectedCandidatePairId")?.forEach { id ->
        val candidate = get(id) ?: return@forEach
        // A missing or non-string id becomes a null key, so get returns null and this transport is
        // skipped.
        val local = get(candidate.members["localCandidateId"] as? String) ?: return@forEach
        return TransportInfo(
            networkType = local.members["networkType"] as? String,
            ip = local.members["ip"] as? String,
            port = local.members["port"] as? Int,
            protocol = local.members["protocol"] as? String,
            relayProtocol = local.members["relayProtocol"] as? String,
            candidateType = local.members["candidateType"] as? String,
        )
    }
    return null
}

internal fun Context.getNetworkOperator(): String {
    return (getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName
        ?: ""
}

@Suppress("DEPRECATION")
internal fun Context.getWifiLevel(): Int {
    val wifiManager =
        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    // With five levels, the RSSI maps to a bucket from 0 to 4.
    return WifiManager.calculateSignalLevel(wifiManager.connectionInfo.rssi, 5)
}

/**
 * Returns the first codec mimeType containing "video" or "audio", for example "video/VP8" on a
 * video call. Returns null if nothing matches.
 */
internal fun Map<String, RTCStats>.getCodec(isVideoCall: Boolean): String? {
    return values.filter { it.type == RTC_STATS_TYPE_CODEC }
        .map { it.members["mimeType"] as? String }
        .firstOrNull { mimeType ->
            mimeType?.contains(if (isVideoCall) "video" else "audio") == true
        }
}

@Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING", "UNCHECKED_CAST")
internal fun <T> Map<String, RTCStats>.getMember(
    type: String,
    memberId: String,
    kind: String? = null,
): T? {
    // The cast to T is unchecked under erasure, so a type mismatch surfaces at the caller rather
    // than in this catch.
    return try {
        val stats = values.firstOrNull {
            it.type == type && (kind == null || it.members["kind"] == kind)
        } ?: return null
        stats.members?.get(memberId)?.let { it as T }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING", "UNCHECKED_CAST")
private fun <T> Map<String, RTCStats>.getMembers(
    type: String,
    memberId: String,
    kind: String? = null,
): List<T>? {
    return try {
        val stats = values.filter {
            it.type == type && (kind == null || it.members["kind"] == kind)
        }
        // Stats that lack the member drop out, so the list can be shorter than the matches or
        // empty.
        stats.mapNotNull { stat -> stat.members?.get(memberId) as T? }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Returns 0.0 for negative jitter or latency or NaN loss. Example: jitter 10, latency 50 and loss
 * 1.0 give an effective latency of 80, a delay factor of 2, r of 88.7 and a score of about 4.31.
 * Both delay branches give 4 at 160, so the curve has no jump there.
 */
internal fun getMos(jitter: Int, latency: Int, packetsLostRate: Double): Double {
    return if (jitter < 0 || latency < 0 || packetsLostRate.isNaN()) {
        0.0
    } else {
        val effectiveLatency = latency + jitter * 2 + 10.0
        val delayFactor: Double = when {
            effectiveLatency < 160 -> effectiveLatency / 40.0
            else -> (effectiveLatency - 120.0) / 10.0
        }
        val r = (93.2 - delayFactor - packetsLostRate * 2.5)
            when {
                r < 0 -> 1.0
                r >= 100.0 -> 4.5
                else -> 1 + (0.035 * r) + (0.000007 * r * (r - 60) * (100 - r))
            }
    }
}
