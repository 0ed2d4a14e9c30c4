package com.soldarel.connect.model.partners

class PointsData
