package com.soldarel.connect.adapters

import com.soldarel.connect.model.appointment.GetClinicListResponse

/**
 * Interface to communicate the click on a doctor's clinic, with its position, to a Fragment/Activity.
 */
interface OnItemClickListener {
    fun onListItemClick(item: GetClinicListResponse, position: Int)
}
