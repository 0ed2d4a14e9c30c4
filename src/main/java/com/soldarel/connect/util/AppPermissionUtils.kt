/*
 * Checks through EasyPermissions whether the camera and audio permissions the app needs are
 * granted. It also gives the storage permission that an image picker must request on the running
 * Android version.
 */
package com.soldarel.connect.util

import android.Manifest
import android.content.Context
import android.os.Build
import pub.devrel.easypermissions.EasyPermissions

object AppPermissionUtils {

    /**
     * These are the manifest permission strings, so callers can pass them straight to a permission
     * request.
     */
    const val cameraPermissions = Manifest.permission.CAMERA
    const val modifyAudioPermissions = Manifest.permission.MODIFY_AUDIO_SETTINGS
    const val recordAudioPermissions = Manifest.permission.RECORD_AUDIO

    fun hasCameraPermission(context: Context): Boolean =
        EasyPermissions.hasPermissions(context, cameraPermissions)

    fun hasModifyAudioPermission(context: Context): Boolean =
        EasyPermissions.hasPermissions(context, modifyAudioPermissions)

    fun hasRecordAudioPermission(context: Context): Boolean =
        EasyPermissions.hasPermissions(context, recordAudioPermissions)

    /**
     * Permissions needed to pick an image from storage: READ_MEDIA_IMAGES from Android 13 on,
     * READ_EXTERNAL_STORAGE before.
     */
    fun getImageStoragePermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Used on API 33 and later.
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
}
