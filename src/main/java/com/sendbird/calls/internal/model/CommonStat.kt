/*
 * Captures one set of call statistics when the object is built: the selected ICE transport from
 * the WebRTC stats map, the carrier name and Wi-Fi level from Android services, and the call
 * identity values passed in. toJson then writes these into a flat object and nests the measure
 * counter and interval under metadata.
 */
package com.sendbird.calls.internal.model

import android.content.Context
import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.SendBirdCall
import com.sendbird.calls.internal.util.addIfNotNull
import com.sendbird.calls.internal.util.addNullable
import com.google.gson.JsonObject
import org.webrtc.RTCStats

@Suppress("DEPRECATION")
class CommonStat constructor(
    context: Context,
    stats: Map<String, RTCStats>,
    callId: String?,
    isVideoCall: Boolean?,
    callerId: String?,
    calleeId: String?,
    role: DirectCallUserRole?,
    totalStatsCounter: Int,
    statsInterval: Int,
) {
    /**
     * Read from SendBirdCall on every access rather than fixed at construction, unlike the other
     * fields.
     */
    val appId: String?
        get() = SendBirdCall.applicationId
    val deviceTimestamp: Long = System.currentTimeMillis()
    /**
     * Null when no transport stat leads to a resolvable candidate pair, in which case networkType
     * falls back to an empty string.
     */
    val transportInfo = stats.getTransportInfo()
    val networkType = transportInfo?.networkType ?: ""
    val callId = callId
    val role = role
    val isVideoCall = isVideoCall
    val callerId = callerId
    val calleeId = calleeId
    /**
     * Both system lookups run once, here at construction. getWifiLevel yields a bucket from 0 to
     * 4.
     */
    val networkOperatorName = context.getNetworkOperator()
    val wifiSignalLevel = context.getWifiLevel()
    val statsCounter = totalStatsCounter
    val statsInterval = statsInterval

    internal fun toJson(): JsonObject {
        return JsonObject().also {
            it.addNullable("device_timestamp", deviceTimestamp)
            it.addNullable("transport_info", transportInfo?.toJson())
            it.addNullable("network_type", networkType)
            it.addNullable("app_id", appId)
            it.addNullable("call_id", callId)
            it.addNullable("role", role?.toString())
            it.addNullable("is_video_call", this.isVideoCall)
            it.addNullable("caller_id", callerId)
            it.addNullable("callee_id", calleeId)
            it.addNullable("network_operator_name", networkOperatorName)
            it.addNullable("wifi_signal_level", wifiSignalLevel)

            val metadata = JsonObject()
            metadata.addNullable("measure_counter", statsCounter)
            metadata.addNullable("measure_interval", statsInterval)
            it.addIfNotNull("metadata", metadata)
        }
    }
}
