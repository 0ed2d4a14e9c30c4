/*
 * Suspend block, run with a coroutine scope as receiver, that only hands control to the activity's
 * video-from-URL display.
 */
package com.soldarel.connect.activity.records

import kotlinx.coroutines.CoroutineScope

class FullScreenRecordActivityDownloadFileAndShowPdfClosure1x2(
  private val activity: FullScreenRecordActivity
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    activity.showVideoFromUrl()
  }
}
