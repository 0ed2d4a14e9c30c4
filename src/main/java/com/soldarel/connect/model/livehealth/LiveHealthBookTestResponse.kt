/*
 * Holds booking results: patient details, ids, a code and report details, all null by default.
 */
package com.soldarel.connect.model.livehealth

data class LiveHealthBookTestResponse(
    var age: String? = null,
    var code: Int? = null,
    var appointmentId: Int? = null,
    var gender: String? = null,
    var Message: String? = null,
    var patientId: Int? = null,
    var billId: Int? = null,
    var reportDetails: ArrayList<ReportDetails>? = null
)
