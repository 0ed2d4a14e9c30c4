/*
 * Mutable prescription notification record with zero or empty-string defaults for every field;
 * count is kept as text.
 */
package com.soldarel.connect.model.notifications

data class PrescriptionNotification(
    var child_id: Long = 0,
    var appointment_id: Long = 0,
    var notId: Long = 0,
    var file: String = "",
    var count: String = "",
    var image: String = "",
    var title: String = "",
    var message: String = ""
)
