package com.soldarel.connect.util

/**
 * Texts shown under a doctor's name on the doctor cards and screens.
 */
object DoctorDetailsUtils {

    /** The doctor's specialization line; empty when the doctor has none. */
    fun getSpecialization(doctorName: String, specialization: String): String =
        specialization.trim()

    /** The doctor's degrees line (comma separated qualifications); empty when the doctor has none. */
    fun getDegree(doctorName: String, degree: String): String =
        degree.trim()
}
