/*
 * Pairs a test id with a report id, both nullable integers.
 */
package com.soldarel.connect.model.livehealth

data class ReportDetails(
    var testID: Int? = null,
    var reportId: Int? = null
)
