/*
 * Holds one testimonial as a name and a description, both null by default.
 */
package com.soldarel.connect.model.doctor

data class DoctorTestimonials(val name: String? = null , val description : String? = null)
