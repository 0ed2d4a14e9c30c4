package com.soldarel.connect.adapters

/**
 * Interface to communicate vaccine list clicks to a Fragment/Activity.
 * The book-an-appointment click passes the position and the vaccine item.
 */
interface OnVaccineListItemClickListener<T> {
    fun onListItemClick(vaccineItem: T)
    fun onBookAnAppointmentButtonClick(item: Pair<*, *>)
}
