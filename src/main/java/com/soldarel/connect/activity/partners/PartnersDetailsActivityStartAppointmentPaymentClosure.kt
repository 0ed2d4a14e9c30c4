/*
 * Provides an OnAlertDialogSelectListener for dialogs where pressing the positive button runs no
 * code.
 */
package com.soldarel.connect.activity.partners

import com.soldarel.connect.util.AppAndroidUtils

class PartnersDetailsActivityStartAppointmentPaymentClosure internal constructor() :
    AppAndroidUtils.OnAlertDialogSelectListener {
    override fun onPositiveButtonClick() {
    }
}
