package com.soldarel.connect.model.dashboardNotifications

import com.soldarel.connect.model.dashboard.Children

data class DashboardNotificationResponse(
    val activities: List<ActivitiesDashboard>? = ArrayList(),
    val parent_children: List<Children>? = ArrayList(),
)
