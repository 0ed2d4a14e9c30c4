/*
 * Carries a text value and an updater id, both null unless set.
 */
package com.soldarel.connect.model.lab

data class UpdateLabTrendValue(
    var value: String? = null,
    var updated_by_id: Int? = null
)
