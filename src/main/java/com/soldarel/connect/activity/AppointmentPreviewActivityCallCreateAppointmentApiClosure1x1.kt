/*
 * Alert-dialog listener for AppointmentPreviewActivity whose positive-button press is handed to
 * the activity's openDashboardActivity.
 */
package com.soldarel.connect.activity

import com.soldarel.connect.util.AppAndroidUtils

class AppointmentPreviewActivityCallCreateAppointmentApiClosure1x1 internal constructor(private val activity: AppointmentPreviewActivity) :
    AppAndroidUtils.OnAlertDialogSelectListener {

    override fun onPositiveButtonClick() {
        activity.openDashboardActivity()
    }
}
