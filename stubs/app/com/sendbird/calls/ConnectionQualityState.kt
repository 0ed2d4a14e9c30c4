// Stand-in for the SendBird Calls SDK's ConnectionQualityState, written from its caller ConnectionMetrics: the quality bands of the MOS value.
package com.sendbird.calls

enum class ConnectionQualityState {
    POOR,
    FAIR,
    AVERAGE,
    GOOD,
    EXCELLENT,
    UNAVAILABLE
}
