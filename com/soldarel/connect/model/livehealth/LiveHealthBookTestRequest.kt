package com.soldarel.connect.model.livehealth

class LiveHealthBookTestRequest
