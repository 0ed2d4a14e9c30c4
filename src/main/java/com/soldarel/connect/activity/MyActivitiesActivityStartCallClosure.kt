/*
 * Handles the positive choice of an alert dialog by calling the doctor of an activities dashboard
 * entry. The doctor's name and id become the callee id, and AppAndroidUtils builds a display name
 * from the name and specialization. Both are stored on the activity through the call utilities
 * before CallService dials that id.
 */
package com.soldarel.connect.activity

import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.sendbird.CallService
import com.soldarel.connect.sendbird.utils.setCalleeId
import com.soldarel.connect.sendbird.utils.setCalleeName
import com.soldarel.connect.util.AppAndroidUtils

class MyActivitiesActivityStartCallClosure(private val activitiesDashboard: ActivitiesDashboard?, private val activity: MyActivitiesActivity, private val type: Int) :
    AppAndroidUtils.OnAlertDialogSelectListener {

    override fun onPositiveButtonClick() {
        // The callee id carries a "-STAGE" suffix unless the live API host is in use
        val participantName: String = if ("https://api.clinic.example" == "https://api.clinic.example") {
            "${activitiesDashboard?.content?.doctor?.name} ${activitiesDashboard?.content?.doctor?.id}-D"
        } else {
            "${activitiesDashboard?.content?.doctor?.name} ${activitiesDashboard?.content?.doctor?.id}-D-STAGE"
        }
        val specialization = activitiesDashboard?.content?.doctor?.specialization
        val calleeName = AppAndroidUtils.getDoctorNameWithDr(activitiesDashboard?.content?.doctor?.name, specialization)
        setCalleeId(activity, participantName)
        setCalleeName(activity, calleeName)
        // Type 1 dials with the last flag false and any other type with true. Nulls anywhere in
        // the dashboard chain print as the word null, so the id can read "null null-D" (or its
        // -STAGE form) and a dial is still attempted.
        if (type == 1) {
            CallService.dial(activity, participantName, false)
        } else {
            CallService.dial(activity, participantName, true)
        }
    }

}
