package com.soldarel.connect.model.appointment

class UpdateAppointmentRequest
