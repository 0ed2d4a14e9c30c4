package com.soldarel.connect.model.graph

class AddWeightHeightRequest
