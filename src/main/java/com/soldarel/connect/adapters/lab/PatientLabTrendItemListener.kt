package com.soldarel.connect.adapters.lab

import com.soldarel.connect.model.lab.LabTrend

/**
 * Interface to communicate an action (e.g. "update_value") on a patient's lab trend value to a Fragment/Activity.
 */
interface PatientLabTrendItemListener {
    fun updateLabTrend(labTrend: LabTrend, type: String)
}
