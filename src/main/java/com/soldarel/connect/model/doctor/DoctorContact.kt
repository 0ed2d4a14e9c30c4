/*
 * Holds a doctor's mobile, landline and email details, each null by default.
 */
package com.soldarel.connect.model.doctor

data class DoctorContact(val mobile: String? = null,val landline: String? = null , val email : String? = null)
