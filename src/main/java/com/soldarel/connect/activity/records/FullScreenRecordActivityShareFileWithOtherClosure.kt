/*
 * Shares the activity's file as a FileProvider content URI in a send intent, then, on the main
 * thread, opens a chooser or shows a toast when no app can handle it.
 */
package com.soldarel.connect.activity.records

import android.content.Context
import android.content.Intent

import androidx.core.content.FileProvider

import com.soldarel.connect.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FullScreenRecordActivityShareFileWithOtherClosure(
    private val context: Context,
    private val activity: FullScreenRecordActivity,
    private val contentType: String
) : suspend CoroutineScope.() -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    val authority = "${context.packageName}.fileprovider"
    // The authority has to match this package's declared FileProvider, and a null filePath throws
    // here before any intent is built.
    val uri = FileProvider.getUriForFile(context, authority, activity.filePath!!)

    // The read grant lets the receiving app open the content URI.
    val intent = Intent(Intent.ACTION_SEND)
      .setType(contentType)
      .putExtra(Intent.EXTRA_STREAM, uri)
      .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    // Launched as a child of the given scope so the UI calls run on the main dispatcher.
    scope.launch(Dispatchers.Main) {
      if (intent.resolveActivity(activity.packageManager) != null) {
        val chooser = Intent.createChooser(intent, activity.getString(R.string.share_record))
        activity.startActivity(chooser)
      } else {
        activity.showToast(activity.getString(R.string.no_app_found_to_share_this_record))
      }
    }
  }
}
