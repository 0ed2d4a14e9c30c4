/*
 * Patient-queue payload: the appointments list, the clinic doctor and the queue_started flag.
 */
package com.soldarel.connect.model.dashboard

data class PatientQueue(
    val appointments: ArrayList<QueueAppointments>? = ArrayList(),
    val clinics_doctor: QueueClinicsDoctor? = null,
    val queue_started: Boolean? = null
)
