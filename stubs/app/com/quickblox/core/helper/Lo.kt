// Stand-in for the QuickBlox SDK's Lo logger (SDK not served by any registry here): only the members this app calls.
package com.quickblox.core.helper

import android.util.Log

object Lo {
    @JvmStatic
    fun g(message: Any?) {
        Log.d("QBASDK", message.toString())
    }
}
