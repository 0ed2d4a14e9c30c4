// Stand-in for the SendBird Calls SDK's RecordingStartedHandler, written from its caller DirectCallImpl.startRecording.
package com.sendbird.calls.handler

import com.sendbird.calls.SendBirdException

fun interface RecordingStartedHandler {
    fun onResult(recordingId: String?, e: SendBirdException?)
}
