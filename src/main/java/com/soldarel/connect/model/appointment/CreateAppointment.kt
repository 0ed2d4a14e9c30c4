/*
 * Appointment data returned after creation, with id, clinic and doctor ids; each may be null.
 */
package com.soldarel.connect.model.appointment

data class CreateAppointment(val id:Int? = null,
                             val clinic_id: Int? =null,
                             val doctor_id: Int? =null)
