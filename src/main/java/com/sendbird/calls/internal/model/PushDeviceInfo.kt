/*
 * Describes the device as model-manufacturer and "android-" plus SDK level, taken from Build by
 * default.
 */
package com.sendbird.calls.internal.model

import android.os.Build

data class PushDeviceInfo constructor(
    val deviceManufacturer: String = Build.MODEL + "-" + Build.MANUFACTURER,
    val deviceOs: String = "android-" + Build.VERSION.SDK_INT,
)
