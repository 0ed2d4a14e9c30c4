/*
 * Holds a dashboard response of activities and the parent's children, both defaulting to empty
 * mutable lists.
 */
package com.soldarel.connect.model.dashboardNotifications

import com.soldarel.connect.model.dashboard.Children

data class DashboardNotificationResponse(
    val activities: MutableList<ActivitiesDashboard>? = ArrayList(),
    val parent_children: MutableList<Children>? = ArrayList(),
)
