/*
 * Wraps the testimonial list under result, which is null rather than empty when no list is
 * supplied.
 */
package com.soldarel.connect.model.doctor

data class DoctorTestimonialsResponse(val result : java.util.ArrayList<DoctorTestimonials>? = null)
