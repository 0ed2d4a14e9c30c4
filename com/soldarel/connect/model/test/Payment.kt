package com.soldarel.connect.model.test

class Payment
