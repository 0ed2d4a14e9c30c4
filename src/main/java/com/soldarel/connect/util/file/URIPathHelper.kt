/*
 * Resolves a picked Uri to a readable file path in the order getPath sets. Document Uris of the
 * external storage, downloads and media providers first try a direct path, built from the document
 * id or asked of the content resolver through getDataColumn. Plain content Uris go straight to
 * that query, and file Uris give their own path. Whenever no readable path is found for a document
 * or content Uri, copyToCache copies the stream into the cache folder under a name from
 * getFileName.
 */
package com.soldarel.connect.util.file

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream

/**
 * Turns a Uri picked from the system (document, media, download, content or file Uri) into a path of a file
 * the app can read. When the provider does not expose a file path, the content is copied into the app's cache
 * and the path of that copy is returned.
 */
class URIPathHelper {

    fun getPath(context: Context, uri: Uri): String? {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            when {
                isExternalStorageDocument(uri) -> {
                    // An id such as "primary:Download/a.pdf" splits into the volume and the
                    // relative path; other volumes fall through to the copy.
                    val split = DocumentsContract.getDocumentId(uri).split(":")
                    if ("primary".equals(split[0], ignoreCase = true) && split.size > 1) {
                        val file = File(Environment.getExternalStorageDirectory(), split[1])
                        // A file that exists but can't be read is not returned, so its content is
                        // copied instead.
                        if (file.canRead()) return file.absolutePath
                    }
                }
                isDownloadsDocument(uri) -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    // An id with the "raw:" prefix carries a full path after it, returned without
                    // a read check.
                    if (id.startsWith("raw:")) return id.removePrefix("raw:")
                    // A numeric id is looked up in the public downloads table; a non-numeric id,
                    // or no readable path there, falls through to the copy.
                    id.toLongOrNull()?.let {
                        val contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), it
                        )
                        getDataColumn(context, contentUri, null, null)?.let { path -> return path }
                    }
                }
                isMediaDocument(uri) -> {
                    val split = DocumentsContract.getDocumentId(uri).split(":")
                    // An id such as "image:42" selects the images table and the row whose _id is
                    // 42; any other type goes to the copy.
                    val contentUri = when (split[0]) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    if (contentUri != null && split.size > 1) {
                        getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))?.let { return it }
                    }
                }
            }
            // Reached whenever a document branch found no readable path, including documents of
            // other providers.
            return copyToCache(context, uri)
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null) ?: copyToCache(context, uri)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }
        // Any other scheme, or none, gives null.
        return null
    }

    private fun getDataColumn(
        context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?
    ): String? {
        val column = MediaStore.MediaColumns.DATA
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver.query(uri, arrayOf(column), selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(column)
                if (index >= 0) {
                    val path = cursor.getString(index)
                    // Only a path to a readable file is returned, so an empty or inaccessible path
                    // leads the caller to the copy.
                    if (!path.isNullOrEmpty() && File(path).canRead()) return path
                }
            }
        } catch (e: Exception) {
            // Query failures are swallowed so that null is returned and the caller can fall back.
            e.printStackTrace()
        } finally {
            // Closed in finally, so the early return above also releases the cursor.
            cursor?.close()
        }
        return null
    }

    /** Copies the content of [uri] into the app's cache folder, keeping its display name. */
    private fun copyToCache(context: Context, uri: Uri): String? {
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: return null
            // A cached file of the same name is overwritten, since FileOutputStream truncates it.
            val file = File(context.cacheDir, getFileName(context, uri))
            input.use { stream -> FileOutputStream(file).use { stream.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getFileName(context: Context, uri: Uri): String {
        var name: String? = null
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (index >= 0) name = cursor.getString(index)
                    }
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty or missing display name falls back to the Uri's last path segment, and with
        // neither a name like picked_file_1700000000000 is made from the current time.
        return name?.substringAfterLast('/')?.takeIf { it.isNotEmpty() }
            ?: (uri.lastPathSegment?.substringAfterLast('/') ?: "picked_file_${System.currentTimeMillis()}")
    }

    private fun isExternalStorageDocument(uri: Uri): Boolean =
        "com.android.externalstorage.documents" == uri.authority

    private fun isDownloadsDocument(uri: Uri): Boolean =
        "com.android.providers.downloads.documents" == uri.authority

    private fun isMediaDocument(uri: Uri): Boolean =
        "com.android.providers.media.documents" == uri.authority
}
