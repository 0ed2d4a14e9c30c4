package com.soldarel.connect.model.patient

class UpdateParentAddress
