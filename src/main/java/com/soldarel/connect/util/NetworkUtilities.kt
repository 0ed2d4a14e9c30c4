package com.soldarel.connect.util

import android.content.Context

/**
 * The context argument is not read.
 */
object NetworkUtilities {

    /**
     * True when the device has a connected data network (checked through the ConnectivityManager).
     */
    fun isInternet(context: Context?): Boolean = AppAndroidUtils.isNetWorkAvailableNoMsg()
}
