/*
 * Gathers WebRTC stats reports for a direct call, keeps one summary per connection, and sends
 * periodic stats logs plus a final call summary. Each delivered report becomes common, audio and
 * optional video stats. These update the latest summary and the quality monitor, then wait in
 * buffers. Once enough reports cover the sending interval, the buffers are merged and sent.
 * Setters for post-dial delay, setup time and reconnection count write into the latest summary, so
 * they do nothing before createNewSummary has been called. Public methods lock on this instance so
 * report handling and call-state updates do not interleave.
 */
package com.sendbird.calls.internal.directcall

import android.content.Context
import com.sendbird.calls.ConnectionQualityMonitoringMode
import com.sendbird.calls.DirectCallUserRole
import com.sendbird.calls.handler.ConnectionQualityListener
import com.sendbird.calls.internal.client.CommandSender
import com.sendbird.calls.internal.command.StatsLogRequest
import com.sendbird.calls.internal.command.directcall.CallSummaryRequest
import com.sendbird.calls.internal.command.directcall.ConnectedRequest
import com.sendbird.calls.internal.model.AudioStat
import com.sendbird.calls.internal.model.CommonStat
import com.sendbird.calls.internal.model.VideoStat
import org.webrtc.RTCStatsCollectorCallback
import org.webrtc.RTCStatsReport
import kotlin.math.roundToInt

internal class StatsManager(
    val context: Context,
    private val commandSender: CommandSender,
    private val statsMeasureInterval: Int,
    private val statsSendingInterval: Int
) : RTCStatsCollectorCallback {

    private val audioStats = mutableListOf<AudioStat>()
    private val videoStats = mutableListOf<VideoStat>()
    /**
     * One entry per connection, added by createNewSummary; flush merges them all.
     */
    private val callSummaries = mutableListOf<CallSummary>()
    private val connectionQualityMonitor = ConnectionQualityMonitor()

    /**
     * Timestamp of the last accepted report, in microseconds.
     */
    private var previousTimestamp: Double = 0.0
    private var statsCounter: Int = 0
    /**
     * Unlike statsCounter, this is never reset, not even by flush.
     */
    private var totalStatsCounter: Int = 0
    private var dialTime: Long = 0L
    private var callSetupStartedTime: Long = 0L

    var callId: String? = null
        set(value) {
            // Also stamps the latest summary, so an id learned after the summary was created still
            // lands in it.
            callSummaries.lastOrNull()?.callId = value
            field = value
        }
    var callerId: String? = null
    var calleeId: String? = null
    var isVideoCall: Boolean? = null
    /**
     * Once true, no further ConnectedRequest is sent.
     */
    var isConnectionSent: Boolean = false
    var isReconnected: Boolean = false
    var role: DirectCallUserRole? = null
    var previousAudioStat: AudioStat? = null
    var previousVideoStat: VideoStat? = null

    fun setUserRole(role: DirectCallUserRole) = synchronized(this) {
        callSummaries.lastOrNull()?.userRole = role
        this.role = role
    }

    fun setDialTime() = synchronized(this) {
        dialTime = System.currentTimeMillis()
    }

    fun setPostDialDelay() {
        synchronized(this) {
            // Without a dial time there is nothing to measure; e.g. dial at 1000 ms and this call
            // at 3500 ms gives a pdd of 2500.
            if (dialTime == 0L) return
            callSummaries.lastOrNull()?.pdd = System.currentTimeMillis() - dialTime
        }
    }

    fun setCallSetupStartedTime() = synchronized(this) {
        callSetupStartedTime = System.currentTimeMillis()
    }

    fun setCallSetupFinishedTime() = synchronized(this) {
        callSummaries.lastOrNull()?.setupTime = System.currentTimeMillis() - callSetupStartedTime
    }

    fun setConnectionQualityListener(mode: ConnectionQualityMonitoringMode, listener: ConnectionQualityListener?) = synchronized(this) {
        connectionQualityMonitor.monitoringMode = mode
        connectionQualityMonitor.connectionQualityListener = listener
    }

    fun createNewSummary() = synchronized(this) {
        previousVideoStat = null
        previousAudioStat = null
        callSummaries.add(CallSummary())
    }

    fun increaseReconnectionCount() = synchronized(this) {
        callSummaries.lastOrNull()?.let { it.reconnectionCount += 1 }
    }

    fun flush(shouldSendToServer: Boolean) = synchronized(this) {
        // Summaries are merged into one total, sent only if asked, and cleared either way.
        val totalSummary = CallSummary().also {
            it.statsInterval = statsSendingInterval
        }
        callSummaries.forEach {
            totalSummary.append(it)
        }
        if (shouldSendToServer) {
            commandSender.send(CallSummaryRequest(totalSummary), null)
        }
        callSummaries.clear()
        connectionQualityMonitor.stopMetricsTimer()
    }

    fun onStartReconnecting() = synchronized(this) {
        connectionQualityMonitor.onStartReconnecting()
    }

    override fun onStatsDelivered(rtcStatsReport: RTCStatsReport?) {
        synchronized(this) {
            // A null report counts as timestamp 0.0 and then returns at the statsMap check.
            val timestamp = rtcStatsReport?.timestampUs ?: 0.0
            // Reports can arrive out of order; skip any older than the last one handled
            if (previousTimestamp > timestamp) return
            previousTimestamp = timestamp

            val statsMap = rtcStatsReport?.statsMap ?: return

            statsCounter++
            totalStatsCounter++
            val commonStat = CommonStat(context, statsMap, callId, isVideoCall, callerId, calleeId, role, totalStatsCounter, statsMeasureInterval)
            val audioStat = AudioStat(statsMap, previousAudioStat)
            // Video stats are built only when isVideoCall is true; null counts as audio-only.
            val videoStat = if (isVideoCall == true) VideoStat(statsMap, previousVideoStat) else null

            // ConnectedRequest waits until both transport info and callId are known.
            if (!isConnectionSent) {
                commonStat.transportInfo?.let {
                    callId?.let { id ->
                        commandSender.send(ConnectedRequest(id, it.toIceConnection(), isReconnected), null)
                        isConnectionSent = true
                    }
                }
            }

            // Kept as the baseline for the next report.
            previousAudioStat = audioStat
            previousVideoStat = videoStat

            callSummaries.lastOrNull()?.update(commonStat, audioStat, videoStat)
            connectionQualityMonitor.updateConnectionMetrics(audioStat)

            audioStats.add(audioStat)
            videoStat?.let { videoStats.add(it) }

            // Sends once the measured time reaches the sending interval, e.g. measure 2 and send
            // 5: at counter 3, 2*3=6>=5, so it sends and the counter resets.
            if (statsMeasureInterval * statsCounter >= statsSendingInterval) {
                statsCounter = 0

                // Empty stats are filled by merging every buffered report.
                val repAudioStat = AudioStat(emptyMap(), null)
                val repVideoStat = VideoStat(emptyMap(), null)

                audioStats.forEach {
                    repAudioStat.merge(it)
                }
                videoStats.forEach {
                    repVideoStat.merge(it)
                }

                // Video is left out for audio calls or when no video stats were buffered.
                val sentVideoStat = if (isVideoCall == false || videoStats.isEmpty()) null else repVideoStat
                // MOS is rounded to one decimal, e.g. 3.847 becomes 38.47, then 38, then 3.8. A
                // missing MOS is recorded as 0.0.
                callSummaries.lastOrNull()?.mosList?.add((repAudioStat.mos ?: 0.0).times(10.0).roundToInt() / 10.0)
                commandSender.send(StatsLogRequest(commonStat, repAudioStat, sentVideoStat), null)

                // Buffers are emptied after each send, so every log covers only its own interval.
                audioStats.clear()
                videoStats.clear()
            }
        }
    }
}
