package com.soldarel.connect.model.graph

class AddAnthropometry
