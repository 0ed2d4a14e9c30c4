package com.soldarel.connect.adapters

import com.soldarel.connect.model.clinic.ClinicsDepartment

/**
 * Interface to communicate the selected clinic department and the number of search results to a Fragment/Activity.
 */
interface DepartmentListener {
    fun openItem(data: ClinicsDepartment)
    fun searchResult(count: Int)
}
