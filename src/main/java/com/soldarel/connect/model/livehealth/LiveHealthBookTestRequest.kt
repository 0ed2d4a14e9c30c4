/*
 * Booking request for LiveHealth lab tests that combines patient details, an appointment window
 * and bill details. age and appointmentRequest default to 0, billDetails to null, and every other
 * field to an empty string.
 */
package com.soldarel.connect.model.livehealth

data class LiveHealthBookTestRequest(
    var mobile: String? = "",
    var email: String? = "",
    var designation: String? = "",
    var fullName: String? = "",
    var age: Int? = 0,
    var gender: String? = "",
    var area: String? = "",
    var city: String? = "",
    var patientType: String? = "",
    var dob: String? = "",
    var appointmentRequest: Int? = 0,
    var startDate: String? = "",
    var endDate: String? = "",
    var billDetails: BillDetails? = null
)
