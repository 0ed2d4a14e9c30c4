/*
 * On confirmation of the alert dialog, deletes the selected record through the activity if a
 * network is available, or shows the no-internet dialog otherwise.
 */
package com.soldarel.connect.activity

import com.soldarel.connect.util.AppAndroidUtils
import com.soldarel.connect.util.SharedPreferenceManager

class MedicalHistoryDetailActivitySetUpDataWithViewClosure3x1 internal constructor(private val activity : MedicalHistoryDetailActivity)
    : AppAndroidUtils.OnAlertDialogSelectListener
    {
        override fun onPositiveButtonClick() {

            if (AppAndroidUtils.isNetWorkAvailableNoMsg()) {

                // A null record id is sent as an empty string; selectedPosition must be a valid
                // index into recordsList.
                activity.callDeleteRecordApi(SharedPreferenceManager.getUserId(activity),activity.childId,activity.recordsList[activity.selectedPosition].id ?: "")

            } else {
                activity.showNoInternetDialog()
            }}
}
