/*
 * A pass-through state: on entry it stamps the end time, dispatches ENDED, stops the stats timer
 * and flushes the stats manager, then moves straight on to ended. The flush flag is false only
 * when the end result is OTHER_DEVICE_ACCEPTED.
 */
package com.sendbird.calls.internal.state

import com.sendbird.calls.DirectCallEndResult
import com.sendbird.calls.DirectCallImpl

internal class DirectCallEndingState : DirectCallState() {
    override fun getStateName(): String = "DirectCallEndingState"

    override fun onCreate(context: DirectCallStateManager) {
        context.directCall.updateEndedAt()
        context.directCall.dispatchEvent(DirectCallImpl.DirectCallEventType.ENDED)

        val isEndedCall = context.directCall.endResult != DirectCallEndResult.OTHER_DEVICE_ACCEPTED
        context.directCall.stopStatsTimer()
        context.directCall.statsManager.flush(isEndedCall)

        context.changeState(DirectCallEndedState())
    }

    override fun onDestroy(context: DirectCallStateManager) { }
}
