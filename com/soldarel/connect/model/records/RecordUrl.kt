package com.soldarel.connect.model.records

class RecordUrl
