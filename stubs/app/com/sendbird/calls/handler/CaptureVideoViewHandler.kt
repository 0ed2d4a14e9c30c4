// Stand-in for the SendBird Calls SDK's CaptureVideoViewHandler, written from its callers in this tree.
package com.sendbird.calls.handler

import android.graphics.Bitmap
import com.sendbird.calls.SendBirdException

fun interface CaptureVideoViewHandler {
    fun onResult(bitmap: Bitmap?, e: SendBirdException?)
}
