package com.soldarel.connect.model.dashboardNotifications

class AppointmentDashboard
