package com.soldarel.connect.model.livehealth

class LiveHealthTest
