package com.soldarel.connect.model.livehealth

class ReportDetails
