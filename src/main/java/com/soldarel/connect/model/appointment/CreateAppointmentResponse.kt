/*
 * Result of creating an appointment: a message, the created appointment, an order and cashback
 * details, each nullable and null when absent.
 */
package com.soldarel.connect.model.appointment

data class CreateAppointmentResponse(val message: String? = null,
                                     val appointment: CreateAppointment?=null,
                                     val order: OrderAppointment?=null,
                                     val cahsback_details: CashbackDetails? = null)
