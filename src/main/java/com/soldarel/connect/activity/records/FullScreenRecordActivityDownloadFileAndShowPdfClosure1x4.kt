/*
 * Suspend block, invoked with a coroutine scope, whose only step is switching the activity to its
 * PDF error display.
 */
package com.soldarel.connect.activity.records

import kotlinx.coroutines.CoroutineScope

class FullScreenRecordActivityDownloadFileAndShowPdfClosure1x4(
  private val activity: FullScreenRecordActivity
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    activity.showPdfError()
  }
}
