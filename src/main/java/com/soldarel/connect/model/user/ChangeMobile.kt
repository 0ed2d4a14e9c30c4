/*
 * Mobile change: the old number as a string and the new number as a Long.
 */
package com.soldarel.connect.model.user

data class ChangeMobile(
    var child_id: Int? = null,
    var old_mobile_no: String? = null,
    var new_mobile_no: Long? = null,
    var doctor_id: Int? = null
)
