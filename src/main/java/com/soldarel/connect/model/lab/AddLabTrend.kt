/*
 * Plain mutable holder; every field is nullable and defaults to null, so any subset may be set.
 */
package com.soldarel.connect.model.lab

data class AddLabTrend(
    var parent_id: Int? = null,
    var child_id: Int? = null,
    var test_id: Int? = null,
    var unit: String? = null,
    var min_unit: Double? = null,
    var max_unit: Double? = null,
    var appointment_uuid: String? = null,
)
