package com.soldarel.connect.model.dashboard

class PatientQueue
