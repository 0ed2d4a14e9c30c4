package com.soldarel.connect.util

import android.os.Build

/**
 * Build.VERSION_CODES.N is API 24.
 */
object NotificationHelper {

    /** True on Android versions before 7.0 (API 24). */
    fun isBelowApi24(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
}
