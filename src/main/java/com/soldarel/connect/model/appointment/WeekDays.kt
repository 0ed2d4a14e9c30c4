/*
 * Seven mutable, nullable flags, one for each day from Monday to Sunday, each false by default.
 */
package com.soldarel.connect.model.appointment

data class WeekDays(
    var monday: Boolean? = false,
    var tuesday: Boolean? = false,
    var wednesday: Boolean? = false,
    var thursday: Boolean? = false,
    var friday: Boolean? = false,
    var saturday: Boolean? = false,
    var sunday: Boolean? = false
)
