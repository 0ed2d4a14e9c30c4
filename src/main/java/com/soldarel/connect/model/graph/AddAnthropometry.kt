/*
 * Anthropometry record for a child, with every field a nullable string that defaults to empty. The
 * four-argument constructor sets only child id, weight, height and capture date. For the five
 * vital-sign fields it passes null, not the empty-string default.
 */
package com.soldarel.connect.model.graph

data class AddAnthropometry(
    var child_id: String? = "",
    var weight: String? = "",
    var height: String? = "",
    var temperature: String? = "",
    var heart_rate: String? = "",
    var respiratory_rate: String? = "",
    var blood_pressure: String? = "",
    var oxygen_saturation: String? = "",
    var capture_date: String? = ""
) {
    // Weight and height only, recorded on the given date
    constructor(child_id: String?, weight: String?, height: String?, capture_date: String?) :
            this(child_id, weight, height, null, null, null, null, null, capture_date)
}
