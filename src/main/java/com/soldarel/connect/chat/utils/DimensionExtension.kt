package com.soldarel.connect.chat.utils

import android.content.res.Resources

/** This many dp in pixels on the device's screen. */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
