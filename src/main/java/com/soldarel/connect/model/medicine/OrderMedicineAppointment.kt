/*
 * Every appointment field is nullable and defaults to null, so callers set only what they need.
 */
package com.soldarel.connect.model.medicine

data class OrderMedicineAppointment (
    var child_id: Int?=null,
    var doctor_id: Int?=null,
    var clinic_id: Int?=null,
    var buy_consultation: Boolean?=null,
    var is_without_time_slot: Boolean?=null,
    var purpose_of_visit: String?=null,
    var schedule: String?=null

    )
