// Stand-in for the SendBird Calls SDK's DirectCallLogListQueryResultHandler, written from its caller DirectCallLogListQuery.
package com.sendbird.calls.handler

import com.sendbird.calls.DirectCallLog
import com.sendbird.calls.SendBirdException

fun interface DirectCallLogListQueryResultHandler {
    fun onResult(callLogs: List<DirectCallLog>?, e: SendBirdException?)
}
