/*
 * Opens the system screen for granting this app the draw-over-other-apps permission when the
 * dialog's positive button is pressed.
 */
package com.soldarel.connect.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.soldarel.connect.util.AppAndroidUtils

class MainActivityAskMIUserPermissionClosure1x1(private val activity: MainActivity) :
    AppAndroidUtils.OnAlertDialogSelectListener {
    override fun onPositiveButtonClick() {
        try {

            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.packageName)
            )
            // The result comes back to MainActivity with request code 2323. Any exception, such as
            // no activity handling the intent, is printed and ignored.
            activity.startActivityForResult(intent, 2323)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
