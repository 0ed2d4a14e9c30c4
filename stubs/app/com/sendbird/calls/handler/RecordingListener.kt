// Stand-in for the SendBird Calls SDK's RecordingListener, written from its caller CallManager.
package com.sendbird.calls.handler

import com.sendbird.calls.DirectCall
import com.sendbird.calls.RecordingOptions
import com.sendbird.calls.SendBirdException

interface RecordingListener {
    fun onRecordingSucceeded(call: DirectCall, recordingId: String, options: RecordingOptions, outputFilePath: String)
    fun onRecordingFailed(call: DirectCall, recordingId: String, e: SendBirdException)
}
