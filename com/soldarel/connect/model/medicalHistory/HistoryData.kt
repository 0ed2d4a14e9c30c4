package com.soldarel.connect.model.medicalHistory

class HistoryData
