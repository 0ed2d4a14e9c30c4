/*
 * Online slots split into morning and evening, each defaulting to an empty MorningEveningSlots.
 */
package com.soldarel.connect.model.appointment

data class OnlineAppointmentSlots(
    val morning_slot: MorningEveningSlots? = MorningEveningSlots(),
    val evening_slot: MorningEveningSlots? = MorningEveningSlots()
)
