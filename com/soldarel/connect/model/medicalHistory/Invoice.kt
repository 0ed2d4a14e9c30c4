package com.soldarel.connect.model.medicalHistory

class Invoice
