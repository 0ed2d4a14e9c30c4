/*
 * Downloads the file at fileUrl with OkHttp inside a coroutine and passes the response byte stream
 * to the activity to save; a failed status or any thrown exception shows a download error on the
 * main thread.
 */
package com.soldarel.connect.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

internal class MedicalHistoryDetailActivityDownloadFileAndShareClosure(
    private val fileUrl: String,
    private val activity: MedicalHistoryDetailActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(fileUrl).build()
            // execute() is synchronous and blocks the calling thread until the response arrives.
            val response = client.newCall(request).execute()

            if (response.isSuccessful) {
                val inputStream = response.body?.byteStream()
                // A null body skips saving and shows no error.
                inputStream?.let { activity.downloadAndSaveFile(it) }
            } else {
                withContext(Dispatchers.Main) { activity.showFileDownloadError() }
            }

        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) { activity.showFileDownloadError() }
        }
    }
}
