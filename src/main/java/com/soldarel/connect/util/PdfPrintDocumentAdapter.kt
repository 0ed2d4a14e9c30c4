/*
 * Streams an existing PDF file to the Android print framework without redrawing it. The framework
 * calls onLayout first, which reports the file's name and an unknown page count, then onWrite,
 * which copies the file's bytes into the destination descriptor it supplies.
 */
package com.soldarel.connect.util

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Hands the PDF file at [filePath] to the print framework as it is.
 */
class PdfPrintDocumentAdapter(private val filePath: String) : PrintDocumentAdapter() {

    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes?,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        extras: Bundle?
    ) {
        // A cancelled layout must report onLayoutCancelled instead of onLayoutFinished, so it
        // returns before building the document info.
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }
        val info = PrintDocumentInfo.Builder(File(filePath).name)
            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()
        // The second argument says whether the layout changed; it is true whenever the old and new
        // attributes differ, e.g. a new paper size.
        callback.onLayoutFinished(info, oldAttributes != newAttributes)
    }

    override fun onWrite(
        pages: Array<out PageRange>?,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback
    ) {
        try {
            FileInputStream(filePath).use { input ->
                FileOutputStream(destination.fileDescriptor).use { output ->
                    val buffer = ByteArray(16384)
                    var bytesRead: Int
                    // read gives -1 only at end of file, which ends the loop; cancellation is
                    // checked once per 16 KB chunk read.
                    while (input.read(buffer).also { bytesRead = it } >= 0) {
                        if (cancellationSignal?.isCanceled == true) {
                            callback.onWriteCancelled()
                            // Returning inside use still closes both streams and skips
                            // onWriteFinished, so only one result callback is made.
                            return
                        }
                        output.write(buffer, 0, bytesRead)
                    }
                }
            }
            // The whole file is written whatever pages were asked for, so all pages are reported.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            // Any failure to open, read or write lands here, e.g. a file that no longer exists;
            // the message may be null.
            callback.onWriteFailed(e.message)
        }
    }
}
