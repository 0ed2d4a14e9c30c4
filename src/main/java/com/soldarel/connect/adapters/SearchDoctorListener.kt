package com.soldarel.connect.adapters

import com.soldarel.connect.model.dashboard.ChildDoctor

/**
 * Interface to communicate the selected doctor and the number of search results to a Fragment/Activity.
 */
interface SearchDoctorListener {
    fun openItem(data: ChildDoctor)
    fun searchResult(count: Int)
}
