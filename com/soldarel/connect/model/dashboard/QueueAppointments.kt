package com.soldarel.connect.model.dashboard

class QueueAppointments
