/*
 * Seeds a StubBackend with one account and all that account's screens read: a clinic, two doctors,
 * two family members with their doctors, an appointment, an activity, handouts, services,
 * departments, wallet values and one country with its states. seed fills the given backend in
 * place through its add and set methods and returns the account, so a test can then sign in with
 * MOBILE.
 */
package com.soldarel.connect

import com.soldarel.connect.stub.StubBackend
import java.time.Instant

/** The data the stub backend is given for the start and the main-screen tests: one parent, her family and clinic. */
object DemoFamily {
    const val MOBILE = "9876543210"

    fun seed(backend: StubBackend): StubBackend.Account = with(backend) {
        val asha = addAccount(MOBILE, "Asha Rao", "asha.rao@example.com", "female", "1990-04-12")
        addClinic("Lotus Clinic", city = "Pune", address = "12 MG Road", postalCode = "411001", landline = "020-5550100")
        val mehta = addDoctor("Anil Mehta", "male", "Paediatrician", listOf("MBBS", "MD"), online = true)
        val iyer = addDoctor("Kavya Iyer", "female", "Dermatologist", listOf("MBBS", "DDVL"))
        val meera = addChild(asha, "Meera Rao", "2019-06-01", "female", "Daughter", doctors = listOf(mehta))
        // The parent is also entered as a member of her own family, with relation Self and her own
        // birth date, under the second doctor.
        addChild(asha, "Asha Rao", "1990-04-12", "female", "Self", doctors = listOf(iyer))
        // An hour after seeding, so the appointment is still ahead while a test runs.
        addAppointment(meera, mehta, Instant.now().plusSeconds(3600))
        addActivity(asha, "Clinic closed", "The clinic is closed on Sunday", child = meera)
        addHandout("Fever in children", "What to do when your child has fever", "Fever")
        addHandout("Vaccination schedule", "Which vaccine when", "Vaccines", doctor = mehta)
        addService("Vaccination", description = "All childhood vaccines", doctors = listOf(mehta), fee = "500")
        addService("Skin care", description = "Acne and eczema", doctors = listOf(iyer), fee = "800")
        addDepartment("Paediatrics", description = "Child health", doctors = listOf(mehta))
        addDepartment("Dermatology", description = "Skin", doctors = listOf(iyer))
        appStatus.add("Open today 9 am - 1 pm")
        eCommerce = true
        pointsEnabled = true
        setWallet(asha, 120f, 45f)
        family.addCountry("IN", "India", mapOf("MH" to "Maharashtra", "KA" to "Karnataka", "GJ" to "Gujarat"))
        asha
    }
}
