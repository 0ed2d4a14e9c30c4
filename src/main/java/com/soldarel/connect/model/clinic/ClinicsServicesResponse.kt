/*
 * A mutable list of ClinicsServices that starts as an empty ArrayList.
 */
package com.soldarel.connect.model.clinic

data class ClinicsServicesResponse(
    var clinic_services: MutableList<ClinicsServices>? = ArrayList()
)
