// Stand-in for the SendBird Calls SDK's ConnectionQualityMonitoringMode, written from its callers in this tree: report on every quality change or at a fixed frequency.
package com.sendbird.calls

enum class ConnectionQualityMonitoringMode {
    CONNECTION_QUALITY_CHANGE,
    FREQUENCY
}
