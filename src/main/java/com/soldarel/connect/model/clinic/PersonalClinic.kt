/*
 * Holds a clinic id and two pharmacy contact strings, each defaulting to empty.
 */
package com.soldarel.connect.model.clinic

data class PersonalClinic(
    val id: String? = "",
    val pharmacy_contact_1: String? = "",
    val pharmacy_contact_2: String? = ""
)
