/*
 * Groups a parent id and a child id with a list of lab trend entries.
 */
package com.soldarel.connect.model.lab

data class AddLabTrendValueRequest(
    var parent_id: Int? = null,

    var child_id: Int? = null,

    var child_lab_trends: List<LabTrend>? = null
)
