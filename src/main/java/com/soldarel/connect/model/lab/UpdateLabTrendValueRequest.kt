package com.soldarel.connect.model.lab

/**
 * Wraps an UpdateLabTrendValue with three integer ids, every field null until assigned.
 */
data class UpdateLabTrendValueRequest(
    var parent_id: Int? = null,
    var child_id: Int? = null,
    var id: Int? = null,
    var child_lab_trend: UpdateLabTrendValue? = null
)
