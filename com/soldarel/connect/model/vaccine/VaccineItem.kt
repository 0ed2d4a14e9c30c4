package com.soldarel.connect.model.vaccine

class VaccineItem
