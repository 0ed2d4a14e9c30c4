/*
 * Turns audio statistics into ConnectionMetrics and reports them to a listener. Each
 * updateConnectionMetrics call stores the newest metrics and notifies when their quality state
 * changes; in FREQUENCY mode a timer also re-sends the last stored metrics every three seconds.
 * Reporting is held back until a sample with a MOS arrives or fifteen updates have passed.
 */
package com.sendbird.calls.internal.directcall

import com.sendbird.calls.ConnectionMetrics
import com.sendbird.calls.ConnectionQualityMonitoringMode
import com.sendbird.calls.handler.ConnectionQualityListener
import com.sendbird.calls.internal.model.AudioStat
import java.util.Timer
import java.util.TimerTask

internal class ConnectionQualityMonitor {
    var connectionQualityListener: ConnectionQualityListener? = null
        set(connectionQualityListener) {
            field = connectionQualityListener
        }
    /**
     * Setting the mode starts or stops the periodic timer, so switching back to
     * CONNECTION_QUALITY_CHANGE cancels it.
     */
    var monitoringMode: ConnectionQualityMonitoringMode =
        ConnectionQualityMonitoringMode.CONNECTION_QUALITY_CHANGE
        set(monitoringMode) {
            field = monitoringMode
            when (monitoringMode) {
                ConnectionQualityMonitoringMode.CONNECTION_QUALITY_CHANGE -> stopMetricsTimer()
                ConnectionQualityMonitoringMode.FREQUENCY -> startMetricsTimer()
            }
        }

    private var metricsTimer: Timer? = null
    private var previousMetrics: ConnectionMetrics? = null
    private var statsUpdatedCount = 0
    private var haveRetrievedValidStat = false

    /**
     * Any running timer is cancelled first so only one schedule exists; the task fires at once and
     * then every 3000 ms on the timer's own thread.
     */
    private fun startMetricsTimer() {
        stopMetricsTimer()
        this.metricsTimer = Timer().apply {
            schedule(
                object : TimerTask() {
                    override fun run() = notifyConnectionQualityChange()
                },
                0,
                3000
            )
        }
    }

    internal fun stopMetricsTimer() {
        metricsTimer?.cancel()
        metricsTimer = null
    }

    /**
     * Feeds a null stat, producing metrics with every value null; these are reported only if the
     * gate is open and the quality state differs.
     */
    internal fun onStartReconnecting() {
        updateConnectionMetrics(null)
    }

    fun updateConnectionMetrics(audioStat: AudioStat?) {
        statsUpdatedCount++
        if (haveRetrievedValidStat.not() && audioStat?.mos != null) {
            haveRetrievedValidStat = true
        }
        // With no MOS ever seen, calls 1 through 14 return early and call 15 proceeds; once a MOS
        // is seen the gate stays open for good.
        if (haveRetrievedValidStat.not() && statsUpdatedCount < 15) {
            return
        }
        val prevConnectionQualityState = previousMetrics?.connectionQualityState
        val metrics = ConnectionMetrics(
            audioStat?.mos,
            audioStat?.packetsLostRate,
            audioStat?.remoteJitter?.toDouble(),
            audioStat?.remoteRtt?.toDouble(),
        )
        previousMetrics = metrics
        // Only a change of quality state notifies here; equal states just update the stored
        // metrics the timer re-sends.
        if (prevConnectionQualityState != metrics.connectionQualityState) {
            notifyConnectionQualityChange()
        }
    }

    private fun notifyConnectionQualityChange() {
        previousMetrics?.let {
            connectionQualityListener?.onConnectionQualityUpdate(it)
        }
    }
}
