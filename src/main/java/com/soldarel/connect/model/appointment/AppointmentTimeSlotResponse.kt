/*
 * Pairs a clinic with its in-clinic and online appointment slots. The constructor defaults are
 * empty objects, not null.
 */
package com.soldarel.connect.model.appointment

data class AppointmentTimeSlotResponse(
    val clinic: AppointmentClinic? = AppointmentClinic(),
    val appointment_slots: MorningEveningSlots? = MorningEveningSlots(),
    val online_appointment_slots: OnlineAppointmentSlots? = OnlineAppointmentSlots()
)
