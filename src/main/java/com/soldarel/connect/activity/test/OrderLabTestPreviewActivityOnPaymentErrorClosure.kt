/*
 * Implements the alert dialog selection listener with a positive-button handler that does nothing.
 */
package com.soldarel.connect.activity.test

import com.soldarel.connect.util.AppAndroidUtils

class OrderLabTestPreviewActivityOnPaymentErrorClosure internal constructor() : AppAndroidUtils.OnAlertDialogSelectListener {
    override fun onPositiveButtonClick() {
        // unused
    }
}
