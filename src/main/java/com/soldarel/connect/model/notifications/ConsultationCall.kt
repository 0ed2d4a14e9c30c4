/*
 * Holds the fields of a consultation call notification; Serializable lets a Bundle carry it whole.
 */
package com.soldarel.connect.model.notifications

import java.io.Serializable

/**
 * Every field is nullable with an empty or zero default, so a no-argument instance exists.
 */
data class ConsultationCall(
    val user_id: String? = "",
    val profile_image: String? = "",
    val count: String? = "",
    val name: String? = "",
    val appointment_id: Long? = 0,
    val message: String? = "",
    val title: String? = "",
    val notId: Long? = 0,
    val meeting_link: String? = ""
) : Serializable
