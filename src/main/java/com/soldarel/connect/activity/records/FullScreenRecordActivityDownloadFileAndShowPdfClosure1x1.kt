/*
 * Suspend block, run with a coroutine scope as receiver, that loads the activity's file into its
 * PDF view, when that view is found, then switches to the PDF display.
 */
package com.soldarel.connect.activity.records

import com.soldarel.connect.R
import com.github.barteksc.pdfviewer.PDFView

import kotlinx.coroutines.CoroutineScope

class FullScreenRecordActivityDownloadFileAndShowPdfClosure1x1(
    private val activity: FullScreenRecordActivity
) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.findViewById<PDFView>(R.id.pdfView)?.fromFile(activity.filePath)?.load()
        activity.showPdfUI()
    }
}
