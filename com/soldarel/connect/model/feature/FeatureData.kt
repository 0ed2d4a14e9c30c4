package com.soldarel.connect.model.feature

class FeatureData
