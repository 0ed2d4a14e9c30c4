package com.soldarel.connect.adapters

import com.soldarel.connect.model.clinic.ClinicsServices

/**
 * Interface to communicate the selected clinic service and the number of search results to a Fragment/Activity.
 */
interface ServiceListener {
    fun openItem(data: ClinicsServices)
    fun searchResult(count: Int)
}
