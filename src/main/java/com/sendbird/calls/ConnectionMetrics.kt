/*
 * Holds one call's connection metrics and turns the mos score into a quality state, which toString
 * prints ahead of the raw values.
 */
package com.sendbird.calls

/**
 * Connection metrics of a call; the quality state is derived from the mos value.
 *
 */
data class ConnectionMetrics(val mos: Double?, val packetLostRate: Double?, val rtt: Double?, val jitter: Double?) {

    val connectionQualityState: ConnectionQualityState get() {
        // The ranges share endpoints and are checked in order, so a boundary score takes the lower
        // state: mos 3.6 gives AVERAGE. Null, negative or above-4.5 scores end at UNAVAILABLE
        // below.
        mos?.let {mos ->
            when (mos) {
                in 0.0..2.0 -> return ConnectionQualityState.POOR
                in 2.0..3.0 -> return ConnectionQualityState.FAIR
                in 3.0..3.6 -> return ConnectionQualityState.AVERAGE
                in 3.6..4.2 -> return ConnectionQualityState.GOOD
                in 4.2..4.5 -> return ConnectionQualityState.EXCELLENT
                else -> ConnectionQualityState.UNAVAILABLE
            }
        }
        return ConnectionQualityState.UNAVAILABLE
    }

    override fun toString(): String =
        "ConnectionMetrics(connectionQuality=$connectionQualityState, mos=$mos, packetLostRate=$packetLostRate, rtt=$rtt, jitter=$jitter)"
}
