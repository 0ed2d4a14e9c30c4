// Stand-in for the SendBird Calls SDK's ConnectionQualityListener, written from its callers in this tree.
package com.sendbird.calls.handler

import com.sendbird.calls.ConnectionMetrics

fun interface ConnectionQualityListener {
    fun onConnectionQualityUpdate(metrics: ConnectionMetrics)
}
