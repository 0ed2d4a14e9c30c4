/*
 * Callback that passes a tapped clinic department to its listener.
 */
package com.soldarel.connect.interfaces

import com.soldarel.connect.model.clinic.ClinicsDepartment

interface DepartmentItemClickListener {
    fun onItemClickListener(clinicsDepartment: ClinicsDepartment)
}
