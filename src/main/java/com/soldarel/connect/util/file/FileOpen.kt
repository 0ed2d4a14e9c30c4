package com.soldarel.connect.util.file

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

object FileOpen {
    @Throws(IOException::class)
    fun openFile(context: Context, url: File) {
        // Create URI
        val uri = FileProvider.getUriForFile(context, "com.soldarel.connect.rxhpathy.fileprovider", url)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        // Check what kind of file you are trying to open, by comparing the url with extensions.
        // When a condition is matched, the matching intent (mime) type is set,
        // so Android knows what application to use to open the file
        when {
            // Matching uses contains on the whole path, not its ending, and the first matching
            // branch wins, so "notes.pdf.txt" opens as PDF. ".docx" already contains ".doc", so
            // the second test never decides.
            url.toString().contains(".doc") || url.toString().contains(".docx") -> {
                // Word document
                intent.setDataAndType(uri, "application/msword")
            }
            url.toString().contains(".pdf") -> {
                // PDF file
                intent.setDataAndType(uri, "application/pdf")
            }
            url.toString().contains(".ppt") || url.toString().contains(".pptx") -> {
                // Powerpoint file
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
            }
            url.toString().contains(".xls") || url.toString().contains(".xlsx") -> {
                // Excel file
                intent.setDataAndType(uri, "application/vnd.ms-excel")
            }
            url.toString().contains(".zip") || url.toString().contains(".rar") -> {
                // ZIP or RAR archive
                intent.setDataAndType(uri, "application/x-wav")
            }
            url.toString().contains(".rtf") -> {
                // RTF file
                intent.setDataAndType(uri, "application/rtf")
            }
            url.toString().contains(".wav") || url.toString().contains(".mp3") -> {
                // WAV audio file
                intent.setDataAndType(uri, "audio/x-wav")
            }
            url.toString().contains(".gif") -> {
                // GIF file
                intent.setDataAndType(uri, "image/gif")
            }
            url.toString().contains(".jpg") || url.toString().contains(".jpeg") || url.toString().contains(".png") -> {
                // JPG file
                intent.setDataAndType(uri, "image/jpeg")
            }
            url.toString().contains(".txt") -> {
                // Text file
                intent.setDataAndType(uri, "text/plain")
            }
            url.toString().contains(".3gp") || url.toString().contains(".mpg") ||
                    url.toString().contains(".mpeg") || url.toString().contains(".mpe") || url.toString().contains(".mp4") || url.toString().contains(".avi") -> {
                // Video files
                intent.setDataAndType(uri, "video/*")
            }
            else -> {
                // unknown extension: Android will show all applications installed on the device
                // so you can choose which application to use
                intent.setDataAndType(uri, "*/*")
            }
        }
        // This replaces the flags set above, dropping CLEAR_TOP. The read grant lets the chosen
        // app open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
        // Throws ActivityNotFoundException when no installed app handles the type.
        context.startActivity(intent)
    }
}
