/*
 * Collects app, patient, clinic, appointment, invoice, doctor and user ids with the points
 * redeemed and redeem amount, every field nullable and defaulting to null.
 */
package com.soldarel.connect.model.partners

data class InitiateCashback(
    var app_id: String? = null,
    var patient_id: Int? = null,
    var clinic_id: Int? = null,
    var appointment_id: Int? = null,
    var invoice_id: Int? = null,
    var doctor_id: Int? = null,
    var points_redeemed: Float? = null,
    var redeem_amount: Float? = null,
    var user_id: Int? = null
)
