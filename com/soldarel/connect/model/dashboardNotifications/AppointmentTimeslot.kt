package com.soldarel.connect.model.dashboardNotifications

class AppointmentTimeslot
