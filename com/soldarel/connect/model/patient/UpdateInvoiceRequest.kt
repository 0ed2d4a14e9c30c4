package com.soldarel.connect.model.patient

class UpdateInvoiceRequest
