/*
 * Confirmation-dialog listener that starts a call to the doctor of a dashboard activity. When
 * confirmed, it builds the callee id from the doctor's name and id plus an environment suffix. It
 * then stores that id and a display name on the fragment through setCalleeId and setCalleeName,
 * and dials with CallService.
 */
package com.soldarel.connect.fragments

import com.soldarel.connect.model.dashboardNotifications.ActivitiesDashboard
import com.soldarel.connect.sendbird.CallService
import com.soldarel.connect.sendbird.utils.setCalleeId
import com.soldarel.connect.sendbird.utils.setCalleeName
import com.soldarel.connect.util.AppAndroidUtils

class HomeFragmentStartCallClosure(private val activitiesDashboard: ActivitiesDashboard?, private val fragment: androidx.fragment.app.Fragment, private val type: Int) : AppAndroidUtils.OnAlertDialogSelectListener {
    override fun onPositiveButtonClick() {
        // base URL compared against the production URL
        val isProduction = "https://api.clinic-app.example" == "https://api.clinic-app.example"
        // For example, a doctor with name "N" and id 7 gives "N 7-D". A null name or id appears as
        // the text "null" in the template.
        val callerId = "${activitiesDashboard?.content?.doctor?.name} ${activitiesDashboard?.content?.doctor?.id}${if (isProduction) "-D" else "-D-STAGE"}"
        val displayUserName = AppAndroidUtils.getDoctorNameWithDr(
            activitiesDashboard?.content?.doctor?.name,
            activitiesDashboard?.content?.doctor?.specialization
        )
        setCalleeId(fragment, callerId)
        setCalleeName(fragment, displayUserName)
        // Any type other than 1 passes true as the last argument to dial.
        CallService.dial(fragment.requireContext(), callerId, type != 1)
    }
}
