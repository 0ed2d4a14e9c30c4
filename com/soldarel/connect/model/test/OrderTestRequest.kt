package com.soldarel.connect.model.test

class OrderTestRequest
