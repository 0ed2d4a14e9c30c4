/*
 * Implements the alert-dialog listener with a positive-button callback that takes no action.
 */
package com.soldarel.connect.activity.partners

import com.soldarel.connect.util.AppAndroidUtils

class PartnersDetailsActivityStartPaymentClosure internal constructor() :
    AppAndroidUtils.OnAlertDialogSelectListener {
    override fun onPositiveButtonClick() {
    }
}
