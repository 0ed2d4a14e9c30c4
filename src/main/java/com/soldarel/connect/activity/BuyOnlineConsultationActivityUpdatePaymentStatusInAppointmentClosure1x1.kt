/*
 * Adapts an alert dialog's positive-button callback so that pressing it calls the held activity's
 * openDashboardActivity.
 */
package com.soldarel.connect.activity

import com.soldarel.connect.util.AppAndroidUtils

class BuyOnlineConsultationActivityUpdatePaymentStatusInAppointmentClosure1x1 ( private val mActivity: BuyOnlineConsultationActivity) : AppAndroidUtils.OnAlertDialogSelectListener {
  override fun onPositiveButtonClick() {
    mActivity.openDashboardActivity()
  }
}
