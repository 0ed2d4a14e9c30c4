/*
 * Bundles two ids with two optional AddLabTrend values, all null by default.
 */
package com.soldarel.connect.model.lab

data class AddLabTrendRequest(
    var doctor_id: Int? = null,
    var id: Int? = null,
    var add_lab_trend_: AddLabTrend? = null,
    var doctor_lab_trend_test: AddLabTrend? = null,
)
