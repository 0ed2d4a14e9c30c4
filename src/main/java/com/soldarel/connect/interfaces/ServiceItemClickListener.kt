/*
 * Callback that passes a tapped clinic service to its listener.
 */
package com.soldarel.connect.interfaces

import com.soldarel.connect.model.clinic.ClinicsServices

interface ServiceItemClickListener {
    fun onItemClickListener(clinicsServices: ClinicsServices)
}
