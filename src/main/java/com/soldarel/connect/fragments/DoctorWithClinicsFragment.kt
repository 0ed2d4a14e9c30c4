package com.soldarel.connect.fragments

const val TAG = "DoctorWithClinicsFragment"
