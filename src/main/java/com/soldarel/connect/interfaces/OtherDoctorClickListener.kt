package com.soldarel.connect.interfaces

import com.soldarel.connect.model.appointment.OtherDoctor

/***
 Interface to communicate click event of another doctor to a Fragment/Activity.
 */
interface OtherDoctorClickListener {

    /**
     * Passes the tapped OtherDoctor object itself, not its list position.
     */
    fun onListItemClickListener(otherDoctor: OtherDoctor)
}
