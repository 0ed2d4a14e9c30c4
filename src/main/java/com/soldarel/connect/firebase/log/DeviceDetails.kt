/*
 * Bundles a device identifier with platform build fields and fixed app version values; only
 * deviceId must be supplied.
 */
package com.soldarel.connect.firebase.log

import android.os.Build

data class DeviceDetails(
    val deviceId: String,
    val osVersion: String = Build.VERSION.RELEASE,
    val manufacturer: String = Build.MANUFACTURER,
    val brand: String = Build.BRAND,
    val device: String = Build.DEVICE,
    val model: String = Build.MODEL,
    val appVersionName: String = "2.41",
    val appVersionCode: Int = 141
)
