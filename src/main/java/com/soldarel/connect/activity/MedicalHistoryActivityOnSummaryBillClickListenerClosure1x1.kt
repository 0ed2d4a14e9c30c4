/*
 * Invoking this function object calls setTransitionEntry(6) on the held MedicalHistoryActivity.
 */
package com.soldarel.connect.activity

internal class MedicalHistoryActivityOnSummaryBillClickListenerClosure1x1(
    private val activity: MedicalHistoryActivity
) : () -> Unit {
    override fun invoke() {
        activity.setTransitionEntry(6)
    }
}
