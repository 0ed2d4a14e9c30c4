/*
 * Alert-dialog listener with an empty positive-button callback, so pressing that button runs no
 * code here.
 */
package com.soldarel.connect.activity

import com.soldarel.connect.util.AppAndroidUtils

class AppointmentPreviewActivityShowPaymentFailedDialogClosure internal constructor() : AppAndroidUtils.OnAlertDialogSelectListener {

    override fun onPositiveButtonClick() {

    }
}
