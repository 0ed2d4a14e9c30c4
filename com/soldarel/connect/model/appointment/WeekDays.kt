package com.soldarel.connect.model.appointment

class WeekDays
